/*
 * Sugar ORM record tying one attachment to a news item through news_id; the constructor stores
 * tip, lin and im in descrizione, link and options.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class NewsAttachment extends SugarRecord {
    public int news_id ;
    public String descrizione;
    public String link;
    public String options;
    public NewsAttachment () {

    }
    public NewsAttachment(int newsid,String tip,String lin,String im) {
        this.news_id = newsid;
        this.descrizione = tip;
        this.link = lin;
        this.options = im;
    }
}
