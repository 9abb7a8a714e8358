/*
 * Sugar ORM record for a company item: title, text, HTML body, three category slots, a thumbnail
 * and a timestamp. DettaglioProductsFragment finds these records by their data column.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class Com extends SugarRecord {

    /**
     * The full constructor never sets attach, so it stays null unless assigned directly.
     */
    public String attach;
    public int idcompany;
    public String titolo;
    public String data;
    public String testo;
    public String html;
    public int company_id;
    public String category;
    public String category2;
    public String category3;
    public String miniimg;
    public long timestamp;

    public Com() {
    }

    /**
     * Fills every field except attach; the ORM uses the empty constructor when it loads rows.
     */
    public Com(int idcompany,
            String titolo,
            String data,
            String testo,
            String html,
            int company_id,
            String category,
            String category2,
            String category3,
            String miniimg,
            long timestamp) {
        this.idcompany=idcompany;
        this.titolo=titolo;
        this.data=data;
        this.testo=testo;
        this.html=html;
        this.company_id=company_id;
        this.category=category;
        this.category2=category2;
        this.category3=category3;
        this.miniimg=miniimg;
        this.timestamp=timestamp;
    }
}
