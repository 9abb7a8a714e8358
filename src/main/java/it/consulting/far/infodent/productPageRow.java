/*
 * Holds the fields of one product entry: title, logo, name, body text, three category fields, comp
 * and html, each with a getter and setter. The ten-argument constructor takes idcompany first and
 * stores it in a public field that has no accessor. The nine-argument constructor leaves idcompany
 * null.
 */
package it.consulting.far.infodent;

public class productPageRow {

    private String title;
    private String logo;
    private String name;
    private String testo;
    /**
     * The three category slots are independent, each with its own getter and setter; none is
     * derived from another.
     */
    private String cat;
    private String cat2;
    private String cat3;
    private String comp;
    private String html;
    /**
     * Public and read directly. It stays null when the nine-argument constructor is used.
     */
    public String idcompany;

    public productPageRow(String title, String logo, String name,  String testo, String cat, String cat2, String cat3, String comp, String html) {

        this.logo = logo;
        this.title = title;
        this.name=name;
        this.testo=testo;
        this.cat=cat;
        this.cat2=cat2;
        this.cat3=cat3;
        this.comp=comp;
        this.html=html;


    }

    public productPageRow(String idcompany,String title, String logo, String name, String testo, String cat, String cat2, String cat3, String comp, String html) {

        this.logo = logo;
        this.title = title;
        this.name=name;
        this.testo=testo;
        this.cat=cat;
        this.cat2=cat2;
        this.cat3=cat3;
        this.comp=comp;
        this.html=html;
        this.idcompany=idcompany;


    }

    public String getTesto() {
        return testo;
    }
    public void setTesto(String testo) {
        this.testo = testo;
    }

    public String getHtml() {
        return html;
    }
    public void setHtml(String html) {
        this.html = html;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCat() {
        return cat;
    }
    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getCat2() {
        return cat2;
    }
    public void setCat2(String cat2) {
        this.cat2 = cat2;
    }

    public String getComp() {
        return comp;
    }
    public void setComp(String comp) {
        this.comp = comp;
    }

    public String getCat3() {
        return cat3;
    }
    public void setCat3(String cat3) {
        this.cat3 = cat3;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the title twice, separated by a newline.
     */
    @Override
    public String toString() {
        return title + "\n" +  title;
    }

}
