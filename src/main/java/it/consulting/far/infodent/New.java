/*
 * Sugar ORM record for one news or event item, whose public fields are stored as columns. The full
 * constructor keeps the caller's id in idnews and stores the timestamp as given. The empty
 * constructor leaves every field at its default, for use when Sugar ORM loads rows.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class New extends SugarRecord {
    public int idnews;
    public String titolo;
    public String mese;
    public String anno;
    public String data;
    public String location;
    public String link;
    public String testo;
    public String html;
    public long timestamp;
    public New() {

    }
    public New(int id, String titolo, String mese, String anno, String data, String location, String link, String testo, String html, long timestamp) {
        this.titolo = titolo;
        this.mese = mese;
        this.anno = anno;
        this.data = data;
        this.location = location;
        this.link = link;
        this.html = html;
        this.testo = testo;
        this.idnews = id;
        this.timestamp = timestamp;
    }
}
