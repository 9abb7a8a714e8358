/*
 * Keeps a local SQLite copy of five kinds of content (products, companies, news, events and one
 * banner) in a database file at a fixed absolute path, and converts rows to and from Products,
 * eventsnews and Banner objects. The add methods insert one object per call under the id the
 * object carries. The empty methods clear a table, the search methods test whether an id is
 * stored, and the get methods read rows back into lists. Every reader maps columns by position, so
 * the column order written in onCreate is the contract all readers depend on. Most methods take
 * the helper's shared writable connection and close it before returning, so the next call opens it
 * again.
 */
package it.consulting.far.infodent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

	/**
	 * Column names shared by the CREATE statements and by the ContentValues keys in the add
	 * methods; the attach, citta, info and banner columns are written as literals instead, so
	 * those names live in two places each.
	 */
	private static final String KEY_lacation = "location";// colonna
	private static final String KEY_company_id = "company_id";// colonna
	private static final String KEY_html = "html";// colonna
	private static final String KEY_tipo = "tipo";// colonna
	private static final String KEY_linkbanner = "linkbanner";// colonna
	private static final String KEY_link = "link";// colonna
	private static final String KEY_category3 = "category3";// colonna
	private static final String KEY_category2 = "category2";// colonna
	private static final String KEY_category = "category";// colonna
	private static final String KEY_annofine = "anno_fine";// colonna
	private static final String KEY_mesefine = "mese_fine";// colonna
	private static final String KEY_testo = "testo";// colonna
	private static final String KEY_data = "data";// colonna
	private static final String KEY_datafine = "datafine";// colonna
	private static final String KEY_datainizio = "datainizio";// colonna
	private static final String KEY_anno = "anno";// colonna
	private static final String KEY_mese = "mese";// colonna
	private static final String KEY_miniimg = "miniimg";// colonna
	private static final String KEY_titolo = "titolo";// colonna
	private static final String KEY_id = "id"; // colonna con primary ID
	/**
	 * Table names used by onCreate, delete and onUpgrade; the empty, search and get methods spell
	 * the same names as literals inside their SQL, so renaming a table here also means editing
	 * those strings.
	 */
	private static final String TABLE_BANNER = "banner"; // nome tabella
	private static final String TABLE_PRODUCTS = "products"; // nome tabella
	private static final String TABLE_COMPANY = "company"; // nome tabella
	private static final String TABLE_EVENTS = "events"; // nome tabella
	private static final String TABLE_NEWS = "news"; // nome tabella

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
	 * recreates all five tables, so every stored row is lost; a change to onCreate needs a bump to
	 * reach existing files, because CREATE TABLE IF NOT EXISTS leaves tables that already exist
	 * untouched.
	 */
	private static final int DATABASE_VERSION = 13; // versione database

	private static final String DATABASE_NAME = "data.db"; // nome database

	/**
	 * Absolute path handed to SQLiteOpenHelper in place of a plain name, so the file is opened at
	 * this location instead of the app's default databases directory; the path embeds the package
	 * name and must change with it.
	 */
	private static final String DB_PATH = "/data/data/it.consulting.far.infodent/files/database/data.db";




	/**
	 * Only records path and version; the file is opened lazily by the first getWritableDatabase
	 * call, which runs onCreate for a new file or onUpgrade when the stored version is below 13.
	 */
	public Database(Context context) {
		super(context, DB_PATH, null, DATABASE_VERSION);
	}

	/**
	 * Each INTEGER PRIMARY KEY id aliases the SQLite rowid, so ids given by the add methods are
	 * stored as they are, while banner rows, which bind no id, get one assigned. Column order here
	 * fixes the indexes the readers use, e.g. products: 0 id, 1 titolo, 2 data, 3 testo, 4 html, 5
	 * company_id, 6 to 8 the three categories, 9 miniimg.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// creazione della tabella
		// INTEGER PRIMARY KEY chiave SQLite (ROWID)
		
		String CREATE_PRODUCTS_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_PRODUCTS + "(" + KEY_id
				+ " INTEGER PRIMARY KEY,"    
			    + KEY_titolo + " TEXT," 
			    + KEY_data + " TEXT, " 
			   
			    + KEY_testo + " TEXT, " 
			    + KEY_html + " TEXT, " 
			  
			   
			    + KEY_company_id + " INTEGER, " 
			    + KEY_category + " TEXT, " 
			    + KEY_category2 + " TEXT, " 
			    + KEY_category3 + " TEXT," 
			  
			    + KEY_miniimg + " TEXT " + ")";
		
		
		
		// Same columns in the same order as products, plus attach at index 10, which getAllCompany
		// and getCompanyfromId read with getString(10).
		String CREATE_COMPANY_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_COMPANY + "(" + KEY_id
			    
			    + " INTEGER PRIMARY KEY," 
						
			    + KEY_titolo + " TEXT," 
			    + KEY_data + " TEXT, " 
			   
			    + KEY_testo + " TEXT, " 
			    + KEY_html + " TEXT, " 
			  
			   
			    + KEY_company_id + " INTEGER, " 
			    + KEY_category + " TEXT, " 
			    + KEY_category2 + " TEXT, " 
			    + KEY_category3 + " TEXT," 
			  
			    + KEY_miniimg + " TEXT , "
			    + "attach TEXT)";
		
		
		// News columns by index: 0 id, 1 titolo, 2 mese, 3 anno, 4 data, 5 testo, 6 html;
		// getAllNews and getNewsfromId read exactly these seven positions.
		String CREATE_TABLE_NEWS = "CREATE TABLE IF NOT EXISTS " + TABLE_NEWS
				+ "(" + KEY_id + " INTEGER PRIMARY KEY," + KEY_titolo
			    + " TEXT," + KEY_mese + " TEXT, " 
			    + KEY_anno + " TEXT, " 
			    + KEY_data + " TEXT, " 
			    + KEY_testo + " TEXT, " 
			    + KEY_html + " TEXT " 
			    
			    + ")";
		
		
		
		// Event columns by index: 0 id, 1 titolo, 2 mese, 3 anno, 4 data, 5 location, 6 link, 7
		// html, 8 datainizio, 9 datafine, 10 mese_fine, 11 anno_fine, 12 citta, 13 info, 14
		// banner; adding a column anywhere but the end shifts every index the event readers use.
		String CREATE_TABLE_EVENTS= "CREATE TABLE IF NOT EXISTS " + TABLE_EVENTS
				+ "(" + KEY_id + " INTEGER PRIMARY KEY," + KEY_titolo
			  +" TEXT," 
			  + KEY_mese + " TEXT, " 
			  + KEY_anno + " TEXT, " 
			  + KEY_data + " TEXT, " 
			  + KEY_lacation + " TEXT," +
			  KEY_link+ " TEXT," +
			  KEY_html + " TEXT, " +
			  
			  KEY_datainizio + " TEXT, " +
			  KEY_datafine + " TEXT," +
			  KEY_mesefine + " TEXT," +
			  KEY_annofine + " TEXT, " +
			   "citta TEXT," +
			   "info TEXT,"+
			   "banner TEXT " 
			    
			    +")";
		
		// The image goes in linkbanner as a BLOB at index 1, then tipo at 2 and link at 3, the
		// positions getBanner reads.
		String CREATE_TABLE_BANNER= "CREATE TABLE IF NOT EXISTS " + TABLE_BANNER
				+ "(" + KEY_id + " INTEGER PRIMARY KEY," + KEY_linkbanner+ " BLOB,"
				+ KEY_tipo+ " TEXT, " + KEY_link + " TEXT " 
		+")";
		

			
		// creo la tabella con SQL
		db.execSQL(CREATE_COMPANY_TABLE);
		db.execSQL(CREATE_PRODUCTS_TABLE);
		db.execSQL(CREATE_TABLE_NEWS);
		db.execSQL(CREATE_TABLE_EVENTS);
		db.execSQL(CREATE_TABLE_BANNER);

	}

	/**
	 * Drops all five tables without recreating them, so any later read or insert fails with a
	 * missing-table error until onCreate runs on the same database; the caller supplies the
	 * connection and this method leaves it open.
	 */
	public void delete(SQLiteDatabase db) {

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPANY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANNER);
	
		
		
	}

	/**
	 * The empty methods remove every row but keep the table and its schema; they use the shared
	 * writable connection and leave it open, which lets addBanner keep using its own reference
	 * after calling emptyBanner.
	 */
	public void emptyPRoducts() {
		  SQLiteDatabase db = getWritableDatabase();
		  db.execSQL("delete from products");
		 }
	public void emptyCompany() {
		  SQLiteDatabase db = getWritableDatabase();
		  db.execSQL("delete from company");
		 }
	
	public void emptyNews() {
		  SQLiteDatabase db = getWritableDatabase();
		  db.execSQL("delete from news");
		 }
	
	public void emptyEvents() {
		  SQLiteDatabase db = getWritableDatabase();
		  db.execSQL("delete from events");
		 }
	
	public void emptyBanner() {
		  SQLiteDatabase db = getWritableDatabase();
		  db.execSQL("delete from banner");
		 }

	/**
	 * Ignores both version numbers: any upgrade, whatever the gap between versions, wipes all
	 * content and rebuilds the current schema through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// cancello le tabelle e le ricreo ( upgrade )
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPANY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANNER);
		onCreate(db);

	}

	// sostituisce il banner salvato con quello nuovo
		public void addBanner(Banner banner) {
			// getWritableDatabase returns the helper's cached connection, so db and the connection
			// emptyBanner uses are the same object; because emptyBanner does not close it, db is
			// still open for the insert below.
			SQLiteDatabase db = this.getWritableDatabase();
			// Clearing first keeps the banner table at one row at most after this call, which is
			// why getBanner only looks at the first row.
			emptyBanner();
			String  sql = "INSERT INTO banner (linkbanner,tipo,link) VALUES(?,?,?)";
			SQLiteStatement insertStmt = db.compileStatement(sql);
			insertStmt.clearBindings();
			// Bind indexes follow the placeholders, not the call order: 1 linkbanner, 2 tipo, 3
			// link. bindString and bindBlob reject null, so a Banner with a null type, link or
			// image throws here, after the previous banner has already been deleted.
			insertStmt.bindString(2, banner.getTipo());
			insertStmt.bindString(3, banner.getLink());
			insertStmt.bindBlob(1, banner.getImg());
			// No id is bound, so SQLite assigns the rowid itself.
			insertStmt.executeInsert();
		

			// chiudo la connessione al database
			db.close();
		}

	
	
	
	// aggiunta di un nuovo prodotto
	public void addProducts(Products prodotto) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_titolo, prodotto.getTitolo());
		values.put(KEY_data, prodotto.getData());
		
		values.put(KEY_testo, prodotto.getTesto());
		values.put(KEY_html, prodotto.getHtml());
		
		
		
		values.put(KEY_company_id, prodotto.getCompany_id());
		values.put(KEY_category, prodotto.getCategory());
		values.put(KEY_category2, prodotto.getCategory2());
		values.put(KEY_category3, prodotto.getCategory3());
		values.put(KEY_miniimg, prodotto.getMiniimg());
		// The id comes from the object rather than from SQLite; SQLiteDatabase.insert does not
		// throw on a duplicate primary key but returns -1 and stores nothing, and that result is
		// ignored, so an existing row with the same id stays unchanged. searchProductsfromId tells
		// beforehand whether the id is taken.
		values.put(KEY_id, prodotto.getID());
		// inserisco il record nel database
		db.insert(TABLE_PRODUCTS, null, values);

		// chiudo la connessione al database
		db.close();
	}
	// aggiunta di una nuova azienda
		public void addCompany(Products prodotto) {
			// Companies reuse the Products type; this differs from addProducts only in the target
			// table and in writing the extra attach column.
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(KEY_titolo, prodotto.getTitolo());
			values.put(KEY_data, prodotto.getData());
			
			values.put(KEY_testo, prodotto.getTesto());
			values.put(KEY_html, prodotto.getHtml());
			
			
			
			values.put(KEY_company_id, prodotto.getCompany_id());
			values.put(KEY_category, prodotto.getCategory());
			values.put(KEY_category2, prodotto.getCategory2());
			values.put(KEY_category3, prodotto.getCategory3());
			values.put(KEY_miniimg, prodotto.getMiniimg());
			values.put(KEY_id, prodotto.getID());
			// As with products, a duplicate id makes insert return -1 and the existing company row
			// is kept, not replaced.
			values.put("attach", prodotto.getAttach());
			// inserisco il record nel database
			db.insert(TABLE_COMPANY, null, values);

			// chiudo la connessione al database
			db.close();
		}

		/**
		 * Writes only the seven columns the news table has; location, link, end dates and other
		 * event fields on the object are not stored. A duplicate id leaves the existing row in
		 * place without any signal to the caller.
		 */
		public void addNews(eventsnews eventsnews) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(KEY_titolo, eventsnews.getTitolo());
			values.put(KEY_mese, eventsnews.getMese());
			values.put(KEY_anno, eventsnews.getAnno());
			values.put(KEY_data, eventsnews.getData());
			
			values.put(KEY_testo, eventsnews.getTesto());
			values.put(KEY_html, eventsnews.getHtml());
			values.put(KEY_id, eventsnews.getID());
			
			// inserisco il record nel database
			db.insert(TABLE_NEWS, null, values);

			// chiudo la connessione al database
			db.close();
		}
		
		
		
		
		
		/**
		 * Fills all fifteen event columns, including the three named by literals (citta, info,
		 * banner), which must match the names used in onCreate or insert fails and returns -1.
		 */
		public void addEvents(eventsnews eventsnews) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(KEY_titolo, eventsnews.getTitolo());
			values.put(KEY_mese, eventsnews.getMese());
			values.put(KEY_anno, eventsnews.getAnno());
			values.put(KEY_data, eventsnews.getData());
			values.put(KEY_lacation, eventsnews.getLocation());
			values.put(KEY_link, eventsnews.getLink());
			values.put(KEY_html, eventsnews.getHtml());
			values.put(KEY_datainizio, eventsnews.getDataInizio());
			values.put(KEY_datafine, eventsnews.getDataFine());
			values.put(KEY_annofine, eventsnews.getAnnofine());
			values.put(KEY_mesefine, eventsnews.getMesefine());
			values.put(KEY_id, eventsnews.getID());
			
			values.put("citta", eventsnews.getCitta());
			
			values.put("banner", eventsnews.getBanner());
			values.put("info", eventsnews.getInfo());
			// inserisco il record nel database
			db.insert(TABLE_EVENTS, null, values);

			// chiudo la connessione al database
			db.close();
		}
		
		
		



		
		
		
		
		
		
	// metodo per leggere il banner salvato; se manca restituisce un banner con tipo "NULL"
	public Banner getBanner() {

		// select
		String selectQuery = "SELECT  * FROM banner";
		Banner azienda;
		

		
		// Reads only the first row, taking indexes 1, 2 and 3 as image, tipo and link. When the
		// table is empty the result is still a non-null Banner whose tipo is the four-letter
		// string NULL, so callers test that string rather than a null reference.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor == null) {
			azienda = new Banner();
			

			azienda.setTipo("NULL");
			
			cursor.close();
			db.close();
		} else {
			// se il cursore non è a NULL
			if (cursor.moveToFirst()) {
				azienda = new Banner();

				azienda.setImg(cursor.getBlob(1));
				azienda.setTipo(cursor.getString(2));
				azienda.setLink(cursor.getString(3));
				

				cursor.close();
				db.close();

			} else {
				// Empty table: moveToFirst returned false, so this marker Banner, with no image or
				// link set, is what the caller receives.
				azienda = new Banner();

				azienda.setTipo("NULL");

				cursor.close();
				db.close();
			}
		}
		return azienda;
	}
	
	
	
	// metodo per generare un ArrayList di dati dalla tabella del database
			public List<Products> getAllCompany() {
				// Rows come back newest id first, e.g. stored ids 3, 7, 5 give 7, 5, 3; an empty
				// table yields an empty list, never null.
				List<Products> productsList = new ArrayList<Products>();
				// select
				String selectQuery = "SELECT  * FROM company ORDER BY id DESC";
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					Products contact = new Products();
					contact.setID(0);
					
					
					productsList.add(contact);
					cursor.close();
				} else {
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						do {
							Products contact = new Products();
							// Integer columns are read as strings and parsed; a NULL company_id at
							// index 5 makes getString return null and parseInt throw
							// NumberFormatException, so every stored company needs a company_id.
							contact.setID(Integer.parseInt(cursor.getString(0)));
							contact.setTitolo(cursor.getString(1));
							contact.setData(cursor.getString(2));
							
							contact.setTesto(cursor.getString(3));
							contact.setHtml(cursor.getString(4));
							
							contact.setCompany_id(Integer.parseInt(cursor.getString(5)));
							contact.setCategory(cursor.getString(6));
							contact.setCategory2(cursor.getString(7));
							contact.setCategory3(cursor.getString(8));
							contact.setMiniimg(cursor.getString(9));
							// Index 10 exists only in the company table; the product readers stop
							// at index 9.
							contact.setAttach(cursor.getString(10));
							
							// inserisco i dati in lista
							productsList.add(contact);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return productsList;
			}
			
			// metodo per generare un ArrayList di dati dalla tabella del database
			public List<Products> getCompanyfromId(int id) {
				List<Products> productsList = new ArrayList<Products>();
				// select
				String selectQuery = "SELECT  * FROM company WHERE id="+ id;
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					Products contact = new Products();
					contact.setID(0);
				
					productsList.add(contact);
					cursor.close();
				} else {
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						do {
							Products contact = new Products();
							contact.setID(Integer.parseInt(cursor.getString(0)));
							contact.setTitolo(cursor.getString(1));
							
							contact.setData(cursor.getString(2));
							
							contact.setTesto(cursor.getString(3));
							contact.setHtml(cursor.getString(4));
							
							contact.setCompany_id(Integer.parseInt(cursor.getString(5)));
							contact.setCategory(cursor.getString(6));
							contact.setCategory2(cursor.getString(7));
							contact.setCategory3(cursor.getString(8));
							contact.setMiniimg(cursor.getString(9));
							contact.setAttach(cursor.getString(10));
							// inserisco i dati in lista
							productsList.add(contact);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return productsList;
			}
			
			
			// metodo per generare un ArrayList di dati dalla tabella del database
			public List<eventsnews> getAllNews() {
				// Maps all seven news columns, newest id first; an empty table gives an empty
				// list.
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				// select
				String selectQuery = "SELECT  * FROM news ORDER BY id DESC";
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setTesto(cursor.getString(5));
							eventsnews.setHtml(cursor.getString(6));
							
							
							
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
			
			// metodo per generare un ArrayList di dati dalla tabella del database
			public List<eventsnews> getNewsfromId(int id) {
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				// select
				String selectQuery = "SELECT  * FROM news WHERE id="+ id;
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setTesto(cursor.getString(5));
							eventsnews.setHtml(cursor.getString(6));
							
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
	
	
	// metodo per generare un ArrayList di dati dalla tabella del database
			public List<eventsnews> getAllEvents() {
				// Together with getEventsfromId, the only event reader that fills all fifteen
				// fields; the Log.i calls write the row count and each title to logcat on every
				// call.
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				
				Log.i("getAllEvents ", "ok"); 
				// select
				String selectQuery = "SELECT  * FROM events ORDER BY id DESC";
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					Log.i("getAllEvents cursor", "NULL"); 
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {

					Log.i("getAllEvents ", "cursor not null"); 
					// getCount makes the cursor run the whole query up front, so the logged number
					// equals the size of the returned list.
					Log.i("getAllEvents ", "cursorcount "+cursor.getCount()); 
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						Log.i("getAllEvents ", "cursor.moveToFirst"); 
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setLocation(cursor.getString(5));
							eventsnews.setLink(cursor.getString(6));
							eventsnews.setHtml(cursor.getString(7));
							eventsnews.setDataInizio(cursor.getString(8));
							eventsnews.setDataFine(cursor.getString(9));
							eventsnews.setMesefine(cursor.getString(10));
							eventsnews.setAnnofine(cursor.getString(11));
							
							
							
							// Indexes 12 to 14 are citta, info and banner in table order, so info
							// is read before banner even though addEvents writes them the other
							// way round; only the column names matter on insert, only positions
							// here.
							eventsnews.setCitta(cursor.getString(12));
							
							
							eventsnews.setInfo(cursor.getString(13));
							eventsnews.setBanner(cursor.getString(14));
							
							Log.i("getAllEvents ->", cursor.getString(1)); 
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
			
			// metodo per generare un ArrayList di dati dalla tabella del database
			public List<eventsnews> getEventsfromId(int id) {
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				
				Log.i("getAllEvents ", "ok"); 
				// select
				String selectQuery = "SELECT  * FROM events WHERE id="+ id;
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					Log.i("getAllEvents cursor", "NULL"); 
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {

					Log.i("getAllEvents ", "cursor not null"); 
					Log.i("getAllEvents ", "cursorcount "+cursor.getCount()); 
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						Log.i("getAllEvents ", "cursor.moveToFirst"); 
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setLocation(cursor.getString(5));
							eventsnews.setLink(cursor.getString(6));
							eventsnews.setHtml(cursor.getString(7));
							eventsnews.setDataInizio(cursor.getString(8));
							eventsnews.setDataFine(cursor.getString(9));
							eventsnews.setMesefine(cursor.getString(10));
							eventsnews.setAnnofine(cursor.getString(11));
							
							
							
							eventsnews.setCitta(cursor.getString(12));
							
							
							eventsnews.setInfo(cursor.getString(13));
							eventsnews.setBanner(cursor.getString(14));
							
							Log.i("getAllEvents ->", cursor.getString(1)); 
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
			
			// metodo per generare un ArrayList di dati dalla tabella del database
			public List<eventsnews> getAllOrderEvents() {
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				
				Log.i("getAllEvents ", "ok"); 
				// select
				String selectQuery = "SELECT  * FROM events ORDER BY id DESC";
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					Log.i("getAllEvents cursor", "NULL"); 
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {

					Log.i("getAllEvents ", "cursor not null"); 
					Log.i("getAllEvents ", "cursorcount "+cursor.getCount()); 
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						Log.i("getAllEvents ", "cursor.moveToFirst"); 
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setLocation(cursor.getString(5));
							eventsnews.setLink(cursor.getString(6));
							eventsnews.setHtml(cursor.getString(7));
							
							
							Log.i("getAllEvents ->", cursor.getString(1)); 
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
			
			
			public List<eventsnews> getTreEvents() {
				List<eventsnews> eventsnewsList = new ArrayList<eventsnews>();
				
				Log.i("getAllEvents ", "ok"); 
				// select
				String selectQuery = "SELECT  * FROM events ORDER BY id DESC LIMIT 3";
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor == null) {
					Log.i("getAllEvents cursor", "NULL"); 
					// se il cursore è a NULL inizializzo comunque la lista
					// con un elemento con ID 0
					eventsnews eventsnews = new eventsnews();
					eventsnews.setID(0);
					
					
					eventsnewsList.add(eventsnews);
					cursor.close();
				} else {

					Log.i("getAllEvents ", "cursor not null"); 
					Log.i("getAllEvents ", "cursorcount "+cursor.getCount()); 
					// se il cursore non è a NULL
					if (cursor.moveToFirst()) {
						Log.i("getAllEvents ", "cursor.moveToFirst"); 
						do {
							eventsnews eventsnews = new eventsnews();
							eventsnews.setID(Integer.parseInt(cursor.getString(0)));
							eventsnews.setTitolo(cursor.getString(1));
							eventsnews.setMese(cursor.getString(2));
							eventsnews.setAnno(cursor.getString(3));
							eventsnews.setData(cursor.getString(4));
							
							eventsnews.setLocation(cursor.getString(5));
							eventsnews.setLink(cursor.getString(6));
							eventsnews.setHtml(cursor.getString(7));
							
							
							Log.i("getAllEvents ->", cursor.getString(1)); 
							// inserisco i dati in lista
							eventsnewsList.add(eventsnews);
						} while (cursor.moveToNext());
					}
					cursor.close();
					db.close();

				}
				return eventsnewsList;
			}
	
	
	
	public List<Products> getAllProducts() {
		List<Products> productsList = new ArrayList<Products>();
		// select
		String selectQuery = "SELECT  * FROM products ORDER BY id DESC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor == null) {
			// se il cursore è a NULL inizializzo comunque la lista
			// con un elemento con ID 0
			Products contact = new Products();
			contact.setID(0);
			
			
			productsList.add(contact);
			cursor.close();
		} else {
			// se il cursore non è a NULL
			if (cursor.moveToFirst()) {
				do {
					Products contact = new Products();
					contact.setID(Integer.parseInt(cursor.getString(0)));
					contact.setTitolo(cursor.getString(1));
					contact.setData(cursor.getString(2));
					
					contact.setTesto(cursor.getString(3));
					contact.setHtml(cursor.getString(4));
					
					contact.setCompany_id(Integer.parseInt(cursor.getString(5)));
					contact.setCategory(cursor.getString(6));
					contact.setCategory2(cursor.getString(7));
					contact.setCategory3(cursor.getString(8));
					contact.setMiniimg(cursor.getString(9));
					
					// inserisco i dati in lista
					productsList.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		}
		return productsList;
	}

	// metodo per generare un ArrayList di dati dalla tabella del database
		public List<Products> getProductsfromId(int id) {
			List<Products> productsList = new ArrayList<Products>();
			// select
			String selectQuery = "SELECT  * FROM products WHERE id="+ id;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor == null) {
				// se il cursore è a NULL inizializzo comunque la lista
				// con un elemento con ID 0
				Products contact = new Products();
				contact.setID(0);
				
				
				productsList.add(contact);
				cursor.close();
			} else {
				// se il cursore non è a NULL
				if (cursor.moveToFirst()) {
					do {
						Products contact = new Products();
						contact.setID(Integer.parseInt(cursor.getString(0)));
						contact.setTitolo(cursor.getString(1));
						
						contact.setData(cursor.getString(2));
						
						contact.setTesto(cursor.getString(3));
						contact.setHtml(cursor.getString(4));
						
						contact.setCompany_id(Integer.parseInt(cursor.getString(5)));
						contact.setCategory(cursor.getString(6));
						contact.setCategory2(cursor.getString(7));
						contact.setCategory3(cursor.getString(8));
						contact.setMiniimg(cursor.getString(9));
					
						// inserisco i dati in lista
						productsList.add(contact);
					} while (cursor.moveToNext());
				}
				cursor.close();
				db.close();

			}
			return productsList;
		}
		
		public boolean searchProductsfromId(int id) {
			boolean exist=false;
			// select
			String selectQuery = "SELECT  * FROM products WHERE id="+ id;
			SQLiteDatabase db = this.getWritableDatabase();
			
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor == null) {
				cursor.close();
				db.close();
			} else {
				// With a primary-key match the count is 0 or 1, so the test is plain presence.
				exist=cursor.getCount()>0;
				cursor.close();
				db.close();
			}
			return exist;
		}
		public boolean searchEventsfromId(int id) {
			boolean exist=false;
			// select
			String selectQuery = "SELECT  * FROM events WHERE id="+ id;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor == null) {
				cursor.close();
				db.close();
			} else {
				exist=cursor.getCount()>0;
				cursor.close();
				db.close();
			}
			return exist;
		}
		
		public boolean searchNewsfromId(int id) {
			boolean exist=false;
			// select
			String selectQuery = "SELECT  * FROM news WHERE id="+ id;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor == null) {
				cursor.close();
				db.close();
			} else {
				exist=cursor.getCount()>0;
				cursor.close();
				db.close();
			}
			return exist;
		}
		
		public boolean searchCompanyfromId(int id) {
			boolean exist=false;
			// select
			String selectQuery = "SELECT  * FROM company WHERE id="+ id;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor == null) {
				cursor.close();
				db.close();
			} else {
				exist=cursor.getCount()>0;
				cursor.close();
				db.close();
			}
			return exist;
		}

}
