/*
 * Holds the fields of one news entry, with a getter and a setter for each. The six-argument
 * constructor, which the news page uses, fills title, mese, anno, data, testo and html. It leaves
 * link, location, bannerimg and bannerurl null; only the ten-argument constructor fills those.
 */
package it.consulting.far.infodent;

public class newsPageRow {

    private String title;
    private String mese;
    private String anno;
    private String data;
    private String link;
    private String testo;
    private String location;
    private String html;
    /**
     * Reached through getBanner and setBanner, whose names differ from this field's name.
     */
    private String bannerimg;
    private String bannerurl;


    public newsPageRow(String title, String mese, String anno, String data, String testo, String html) {

        this.title = title;
        this.mese=mese;
        this.anno=anno;
        this.data=data;
        this.testo=testo;
        this.html=html;


    }

    /**
     * Argument order differs from field order: testo and html come before link, location,
     * bannerimg and bannerurl.
     */
    public newsPageRow(String title, String mese, String anno, String data,String testo,String html, String link, String location,String bannerimg,String bannerurl) {

        this.title = title;
        this.mese=mese;
        this.anno=anno;
        this.data=data;
        this.testo=testo;
        this.html=html;
        this.link=link;
        this.location=location;
        this.bannerimg=bannerimg;
        this.bannerurl=bannerurl;


    }


    public String getTesto() {
        return testo;
    }
    public void setTesto(String testo) {
        this.testo = testo;
    }

    public String getBanner() {
        return bannerimg;
    }
    public void setBanner(String bannerimg) {
        this.bannerimg = bannerimg;
    }

    public String getBannerurl() {
        return bannerurl;
    }
    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getMese() {
        return mese;
    }
    public void setMese(String mese) {
        this.mese = mese;
    }

    public String getLink() {
        return link;
    }
    public void setLink(String link) {
        this.link = link;
    }

    public String getAnno() {
        return anno;
    }
    public void setAnno(String anno) {
        this.anno = anno;
    }

    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }

    public void setHtml(String html) {
        this.html = html;
    }
    public String getHtml() {
        return html;
    }

    /**
     * Repeats the title on two lines instead of combining different fields.
     */
    @Override
    public String toString() {
        return title + "\n" +  title;
    }

}
