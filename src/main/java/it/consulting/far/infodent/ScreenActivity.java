/*
 * Startup screen that decides whether the local catalogue must be filled before the main screen
 * opens. When no products are stored and a network is up, it starts five parallel GET requests
 * (products, companies, news, trade-show events, home banners). Each success handler parses the
 * JSON array into records and replaces the stored table when at least one row came back. Success
 * and failure handlers both report to check, which sets one of five flags and opens MainActivity
 * once all five are set, so a failed endpoint still counts as done. With products already stored,
 * or with no network, it skips the downloads and goes straight on to MainActivity.
 */
package it.consulting.far.infodent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity whose five boolean flags are shared between onCreate, the asynchronous response
 * handlers and check; the activity finishes itself once it hands off to MainActivity.
 */
public class ScreenActivity extends ActionBarActivity {
	
	/**
	 * Delay in milliseconds before MainActivity is opened on the path where products are already
	 * stored; the download path does not use it.
	 */
	private static int SPLASH_TIME_OUT = 2000;
	/**
	 * One completion flag per download source, set only by check; the offline branch sets four of
	 * them directly and lets check set the fifth.
	 */
	private boolean prod = false; 
	private boolean comp = false;
	private boolean news = false;
	private boolean even = false;
	private boolean ban = false;
	/**
	 * Loading dialog shown at the start of onCreate and closed through dism on every path that
	 * opens MainActivity.
	 */
	ProgressDialog progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Relaxes the main-thread policy to allow everything, so blocking I/O run on this thread
		// is not reported by StrictMode.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);

		// The dialog is shown before the product count is checked, so both the download path and
		// the cached path must end with dism.
		progress = new ProgressDialog(this);
		progress.setTitle("Loading");
		progress.setMessage("Wait while loading...");
		progress.show();
		
		List<Pro>prodotti;
		// The stored product count alone decides the path: zero rows means a full download, any
		// rows mean the splash-delay path.
		prodotti = Pro.listAll(Pro.class);
		Log.i("YYYY PRODOTTI", String.valueOf(prodotti.size()));
		
		// theDir is built from the app files directory but is not read again in this method.
		final File theDir  = new File(this.getFilesDir()+"/database/");
		
		// Products, companies, news, events and banners are all downloaded only when the product
		// table is empty; a non-empty product table skips the refresh of every other table too.
		if(prodotti.size()< 1){ 
			if(isNetworkAvailable()){
		      Log.d("Screen Activity", "inside upload");

		      //UPDATE PRODUSTS
			 	AsyncHttpClient client = new AsyncHttpClient();
			    // Each of the five requests below follows the same pattern: on success, parse and
			    // store, then call check with its source key; on failure, call check with the same
			    // key, so every request reports once however it ends.
			    client.get("http://app.catalog.example/app/showroom_product",new AsyncHttpResponseHandler() {
			    	@Override
			    	public void onStart() {} 
			    	@Override
			        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {// When the response returned by REST has HTTP status code '200'    	
			    		// The body is decoded with the platform default charset before JSON
			    		// parsing.
			    		String risultato = new String(responseBody);		       
				        try {
				        	// updateProducts catches its own exceptions and returns false, so the
				        	// catch here only guards the declared JSONException; check runs either
				        	// way.
				        	updateProducts(risultato);
						} catch (JSONException e) {
							e.printStackTrace();
						}
				        // Marks products as done even if parsing or saving failed, so the splash
				        // screen still advances.
				        check("prod");
			    	} 
			    	@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // When the response returned by REST has HTTP status code other then '200' such as '404', '500' or '403' etc    
			    		// A non-200 or network failure still reports completion; the stored tables
			    		// are left as they were.
			    		check("prod");
			    	} 
			    	@Override
			    	public void onRetry(int retryNo) {// Returned when request is retried
			    	} 
			    	
			    	
			    });
			    
			    //UPDATE COMPANY
			    
			    AsyncHttpClient client2 = new AsyncHttpClient();
			    // Company request; same success and failure pattern as the product request,
			    // reporting under "comp".
			    client2.get("http://app.catalog.example/app/showroom_company",new AsyncHttpResponseHandler() {
			    	@Override
			    	public void onStart() {} 
			    	@Override
			        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {// When the response returned by REST has HTTP status code '200'    	
			    		String risultato = new String(responseBody);						        
				        try {
				        	updateCompany(risultato);
						} catch (JSONException e) {
							e.printStackTrace();
						}
				        check("comp");
			    	} 
			    	@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // When the response returned by REST has HTTP status code other then '200' such as '404', '500' or '403' etc    
			    		check("comp");
			    	} 
			    	@Override
			    	public void onRetry(int retryNo) { // Returned when request is retried
			    	} 
			    }); 
			    
