package it.consulting.far.infodent;

/**
 * One row of a filter panel: a category, company, month or place, shown as plain text.
 */
public class simpleTextRow {

    private String title;

    public simpleTextRow(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
