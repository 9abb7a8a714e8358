/*
 * Writes rows through Database's add methods and reads them back through its getters, joining the
 * fields with "|" so that one comparison checks every column in order. Each test also checks the
 * id lookups for present and absent ids, and that the empty methods clear their tables. Because
 * AppTest starts each test from an empty database file, counts such as one product are exact.
 */
package it.consulting.far.infodent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTest {

    /**
     * One Database per test, on the test application's context.
     */
    final Database db = new Database(RuntimeEnvironment.getApplication());

    @Test
    public void productsAndCompaniesComeBackFieldByField() {
        db.addProducts(new Products(4, "Drill", "Alfa Dental", "A drill", "<p>Drill</p>", 1, "Tools", "Small", "Steel", "img/drill.png"));
        db.addCompany(new Products(1, "Alfa Dental", "Alfa Dental", "Implants", "<p>Alfa</p>", 1, "Implants", "", "", "img/alfa.png", "yes"));
        Products drill = db.getProductsfromId(4).get(0);
        assertEquals("Drill|Alfa Dental|A drill|<p>Drill</p>|1|Tools|Small|Steel|img/drill.png", drill.getTitolo() + "|" + drill.getData()
                + "|" + drill.getTesto() + "|" + drill.getHtml() + "|" + drill.getCompany_id() + "|" + drill.getCategory() + "|"
                + drill.getCategory2() + "|" + drill.getCategory3() + "|" + drill.getMiniimg());
        Products alfa = db.getCompanyfromId(1).get(0);
        assertEquals("Alfa Dental|<p>Alfa</p>|img/alfa.png|yes", alfa.getTitolo() + "|" + alfa.getHtml() + "|" + alfa.getMiniimg() + "|" + alfa.getAttach());
        // After both adds the products table still holds one row, so companies are stored apart
        // from products.
        assertEquals(1, db.getAllProducts().size());
        assertTrue(db.searchProductsfromId(4) && db.searchCompanyfromId(1));
        assertFalse(db.searchProductsfromId(5));
        // An unknown id gives an empty list, not null or an exception.
        assertTrue(db.getProductsfromId(5).isEmpty());
        db.emptyPRoducts();
        db.emptyCompany();
        assertTrue(db.getAllProducts().isEmpty() && db.getAllCompany().isEmpty());
    }

    @Test
    public void newsEventsAndBannerComeBackFieldByField() {
        db.addNews(new eventsnews(2, "Award", "March", "2026", "2026-03-12", "", "", "Design award", "<p>Award</p>"));
        db.addNews(new eventsnews(3, "Plant", "January", "2026", "2026-01-20", "", "", "New plant", "<p>Plant</p>"));
        db.addEvents(new eventsnews(1, "Expo", "March", "2030", "10 March", "Italy", "http://expo", "", "<p>Expo</p>",
                "2030-03-10", "2030-03-12", "March", "2030", "Milan", "Info", "banner.png"));
        eventsnews award = db.getNewsfromId(2).get(0);
        assertEquals("Award|March|2026|2026-03-12|Design award|<p>Award</p>", award.getTitolo() + "|" + award.getMese() + "|"
                + award.getAnno() + "|" + award.getData() + "|" + award.getTesto() + "|" + award.getHtml());
        // getAllNews does not follow insertion order here: the news with id 3 and the earlier
        // date, added second, comes first.
        assertEquals("Plant", db.getAllNews().get(0).getTitolo());
        eventsnews expo = db.getEventsfromId(1).get(0);
        assertEquals("Expo|Italy|http://expo|<p>Expo</p>|2030-03-10|2030-03-12|March|2030|Milan|Info|banner.png", expo.getTitolo() + "|"
                + expo.getLocation() + "|" + expo.getLink() + "|" + expo.getHtml() + "|" + expo.getDataInizio() + "|" + expo.getDataFine()
                + "|" + expo.getMesefine() + "|" + expo.getAnnofine() + "|" + expo.getCitta() + "|" + expo.getInfo() + "|" + expo.getBanner());
        // With one stored event, getTreEvents returns one row.
        assertEquals(1, db.getTreEvents().size());
        assertTrue(db.searchNewsfromId(3) && db.searchEventsfromId(1));
        assertFalse(db.searchNewsfromId(9) || db.searchEventsfromId(9) || db.searchCompanyfromId(9));
        db.emptyNews();
        db.emptyEvents();
        assertTrue(db.getAllNews().isEmpty() && db.getAllEvents().isEmpty());

        db.addBanner(new Banner("news", "2", new byte[]{1, 2, 3}));
        Banner banner = db.getBanner();
        // Three image bytes come back as a length of 3, so the blob is stored whole.
        assertEquals("news|2|3", banner.getTipo() + "|" + banner.getLink() + "|" + banner.getImg().length);
        db.emptyBanner();
        // After emptyBanner, getBanner still returns an object, with tipo "NULL" standing for no
        // banner.
        assertEquals("NULL", db.getBanner().getTipo());
    }
}
