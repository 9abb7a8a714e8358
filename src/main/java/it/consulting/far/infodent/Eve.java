/*
 * Sugar ORM record for an event. It holds a title, text and HTML body, date strings with separate
 * month and year fields for start and end, a location and city, extra info, a banner image and
 * URL, and two numeric timestamps.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class Eve extends SugarRecord{

    /**
     * Separate from the id that Sugar assigns to each stored row.
     */
    public int idevent;
    public String titolo;
    public String mese;
    public String anno;
    public String data;
    public String location;
    public String link;
    public String html;
    public String testo;
    /**
     * Dates, months and years are strings, so sorting by them compares text, not calendar values.
     */
    public String datafine;
    public String datainizio;
    public String annofine;
    public String mesefine;
    public String info;
    public String banner_img;
    public String banner_url;
    public String citta;
    public long timestamp;
    public long timestamp2;

    public Eve() {
    }

    /**
     * Fields are assigned by name, so the parameter order differs from the field order (testo
     * before html, datainizio before datafine, mesefine before annofine, citta before info).
     * Callers must follow this parameter list.
     */
    public Eve(int idevent,
            String titolo,
            String mese,
            String anno,
            String data,
            String location,
            String link,
            String testo,
            String html,
            String datainizio,
            String datafine,
            String mesefine,
            String annofine,
            String citta,
            String info,
            String banner_img,
            String banner_url,
            long timestamp,
            long timestamp2) {
        this.titolo=titolo;
        this.mese=mese;
        this.anno=anno;
        this.data=data;
        this.location=location;
        this.link=link;
        this.html=html;
        this.testo=testo;
        this.idevent=idevent;
        this.datafine=datafine;
        this.datainizio=datainizio;
        this.annofine=annofine;
        this.mesefine=mesefine;
        this.info=info;
        this.banner_img=banner_img;
        this.banner_url=banner_url;
        this.citta=citta;
        this.timestamp=timestamp;
        this.timestamp2=timestamp2;
    }
}
