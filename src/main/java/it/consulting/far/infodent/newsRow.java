package it.consulting.far.infodent;

/**
 * One news item or event of the home page: its title and its text.
 */
public class newsRow {

    private String title;
    private String testo;

    public newsRow(String title, String testo) {
        this.title = title;
        this.testo = testo;
    }

    public String getTitle() {
        return title;
    }

    public String getTesto() {
        return testo;
    }
}
