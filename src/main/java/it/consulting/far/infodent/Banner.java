/*
 * Plain bean with the same three fields as Ban (type, link, image bytes), but it is not a Sugar
 * record and exposes getters and setters.
 */
package it.consulting.far.infodent;

public class Banner{

    private String tipo;
    private String link;
    private byte[] img;

    public Banner() {
    }

    public Banner(String tipo, String link, byte[] img) {
        this.tipo=tipo;
        this.link=link;
        this.img=img;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public String getTipo() {
        return tipo;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public byte[] getImg() {
        return img;
    }
}
