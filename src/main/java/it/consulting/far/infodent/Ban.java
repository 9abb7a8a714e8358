/*
 * Sugar ORM record storing a type, a link and image bytes; the ORM needs the empty constructor.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

public class Ban extends SugarRecord{

    private String tipo;
    private String link;
    private byte[] img;

    public Ban() {
    }

    public Ban(String tipo, String link, byte[] img) {
        this.tipo=tipo;
        this.link=link;
        this.img=img;
    }

}
