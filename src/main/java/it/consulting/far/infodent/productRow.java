package it.consulting.far.infodent;

/**
 * One company or product of a horizontal strip: its image url and its title.
 */
public class productRow {

    private String imageId;
    private String title;

    public productRow(String imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }
}
