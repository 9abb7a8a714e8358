/*
 * Plain data holder for an event. It stores title, month, year, date, location, link, html, text
 * and an int id, plus optional start and end dates, end month and year, city, info and a banner.
 * Three constructors set growing subsets of the fields, and setters and getters cover each of
 * them. Fields that are not set stay null, and id stays 0.
 */
package it.consulting.far.infodent;

public class eventsnews {

    private String titolo;
    private String mese;
    private String anno;
    private String data;
    private String location;
    private String link;
    private String html;
    private String testo;
    private int id;
    private String datafine;
    private String datainizio;
    private String annofine;
    private String mesefine;
    private String info;
    private String banner;
    private String citta;

    /**
     * Leaves every String null and id at 0. The setters then fill the fields one by one.
     */
    public eventsnews(){ }

    /**
     * Sets only the nine base fields, and the range, citta, info and banner fields stay null.
     * testo comes before html in the arguments.
     */
    public eventsnews( int id,String titolo, String mese, String anno, String data,String location,String link,String testo,String html){

        this.titolo = titolo;
        this.mese = mese;
        this.anno = anno;
        this.data = data;
        this.location = location;
        this.link = link;
        this.html = html;
        this.testo = testo;
        this.id = id;
    }

    /**
     * The range arguments come in the order dataInizio, datafine, mesefine, annofine. Passing a,
     * b, c, d yields getDataInizio a, getDataFine b, getMesefine c and getAnnofine d.
     */
    public eventsnews( int id,String titolo, String mese, String anno, String data,String location,String link,String testo,String html, String dataInizio,String datafine,String mesefine, String annofine){

        this.titolo = titolo;
        this.mese = mese;
        this.anno = anno;
        this.data = data;
        this.location = location;
        this.link = link;
        this.html = html;
        this.testo = testo;
        this.id = id;
        this.datafine = datafine;
        this.datainizio = dataInizio;
        this.annofine = annofine;
        this.mesefine = mesefine;
    }

    /**
     * The last three arguments are citta, info and banner in that order, while the fields are
     * declared as info, banner, citta. Passing them in declaration order would swap their values.
     */
    public eventsnews( int id,String titolo, String mese, String anno, String data,String location,String link,String testo,String html, String dataInizio,String datafine,String mesefine, String annofine, String citta, String info, String banner){

        this.titolo = titolo;
        this.mese = mese;
        this.anno = anno;
        this.data = data;
        this.location = location;
        this.link = link;
        this.html = html;
        this.testo = testo;
        this.id = id;
        this.datafine = datafine;
        this.datainizio = dataInizio;
        this.annofine = annofine;
        this.mesefine = mesefine;
        this.info = info;
        this.banner = banner;
        this.citta = citta;
    }

    public void setID(int in) {
        this.id = in;
    }

    public void setTitolo(String text) {
        this.titolo = text;
    }

    public void setMese(String text) {
        this.mese = text;
    }

    public void setAnno(String text) {
        this.anno = text;
    }

    public void setData(String text) {
        this.data = text;
    }

    public void setLocation(String text) {
        this.location = text;
    }

    public void setLink(String text) {
        this.link = text;
    }

    public void setHtml(String text) {
        this.html = text;
    }

    public void setTesto(String text) {
        this.testo = text;
    }

    /**
     * Writes datainizio, the same field the longer constructors fill from their dataInizio
     * argument.
     */
    public void setDataInizio(String text) { this.datainizio = text; }

    public void setDataFine(String text) { this.datafine = text; }

    public void setMesefine(String text) {
        this.mesefine = text;
    }

    public void setAnnofine(String text) {
        this.annofine = text;
    }

    public void setCitta(String text) {
        this.citta = text;
    }

    public void setBanner(String text) {
        this.banner = text;
    }

    public void setInfo(String text) {
        this.info = text;
    }


    /**
     * Returns null unless one of the two longer constructors or setDataInizio has set it. The
     * other getters behave the same for their own fields.
     */
    public String getDataInizio() {
        return this.datainizio;
    }

    public String getDataFine() {
        return this.datafine;
    }

    /**
     * Returns 0 for an object built with the no-argument constructor and never given an id through
     * setID.
     */
    public int getID() {
        return this.id;
    }

    public String getTitolo() {
        return this.titolo;
    }

    public String getMese() {
        return this.mese;
    }

    public String getAnno() {
        return this.anno;
    }

    public String getData() {
        return this.data;
    }

    public String getLocation() {
        return this.location;
    }

    public String getLink() {
        return this.link;
    }

    public String getHtml() {
        return this.html;
    }

    public String getTesto() {
        return this.testo;
    }

    public String getMesefine() {
        return this.mesefine;
    }

    public String getAnnofine() {
        return this.annofine;
    }

    public String getCitta() {
        return this.citta;
    }

    public String getBanner() {
        return this.banner;
    }

    public String getInfo() {
        return this.info;
    }
}
