/*
 * Sugar ORM record linking a description, a link and an options string to a company number.
 */
package it.consulting.far.infodent;

import com.orm.SugarRecord;

/**
 * company_id,descrizione,link,opzioni
 */
public class CompanyAttachment extends SugarRecord{

    /**
     * A plain int rather than an ORM relation, so records for a company are found by comparing
     * this number.
     */
    public int company_id;
    public String descrizione;
    public String link;
    public String options;

    public CompanyAttachment() {
    }

    public CompanyAttachment(int company_id,
            String descrizione,
            String link,
            String options) {
        this.company_id=company_id;
        this.descrizione=descrizione;
        this.link=link;
        this.options=options;
    }
}