			    //UPDATE APP NEWS
			    AsyncHttpClient client3 = new AsyncHttpClient();
			    // News request; reports under "news" whether it succeeds or fails.
			    client3.get("http://app.catalog.example/app/news",new AsyncHttpResponseHandler() {
			    	@Override
					public void onStart() {
			    	} 

			    	@Override
			    	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {// When the response returned by REST has HTTP status code '200'    	
			    		String risultato = new String(responseBody);						    	        
				        try {
				        	updateNews(risultato);
						} catch (JSONException e) {
							e.printStackTrace();
						}
				        check("news");
			    	} 
			    	@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // When the response returned by REST has HTTP status code other then '200' such as '404', '500' or '403' etc  
			    		check("news");
			    	} 
			    	@Override
			    	public void onRetry(int retryNo) { // Returned when request is retried
			    	} 
			    }); 

			    
			    //UPDATE EVENTS
			    AsyncHttpClient client4 = new AsyncHttpClient();
			    // Trade-show events request; reports under "even", the same key the offline branch
			    // uses to trigger check.
			    client4.get("http://app.catalog.example/app/calendars_tradeshow",new AsyncHttpResponseHandler() {
			    	@Override
			    	public void onStart() {
			    	} 

			    	@Override
			    	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {// When the response returned by REST has HTTP status code '200'    	
			    		String risultato = new String(responseBody);						    	        
				        try {
				        	updateEvents(risultato);
						} catch (JSONException e) {
							e.printStackTrace();
						}
				        check("even");
			    	} 
			    	@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // When the response returned by REST has HTTP status code other then '200' such as '404', '500' or '403' etc  
			    		check("even");
			    	} 
			    	@Override
			    	public void onRetry(int retryNo) { // Returned when request is retried
			    	} 
			    }); 
			    //UPDATE BANNER
			    AsyncHttpClient client5 = new AsyncHttpClient();
			    // Banner request; unlike the others, its success work runs on a separate thread
			    // because updateBanner downloads every banner image with blocking HTTP calls.
			    client5.get("http://app.catalog.example/app/home_link",new AsyncHttpResponseHandler() {
			    	@Override
			    	public void onStart() {} 
			    	@Override
			        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {// When the response returned by REST has HTTP status code '200'    	
			    		// Declared final so the anonymous Runnable below can capture it.
			    		final String risultato = new String(responseBody);	
			    		
			    		Log.d("BANNER", risultato);	    		
			    		// the banner images download off the main thread, which then marks the banner done
			    		new Thread(new Runnable() {
			    			@Override
			    			public void run() {
						        try {
						        	updateBanner(risultato);
								} catch (JSONException e) {
									e.printStackTrace();
								}
						        // check is posted back to the UI thread so the flags and the
						        // activity hand-off are not touched from the worker thread.
						        runOnUiThread(new Runnable() {
						        	@Override
						        	public void run() {
						        		check("ban");
						        	}
						        });
			    			}
			    		}).start();
			    	} 
			    	@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { // When the response returned by REST has HTTP status code other then '200' such as '404', '500' or '403' etc    
			    		// On failure no thread is started and the banner source is marked done at
			    		// once.
			    		check("ban");
			    	} 
			    	@Override
			    	public void onRetry(int retryNo) {// Returned when request is retried
			    	} 
			    }); 
			} else { // offline: nothing to wait for
				// Offline: four flags are set here and check("even") sets the fifth, so check sees
				// all five true and opens MainActivity at once with whatever is stored.
				prod = comp = news = ban = true;
				check("even");
			}
		} else {
	     
	        // The dialog is dismissed right away; the Handler then waits SPLASH_TIME_OUT (2000 ms)
	        // on the main looper before opening MainActivity.
	        dism();
	        new Handler().postDelayed(new Runnable() {
				 
	            /*
	             * Showing splash screen with a timer. This will be useful when you
	             * want to show case your app logo / company
	             */
	 
	            @Override
	            public void run() {
	                // This method will be executed once the timer is over
	                // Start your app main activity
	                Intent i = new Intent(ScreenActivity.this, MainActivity.class);
	                // finish after startActivity removes the splash screen from the back stack, so
	                // Back from MainActivity does not return here.
	                startActivity(i);
	 
	                Log.d("SPLASH SCREEN TIMEOUT","ok");
	                // close this activity
	                finish();
	            }
	        }, SPLASH_TIME_OUT);
			Log.d("file","EXIST");
		} 

	 }
	
	
	/**
	 * Reads the stream to its end into memory, at most 1024 bytes per read, and returns the
	 * collected bytes; for example a 2500-byte stream could take reads of 1024, 1024 and 452 bytes
	 * before read returns -1. The stream is not closed here; updateBanner closes it in its finally
	 * block.
	 */
	public byte[] getBytes(InputStream inputStream) throws IOException {

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    } 	

	/**
	 * Closes the loading dialog opened in onCreate; called from the cached path and from check
	 * when all downloads are done.
	 */
	public void dism() { // dismis method for loading
		progress.dismiss();
	}
	
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * (airplane mode, no links) gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	public boolean checkifready(){
		return true;
	}

	    /**
	     * Parses the product endpoint's JSON array into Pro records and ProductsAttachment
	     * records, then replaces both tables. Any exception, for example a non-numeric id, a
	     * malformed date or a bad attachments array, is caught, logged and turns into false, and
	     * in that case nothing is deleted or saved because the deletes happen only after the whole
	     * array parsed.
	     */
	    public boolean updateProducts(String result) throws JSONException{
	    	 // RESPONSE ONLINE  
	    	 Log.i("RESPONSE updateProducts",result);	    
		     
	    	 //ARRAY
	    	 List<Pro>listaprodotti = new ArrayList<Pro>();
	    	 List<ProductsAttachment>listaattach = new ArrayList<ProductsAttachment>();
	    	 
		     //try DELETE AND RE-ADD ON DATABASE
	    	boolean ret = false;
		     try {   
		    	 Database db = new Database(this); // DATABASE
		    	 JSONArray json = new JSONArray(result); // JSON OBJECT

		    	 for(int i=0;i<json.length();i++){
		    		 JSONObject post = json.getJSONObject(i);
				        //Fill ARRAY
		    		 int id = Integer.parseInt(post.getString("id"));
		    		 // Fetching "id" again has no effect other than throwing if the key is
		    		 // missing, which the parseInt call above would already do.
		    		 post.getString("id");
		            
		            String testo=""; 
		            // The text is flattened: non-breaking-space entities, line feeds and carriage
		            // returns are removed so it can be shown on a single line.
		            if(post.has("testo")){
		            	testo =post.getString("testo");          	            	            
		            	testo = testo.replace("&nbsp;","");		    		           
		            	testo = testo.replace("\n","");
		            	testo = testo.replace("\r","");            	
		            }
		            
		    		String data="";
		            if(post.has("data")){      	
		            	data = post.getString("data");       	             
		            }
		    		String datapost="";
		            if(post.has("datapost")){      	
		            	datapost = post.getString("datapost");           	                	           	            	
		            }
		    		String nomeprodotto="";
		            // The display name falls back to the company name when nomeprodotto is absent;
		            // with neither key it stays empty.
		            if(post.has("nomeprodotto")){      	
		            	nomeprodotto = post.getString("nomeprodotto");      	               
		            	
		            }
		            else if(post.has("azienda") && !post.has("nomeprodotto")){
		            	nomeprodotto = post.getString("azienda");
		            }
		    		String html="" ;
		            if(post.has("html")){      	
		            	html = post.getString("html");       	                	   	            	
		            }	    		 

		    		String category ="" ;
		            if(post.has("category")){      	
		            	category = post.getString("category");           	               
		            }
		    		// options is always passed as an empty string to the Pro constructor.
		    		String options="";
		    		String miniimg = "" ;
		            if(post.has("miniimg")){      	
		            	miniimg = post.getString("miniimg");  
		            	
		            }
		    		int azienda_id=0 ;
		            if(post.has("azienda_id")){      	
		            	azienda_id = Integer.parseInt(post.getString("azienda_id")); 		            	
		            }	    						 

		    		 // An attachments value equal to the string "false" means no attachments; any
		    		 // other value must parse as a JSON array, otherwise the whole update fails.
		    		 if(post.has("attachments") && !post.getString("attachments").equals("false"))
			            { 
		    			String attach = post.getString("attachments");
				        Log.d("Screen products: ",attach);
				        JSONArray jsonarr = new JSONArray(attach);
				      
				        for(int k=0;k<jsonarr.length();k++){
		    				JSONObject jso = jsonarr.getJSONObject(k);
				            String descrizione = jso.getString("descrizione");	    					  				        	
				            String link = jso.getString("link");	    			           
				            String options2 = jso.getString("options");
				           
							Log.d("Screen products: ",options2);
				            // Only "pdf", "youtube" and "link" add HTML, each appending a heading
				            // div and an anchor div with an icon and the description; any other
				            // option adds no HTML but the attachment is still stored below.
				            if(options2.equals("pdf")){
				            	Log.d("ATTACHMENTS: "," option pdf , titolo:"+ nomeprodotto);
				            	html += "<div style=\"margin-top:20px;\"><p>DOCUMENTATION</p></div>";
								html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/PDF-Icon.jpg\">"+descrizione+"</a></div>";	    							                    	 	
						
				            }
				            else if(options2.equals("youtube")){
				            	Log.d("ATTACHMENTS: "," option youtube , titolo:"+ nomeprodotto);
				            	html += "<div style=\"margin-top:20px;\"><p>VIDEO</p></div>";
								html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/youtube.png\">"+descrizione+"</a></div>";
				            	
				            }
				            else if(options2.equals("link")){
				            	Log.d("ATTACHMENTS: "," option link , titolo:"+ nomeprodotto);
				            	html += "<div style=\"margin-top:20px;\"><p>LINK</p></div>";
								html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/weblink.png\">"+descrizione+"</a></div>";			            	
							
				            }					            		            	
				            Log.d("ATTACHEMNT pro ->",  descrizione+" "+link+" "+ options2);
			    	            // Each attachment stores the parent product id so it can be
			    	            // matched back to its product.
			    	            ProductsAttachment attachs = new ProductsAttachment(id,descrizione,link, options2);				
			    	            listaattach.add(attachs);    				            
		    	           } 
		    			
			            }
		    		 // DATA
		    		 DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    		 // datapost is read as yyyy-MM-dd; DateFormat.parse ignores trailing text such
		    		 // as a time part. An empty datapost becomes epoch 0 so such products sort as
		    		 // the oldest.
		    		 Date date = datapost.isEmpty() ? new Date(0) : (Date)formatter.parse(datapost); // no date: oldest
		    		 Log.d("Products DATE is ",String.valueOf(date.getTime()));
		    		
		    		 
		  		   	 Pro prod = new Pro(id,nomeprodotto,data,testo,html,azienda_id,category,options,"",miniimg,date.getTime());
			    	 listaprodotti.add(prod);	
		    		 
		    	 }	
		    	 Log.d("YYYY listaprodotti",String.valueOf(listaprodotti.size()) );

				//SAVE OR UPDATE DATA IN DATABASE
	    		 if(listaprodotti.size()>0){
		    			Pro.deleteAll(Pro.class);
				          for (Pro pro : listaprodotti) {
				              pro.save();
				          }    		 
		    	 }
	    		 
		    	 Log.d("YYYY listaattach",String.valueOf(listaattach.size()) );
		    	 // Attachments are replaced on their own condition: if the new products carry no
		    	 // attachments, the previous attachment rows are left in place.
		    	 if(listaattach.size()>0){
		    			ProductsAttachment.deleteAll(ProductsAttachment.class);
		    			for (ProductsAttachment attch : listaattach) {
			    			 attch.save();
		    			}    		 
		    	 }		    	 
		    	 return ret = true;
		     }catch(Exception e){
		    	 e.printStackTrace();
		    	 Log.i("INFOO","EERRRRORRR updateProducts ");
		    	 return ret = false;
		     }
	    } 
	   
	    
	    
	    /**
	     * Turns the banner JSON array into Ban records holding the downloaded image bytes and
	     * replaces the banner table. It blocks on one HTTP download per entry, so it is run on a
	     * worker thread from onCreate. A missing key, an HTTP failure or an I/O error on any entry
	     * aborts the loop and returns false with the stored banners unchanged.
	     */
	    public boolean updateBanner(String result) throws JSONException{
	    	 // RESPONSE ONLINE  
	    	 Log.i("RESPONSE updateBanner",result);
	    	 List<Ban>listabanner = new ArrayList<Ban>();   			     
			     // try update table banner 
		     boolean ret = false; 
		     try {	    	 
		    	 Database db = new Database(this);
		    	 JSONArray json = new JSONArray(result);
		    	 for(int i=0;i<json.length();i++){
		    		 JSONObject post = json.getJSONObject(i);
		    		 // linkbanner, tipo and link are required; getString throws when any one is
		    		 // missing, which ends the whole update.
		    		 String linkbanner =post.getString("linkbanner");; //IMG 
		    		 String tipo =post.getString("tipo");;  
		    		 String link =post.getString("link");; 
		    	        
		    	        Log.i("RESPONSE updateBanner",linkbanner);
		    	        Log.i("RESPONSE updateBanner",tipo);
		    	        Log.i("RESPONSE updateBanner",link);

		    			 // A new client per banner; the finally block below closes the stream and
		    			 // shuts its connection manager down even when reading fails.
		    			 DefaultHttpClient client1 = new DefaultHttpClient();
		    			 HttpGet request1 = new HttpGet(linkbanner);
		    			 HttpResponse response1 = client1.execute(request1);
		    			 HttpEntity entity1 = response1.getEntity();// getting contents 
		    			 InputStream is = entity1.getContent();  //downloadings
		    			 byte[] imageBlob;
		    			 try {
		    				 imageBlob = getBytes(is);
		    			 } finally {
		    				 is.close();
		    				 client1.getConnectionManager().shutdown();
		    			 }
		    	 // String.valueOf on a byte array yields the array's type-and-hash text, not its
		    	 // contents; the value is used only for the log line below, while the Ban gets the
		    	 // raw bytes.
		    	 linkbanner = String.valueOf(imageBlob);

		    	 Log.i("RESPONSE updateBanner",linkbanner);
		    	 Ban ban = new Ban(tipo,link,imageBlob);			             
		         listabanner.add(ban);     	        
		    		 	 
		    	} 
		    	 Log.d("YYYY listabanner",String.valueOf(listabanner.size()) );
	    		 
		    	 // As with products, the banner table is replaced only when the array produced at
		    	 // least one banner.
		    	 if(listabanner.size()>0){
		    			Ban.deleteAll(Ban.class);
		    			for (Ban bann : listabanner) {
		    				bann.save();
		    			}   
		    	 }
		    	
		         return ret = true;
		     }catch(Exception e){
		    	 e.printStackTrace();
		    	 Log.i("INFOO","EERRRRORRR updateBanner ");
		         return ret = false;
		     }
	    } 
	    
	    
	    
	    
	    /**
	     * Parses the company endpoint into Com records and CompanyAttachment records and replaces
	     * both tables when each list is non-empty. The steps mirror updateProducts, with a
	     * different name rule, company info placed before the HTML, and a fixed company_id. Any
	     * exception returns false before any delete runs.
	     */
	    public boolean updateCompany(String result) throws JSONException{
	    	 // RESPONSE ONLINE    		
	    	 Log.i("RESPONSE updatecompany",result);	
		     
	    	 List<Com>listacompany = new ArrayList<Com>();   		
	    	 List<CompanyAttachment>listaattach = new ArrayList<CompanyAttachment>();
	    	 
		     boolean ret = false;    		     
		     try {	    	 
		    	 Database db = new Database(this);		    	     
		    	 
		    	 JSONArray json = new JSONArray(result);		    	 
		    	 for(int i=0;i<json.length();i++){
		    		 JSONObject post = json.getJSONObject(i);
				        //Fill ARRAY
		    		 int id = Integer.parseInt(post.getString("id"));
		    		 
		            String testo="";
		            if(post.has("testo")){       
					            // Same flattening as products: removes non-breaking-space
					            // entities, line feeds and carriage returns.
					            String test =post.getString("testo");; // TESTO 	            	
					            	test = test.replace("&nbsp;","");		    		           
									test = test.replace("\n","");
									test = test.replace("\r","");  	         						 		    		 
					            testo = test;
		            }		    		   
		    		 
		    		String data="";   
		            if(post.has("data")){      	
		            	data = post.getString("data");             	            	             	            	
		            } 		    		    
		    		
		    		String datapost="";   
		            if(post.has("datapost")){      	
		            	// The literal 00:00:00 time is stripped; the remaining trailing space is
		            	// harmless because parse stops after the yyyy-MM-dd part.
		            	datapost = post.getString("datapost").replace("00:00:00","");             	              	            	             	            	
		            }	    		  
		    		
		    		String nomeprodotto="";  
		            // Name rule: with both keys, azienda then a space then nomeprodotto; with
		            // azienda only, azienda alone; otherwise empty.
		            if(post.has("azienda") && post.has("nomeprodotto")){      	
		            	nomeprodotto = post.getString("azienda")   + " "+ post.getString("nomeprodotto");	    		                	            	           			               	
		            }
		            else if(post.has("azienda") && !post.has("nomeprodotto")){
		            	nomeprodotto = post.getString("azienda");		    		              	            	
		            }
		    		
		    		String html="" ; 
		            if(post.has("html")){      	
		            	html = post.getString("html");           	            	
		            }	    		 
		    		
		    		
		    		String category ="" ; 
		            if(post.has("category")){      	
		            	category = post.getString("category");          	                		            	
		            }
		    		
		    		String miniimg = "" ; 
		            if(post.has("miniimg")){      	
		            	miniimg = post.getString("miniimg");          	             		            	
		            }	    		 
		    		
		    		String infoazienda = "" ;
		            if(post.has("infoazienda")){      	
		            	infoazienda = post.getString("infoazienda");     	                		            	
		            }		    		 

		            // Company info is prepended, so the stored HTML reads info, then the server
		            // HTML, then the attachment links added below.
		            html = infoazienda + html;
		            
		    		 if(post.has("attachments") && !post.getString("attachments").equals("false"))
			            {				    			 
		    			String attach = post.getString("attachments");
				        Log.d("Screen: ",attach);
				        JSONArray jsonarr = new JSONArray(attach);
				        
				        for(int k=0;k<jsonarr.length();k++){
		    				JSONObject jso = jsonarr.getJSONObject(k);
				            String descrizione = jso.getString("descrizione");	    					  				        	
				            String link = jso.getString("link");	    			           
				            String options2 = jso.getString("options");
				            Log.d("ATTACHEMNT Company->",  descrizione+" "+link+" "+ options2); 		            				    		            	            	
		    	            	// Every attachment is stored whatever its option; only the three
		    	            	// known options below also add HTML.
		    	            	CompanyAttachment attachs = new CompanyAttachment(id,descrizione,link, options2);				
		    	            	listaattach.add(attachs);
		    	            	
		    	            	if(options2.equals("pdf")){
					            	Log.d("ATTACHMENTS: "," option pdf , titolo:"+ nomeprodotto);
					            	html += "<div style=\"margin-top:20px;\"><p>DOCUMENTATION</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/PDF-Icon.jpg\">"+descrizione+"</a></div>";	    							                    	 	
							
					            }
					            else if(options2.equals("youtube")){
					            	Log.d("ATTACHMENTS: "," option youtube , titolo:"+ nomeprodotto);
									html += "<div style=\"margin-top:20px;\"><p>VIDEO</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/youtube.png\">"+descrizione+"</a></div>";
					            	
					            }
					            else if(options2.equals("link")){
					            	Log.d("ATTACHMENTS: "," option link , titolo:"+ nomeprodotto);
					            	html += "<div style=\"margin-top:20px;\"><p>LINK</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/weblink.png\">"+descrizione+"</a></div>";			            	
								
					            }

		    	           } 
		    			
			            }				    	    
		    		 
		    		 
		    		 // Every company is stored with company_id 1.
		    		 int company_id =1;
		    		 DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		    		 // Same date rule as products: yyyy-MM-dd, empty becomes epoch 0.
		    		 Date date = datapost.isEmpty() ? new Date(0) : (Date)formatter.parse(datapost); // no date: oldest
		    		 Log.d("COMPANY DATE is ",String.valueOf(date.getTime()));
		    		 Com ban = new Com(id,nomeprodotto,data,testo,html,company_id,category,"","",miniimg,date.getTime());			    		 
		    		 listacompany.add(ban);		
		    		 
		    	 }	    		 
		    	 
		    	 Log.d("YYYY listacompany",String.valueOf(listacompany.size()) );
	    		 
		    	 // Deletes and refills only when at least one company parsed; attachments are
		    	 // handled separately below with the same rule.
		    	 if(listacompany.size()>0){
		    			Com.deleteAll(Com.class);
				          for (Com ban : listacompany) {
				              ban.save();
				          }    		 
		    	 }
		    	 
		    	 Log.d("YYYY listaattach",String.valueOf(listaattach.size()) );	    		 
		    	 if(listaattach.size()>0){
		    			CompanyAttachment.deleteAll(CompanyAttachment.class); 
				          for (CompanyAttachment attch : listaattach) {
				              attch.save();
				          }    		 
		    	 }		    	 
		         return ret = true;
		     }catch(Exception e){
		    	 e.printStackTrace();
		    	 Log.i("INFOO","EERRRRORRR updateCompany ");
		         return ret = false;
		     }
	    } 

	    //NOTICE
	    public boolean updateNews(String result) throws JSONException{
	    	 // RESPONSE ONLINE    		
	    	 Log.i("RESPONSE updatenews",result);
			 
	    	 List<New>listanews = new ArrayList<New>();   		
	    	 List<NewsAttachment>listanewsattach = new ArrayList<NewsAttachment>();
	    	  		     // try update db
		     boolean ret = false;    		     
		     try {	    	 
		    	 Database db = new Database(this);		    	     
		    	 
		    	 JSONArray json = new JSONArray(result);		    	 
		    	 for(int i=0;i<json.length();i++){
		    		 JSONObject post = json.getJSONObject(i);
				        //Fill ARRAY
		    		 int id = post.getInt("id");
		    		 
		    		String nomeprodotto=""; 
		    		 // Same name rule as companies: azienda plus nomeprodotto, azienda alone, or
		    		 // empty.
		    		 if(post.has("azienda") && post.has("nomeprodotto")){      	
		            	nomeprodotto = post.getString("azienda")   + " "+ post.getString("nomeprodotto");    		                	            	           			               	
		            }
		            else if(post.has("azienda") && !post.has("nomeprodotto")){
		            	nomeprodotto = post.getString("azienda");	    		              	            	
		            }
		    		
		    		String mese="";   
		            if(post.has("mese")){      	
		            	mese = post.getString("mese");            		                	            	             	            	
		            }	    		 
		    		
		    		String anno="";   
		            if(post.has("anno")){      	
		            	anno = post.getString("anno");            	            	             	            	
		            }			    		 
		    		
		    		
		    		String data="";   
		            if(post.has("data")){      	
		            	// The time part is dropped so the rest parses as yyyy-MM-dd below and is
		            	// also stored as the display date.
		            	data = post.getString("data").replace("00:00:00","");            	            	             	            	
		            }	    		 
		    				    		
		    		// stato and citta are never filled from the JSON; every New record gets empty
		    		// strings for them.
		    		String stato="";
		    		String citta="";
		    		String testo=""; 
		    		 if(post.has("testo")){       
						            	testo =post.getString("testo");; // TESTO 	            	
						            	testo = testo.replace("\r","");
										testo = testo.replace("\n","");
										testo = testo.replace("&nbsp;","");  	         						 		    		 
				            }		    		    		
		    		 
		    		String html="" ; 
		            if(post.has("html")){      	
		            	html = post.getString("html");           	            	
		            }	    		 		    		
		    		 
		    		 // Attachment handling matches companies: every entry is stored, and pdf,
		    		 // youtube and link entries also append a heading and a link to the HTML.
		    		 if(post.has("attachments") && !post.getString("attachments").equals("false"))
			            {				    			 
		    			String attach = post.getString("attachments");
				        Log.d("Screen: ",attach);
				        JSONArray jsonarr = new JSONArray(attach);
				        
				        for(int k=0;k<jsonarr.length();k++){
		    				JSONObject jso = jsonarr.getJSONObject(k);
				            String descrizione = jso.getString("descrizione");	    					  				        	
				            String link = jso.getString("link");	    			           
				            String options2 = jso.getString("options");
				            
				            Log.d("ATTACHEMNT News ->",  descrizione+" "+link+" "+ options2); 
							
		    	            	NewsAttachment attachs = new NewsAttachment(id,descrizione,link, options2);				
		    	            	listanewsattach.add(attachs);
		    	            	if(options2.equals("pdf")){
					            	Log.d("ATTACHMENTS: "," option pdf , titolo:"+ nomeprodotto);
					            	html += "<div style=\"margin-top:20px;\"><p>DOCUMENTATION</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/PDF-Icon.jpg\">"+descrizione+"</a></div>";	    							                    	 	
							
					            }
					            else if(options2.equals("youtube")){
					            	Log.d("ATTACHMENTS: "," option youtube , titolo:"+ nomeprodotto);
									html += "<div style=\"margin-top:20px;\"><p>VIDEO</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/youtube.png\">"+descrizione+"</a></div>";
					            	
					            }
					            else if(options2.equals("link")){
					            	Log.d("ATTACHMENTS: "," option link , titolo:"+ nomeprodotto);
					            	html += "<div style=\"margin-top:20px;\"><p>LINK</p></div>";
									html += "<div style=\"margin-top:20px;\"><a href=\""+link+"\"><img style=\"margin-right:10px\" src=\"http://static.catalog.example/weblink.png\">"+descrizione+"</a></div>";			            	
								
					            }

		    	           } 
		    			
			            }				    	    
		    		 
		    		 // data 
		    		 DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
		    		 // An empty data field gives epoch 0, which sorts the item as the oldest.
		    		 Date date = data.isEmpty() ? new Date(0) : (Date)formatter.parse(data); // no date: oldest
		    		 Log.d("NEWS DATE is ",String.valueOf(date.getTime()));
		    		 New ban = new New(id,nomeprodotto,mese,anno,data,stato,citta,testo,html,date.getTime());
		    		 
		    		 listanews.add(ban);		
		    		 
		    	 }	 		    		 
		    	 if(listanews.size()>0){
		    			New.deleteAll(New.class);
				          for (New ban : listanews) {
				              ban.save();
				          }    		 
		    	 }
		    	 // The attachment table is replaced independently of the news table, only when at
		    	 // least one attachment was found.
		    	 Log.d("YYYY listanewsattach",String.valueOf(listanewsattach.size()) );	    		 
		    	 if(listanewsattach.size()>0){
		    			NewsAttachment.deleteAll(NewsAttachment.class); 
				          for (NewsAttachment attch : listanewsattach) {
				              attch.save();
				          }    		 
		    	 }		    	 
		         return ret = true;
		     }catch(Exception e){
		    	 e.printStackTrace();
		    	 Log.i("INFOO","EERRRRORRR updatenews ");
		         return ret = false;
		     }
	    } 

	// UPDATE EVENTS
	    
	    public boolean updateEvents(String result) throws JSONException{
	    	 // RESPONSE ONLINE    		
	    	 Log.i("RESPONSE updateevents",result);	    		 
	    	 List<Eve>listaevents = new ArrayList<Eve>();   		
	    	  		     
		     // try update db
		     boolean ret = false;    		     
		     try {	    	 
		    	 Database db = new Database(this);		    	     
		    	 
		    	 JSONArray json = new JSONArray(result);		    	 
		    	 for(int i=0;i<json.length();i++){
		    		 JSONObject post = json.getJSONObject(i);
				        //Fill ARRAY
		    		 int id = post.getInt("id");
		    		 
		    		 String info = "";
		    		 // info is read twice, once as info and once as html below, and both are
		    		 // passed to Eve.
		    		 if(post.has("info")){       
				            	info =post.getString("info");	            		            	 		    		 
					}		    
		    		 String banner ="";
		    		 if(post.has("banner")){
		    			 	banner = post.getString("banner");   
		    		 }
			    	Log.d("XXX Banner",banner);
		    				    		
		    		String nomeprodotto="";  
		            if(post.has("descrizione")){      	
		            	nomeprodotto = post.getString("descrizione");          	            	           			               	
		            }
		    		
		    		String data="";   
		            if(post.has("data")){      	
		            	data = post.getString("data");
		            }	    		 
		    		
		    		String mese="";   
		            if(post.has("mese")){      	
		            	mese = post.getString("mese");
		            }	    		 
		    		
		    		String anno="";   
		            if(post.has("anno")){      	
		            	anno = post.getString("anno");
		            }			    		 
		    		
		    		String location2="" ;
		    		if(post.has("citta")){      	
		    			location2 =post.getString("citta");      	              	            	
		            }		    		 
		    		
		    		String nazione ="";
		            if(post.has("nazione")){            	
		            	nazione = post.getString("nazione");           	            	             	            	
		            }	    		 
		    		
		    		String html="" ; 
		            if(post.has("info")){      	
		            	html = post.getString("info");           	            	
		            }	    		 		    		
		    		 
					// pagina_riferimento becomes the link shown in the header and passed to Eve.
					String link = "";	            
		            if(post.has("pagina_riferimento")){      	
		            	link =post.getString("pagina_riferimento");          // Link pagina riferimento     	            	
		            }	
					Log.d("Link2",link);				
					
					String datafine = "";	            
		            // datafine is the end month and year joined with a hyphen, month first, and is
		            // set only when both keys exist; it differs from the JSON "datafine" parsed
		            // below for the end timestamp.
		            if(post.has("mese_fine") && post.has("anno_fine")){         	
		            	datafine = post.getString("mese_fine") + '-' + post.getString("anno_fine");          // FORMAT MESE-ANNO       	            	
		            }
		            String mesefine = "";        	
		            String annofine = "";  
		            if(post.has("mese_fine") && post.has("anno_fine")){   
		            	mesefine = post.getString("mese_fine");             	            	
		            	annofine = post.getString("anno_fine");   
		            }
		            String datainizio = ""; 
		            if(post.has("datainizio")){      	
		            datainizio =post.getString("datainizio");           	            	
		            }	    		 		    		
		    		 	
		            String haederhtml ="";
		            // A banner value of the string "false" means no banner, so the header holds
		            // only the location line and the link; otherwise the banner text gets its own
		            // paragraph between them.
		            if(banner.equals("false")){
		            	haederhtml =  "<p>" + location2 + " - "+ nazione + ": "+ data +"</p>"
		            	    + "<a href=\""+link+"\">"+link+"</a></p>";		    			           
		            }
		            else{
		            	haederhtml =  "<p>" + location2 + " - "+ nazione + ": "+ data +"</p>"
		            	    + "<p>" + banner+"</p>"
		            	    + "<p><a href=\""+link+"\">"+link+"</a></p>";		    			           
		             }
		           
 
		    		String banner_img = "" ;
		            if(post.has("banner")){      	
		            	banner_img = post.getString("banner");  
		            	
		            } 
		    		String banner_url = "" ;
		            if(post.has("banner_url")){      	
		            	banner_url = post.getString("banner_url");  		            	
		            } 
		            
		       

		    		 DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
		    		 // datainizio has no empty fallback, unlike the other update methods, so an
		    		 // event without it fails the whole update.
		    		 Date date = (Date)formatter.parse(datainizio);
		    		 Log.d("Events DATE is ",String.valueOf(date.getTime()));
		    		 // The end timestamp comes straight from the JSON "datafine" key; getString
		    		 // throws when the key is absent.
		    		 Date dateFine = (Date)formatter.parse(post.getString("datafine") );

		    		 // The stored HTML is the generated header followed by the server-provided
		    		 // info HTML.
		    		 String hmtl3 = haederhtml+html;
		    		 
		    		 Eve ban = new Eve(id,nomeprodotto,mese, anno, data,nazione,link,"",hmtl3, datainizio,datafine,mesefine,annofine,location2, info, banner_img,banner_url,date.getTime(),dateFine.getTime());
		    		 listaevents.add(ban);   		 
		    	 }
		    	 
		    	 // Clear-and-refill happens only when at least one event parsed, so an empty array
		    	 // keeps the previous events.
		    	 if(listaevents.size()>0){
		    			Eve.deleteAll(Eve.class);
				          for (Eve ban : listaevents) {
				              ban.save();
				          }    		 
		    	 }	    		 
		         return ret = true;
		     }catch(Exception e){
		    	 e.printStackTrace();
		         return ret = false;
		     }
	    } 
	    
	    // marks a download as done and opens the main activity once all are done
	    public void check(String source){
	    	if(source.equals("prod")){prod = true;}
	    	if(source.equals("comp")){comp = true;}
	    	if(source.equals("news")){news = true;}
	    	if(source.equals("even")){even = true;}
	    	if(source.equals("ban")){ban = true;}
	    	
	    	// Example: after "prod", "comp", "news" and "even" have reported, the banner report
	    	// sets the last flag, so this test passes on that fifth call and not before.
	    	if(prod && comp && news && even && ban && !isFinishing()){
	    		  dism();
				  Intent intent = new Intent(this, MainActivity.class);
	              startActivity(intent);
	              finish();
			}
	    	
	    }  

    /**
     * Sends a POST to url, blocks until the response arrives and returns the body lines joined
     * without line separators. A non-200 status returns an empty string, and an exception returns
     * whatever had been appended before it was thrown. The finally block shuts the client down on
     * every exit, including the early return.
     */
    protected static String downloadFile(String url) {
		String line;  
		StringBuilder total = new StringBuilder();
		//create an HTTP client
		HttpClient httpclient = new DefaultHttpClient();
		
		HttpPost httppost = new HttpPost(url);
		//execute and receive a response
		try {
			
		    HttpResponse response = httpclient.execute(httppost);
		    StatusLine statusLine = response.getStatusLine();
		    if(statusLine.getStatusCode() == 200){
	            HttpEntity entity = response.getEntity();
	            InputStream content = entity.getContent();
	            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	            // readLine drops the line terminators, so a multi-line body comes back as one
	            // line.
	            while((line = reader.readLine()) != null) {
	                total.append(line);
	            }
	            reader.close();
	        } else{
	            Log.d("downloadFile", "ERROR");
	            
	            // Returns the still-empty builder; the finally block below still runs before the
	            // method exits.
	            return total.toString();
	            
	        }
			
		} 
		catch(ClientProtocolException e){
		    e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			httpclient.getConnectionManager().shutdown();
		}
		return total.toString();
		
	}
	
	/**
	 * Inflates the screen's menu into the action bar; returning true makes the menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
