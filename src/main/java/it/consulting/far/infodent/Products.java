/*
 * Plain in-memory holder for one product as Database.getAllCompany returns it, with a getter and a
 * setter for each field. Unlike Pro it has no timestamp and is not itself a stored record. Fields
 * stay null or 0 until a constructor or setter assigns them.
 */
package it.consulting.far.infodent;

public class Products {

	//private variables
	
	private int id;
	private String titolo;
	private String data;
	private String testo;
	private String html;
	/**
	 * Kept as an int and left at 0 when the empty constructor is used.
	 */
	private int company_id;
	private String category;
	private String category2;
	private String category3;
	private String miniimg;
    /**
     * Set only by the eleven-argument constructor or setAttach; the ten-argument constructor
     * leaves it null.
     */
    private String attach;
	
	// Empty constructor
	public Products(){
		
	}
	// constructor
	public Products(int id, String titolo,  String data, String testo, String html,  int company_id, String category, String category2, String category3, String miniimg){
        // Arguments are copied in order with no checks, so null strings are stored as given.
        this.id = id;
        this.titolo = titolo;
        this.data = data;
        this.testo = testo;
        this.html = html;
        this.company_id = company_id;
        this.category = category;
        this.category2 = category2;
        this.category3 = category3;
        this.miniimg = miniimg;
		
	}
	
	// constructor
	public Products(int id, String titolo,  String data, String testo, String html,  int company_id, String category, String category2, String category3, String miniimg, String attach){
		// Identical to the ten-argument constructor except that it also stores attach.
		this.id = id;
		this.titolo = titolo;
		this.data = data;
		this.testo = testo;
		this.html = html;
		this.company_id = company_id;
		this.category = category;
		this.category2 = category2;
		this.category3 = category3;
		this.miniimg = miniimg;
        this.attach = attach;
		
	}
	// setting id
	public void setID(int id){
		this.id = id;
	}
	
	// setting titolo
	public void setTitolo(String titolo){
		this.titolo = titolo;
	}
	
	// setting data
	public void setData(String data){
		this.data = data;
	}
	
	// setting testo
	public void setTesto(String testo){
		this.testo = testo;
	}
	// setting html
		public void setHtml(String html){
			this.html = html;
		}
	// setting company_id
	public void setCompany_id(int company_id){
		this.company_id = company_id;
	}
	// setting category
	public void setCategory(String category){
		this.category = category;
	}
	// setting category2
	public void setCategory2(String category2){
		this.category2 = category2;
	}
	// setting category3
	public void setCategory3(String category3){
		this.category3 = category3;
	}
	// setting miniimg
	public void setMiniimg(String miniimg){
		this.miniimg = miniimg;
	}

    // setting attach
    public void setAttach(String attach){
        this.attach = attach;
    }

	
	// getting ID
	public int getID(){
		// Returns the id passed to a constructor or setID, or 0 for an instance made with the
		// empty constructor.
		return this.id;
	}
	
	// getting Titolo
	public String getTitolo(){
		return this.titolo;
	}
	
	// getting data
	public String getData(){
		return this.data;
	}
	
	// getting testo
	public String getTesto(){
		return this.testo;
	}
	// getting html
		public String getHtml(){
			return this.html;
		}
	// getting company_id
	public int getCompany_id(){
		return this.company_id;
	}
	// getting category
	public String getCategory(){
		return this.category;
	}
	// getting category2
	public String getCategory2(){
		return this.category2;
	}
	// getting category3
	public String getCategory3(){
		return this.category3;
	}
	// getting miniimg
	public String getMiniimg(){
		return this.miniimg;
	}

    // getting attach
    public String getAttach(){
        return this.attach;
    }
}
