/*
 * Sugar ORM record for one product, whose public fields map to table columns. idproduct is stored
 * apart from the record id that SugarRecord keeps, and timestamp is the column ProductPageFragment
 * sorts on, newest first. The full constructor leaves attach unset, so it stays null.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class Pro  extends SugarRecord {
    public int idproduct;
    public String titolo;
    public String data;
    public String testo;
    public String html;
    public int companyid;
    public String category;
    public String category2;
    public String category3;
    public String miniimg;
    public long timestamp;
    public String attach;

    public Pro(){
    }
	public Pro(int id, String titolo, String data, String testo, String html,  int company_id,  String category, String category2, String category3 , String miniimg, long timestamp)
	{
        this.idproduct = id;
        this.titolo = titolo;
        this.data = data;
        this.testo = testo;
        this.html = html;
        this.companyid = company_id;
        this.category = category;
        this.category2 = category2;
        this.category3 = category3;
        this.miniimg = miniimg;
        this.timestamp = timestamp;
		
	}
	
}
