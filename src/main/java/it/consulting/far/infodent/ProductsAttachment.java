/*
 * Sugar ORM record tying an attachment's description, link and options to a product through
 * product_id; the empty constructor lets the ORM create instances when loading rows.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class ProductsAttachment extends SugarRecord {
    public int product_id;
    public String descrizione;
    public String link;
    public String options;

    public ProductsAttachment(){
    }

    public ProductsAttachment(int product_id, String descrizione, String link, String options)
    {
        this.product_id = product_id;
        this.descrizione = descrizione;
        this.link = link;
        this.options = options;

    }
}
