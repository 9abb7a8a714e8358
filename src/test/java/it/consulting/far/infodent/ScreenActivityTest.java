package it.consulting.far.infodent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest extends AppTest {

    @Test
    public void firstLaunchStoresTheCatalogAndOpensMain() {
        List<Thread> bannerDownloads = threadsLogging("YYYY listabanner");
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertNotSame(mainThread(), bannerDownloads.get(0));
        // Main opens once every feed, the banner's too, is stored, and only once.
        assertTrue(Ban.listAll(Ban.class).size() == 1 && Eve.listAll(Eve.class).size() == 3
                && New.listAll(New.class).size() == 2 && Com.listAll(Com.class).size() == 2 && Pro.listAll(Pro.class).size() == 3);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing() && !screen.progress.isShowing());
        screen.check("even");
        assertNull(shadowOf(screen).peekNextStartedActivity());
        Pro implant = Pro.find(Pro.class, "idproduct = ?", "1").get(0);
        assertTrue(implant.html.contains("catalogue.pdf"));
        assertEquals(3, ProductsAttachment.listAll(ProductsAttachment.class).size());
    }

    @Test
    public void firstLaunchOfflineOpensMainAtOnce() {
        ConnectivityManager network = (ConnectivityManager) MainActivityTest.main().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing() && !screen.progress.isShowing());
    }

    @Test
    public void laterLaunchOpensMainAfterTwoSecondsWithoutSyncing() throws Exception {
        new Pro(5, "Stored product", "Alfa Dental", "", "", 1, "", "", "", "", 0).save();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1900));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(1, Pro.listAll(Pro.class).size());
    }

    @Test
    public void attachmentsOfEachKindAreAppendedToTheHtml() throws Exception {
        seedCatalog();
        String aligner = Pro.find(Pro.class, "idproduct = ?", "2").get(0).html;
        assertTrue(aligner.startsWith("<p>Clear aligner system.</p>"));
        assertTrue(aligner.indexOf("<p>VIDEO</p>") < aligner.indexOf("<p>LINK</p>"));
        assertTrue(aligner.contains("youtube.png\">Demo video</a>") && aligner.contains("weblink.png\">Web site</a>"));
        assertTrue(Pro.find(Pro.class, "idproduct = ?", "1").get(0).html.contains("<p>DOCUMENTATION</p>"));
        assertEquals("<p>Zirconia abutment.</p>", Pro.find(Pro.class, "idproduct = ?", "3").get(0).html);
        assertTrue(Com.find(Com.class, "idcompany = ?", "1").get(0).html.contains("PDF-Icon.jpg\">Catalogue</a>"));
        assertTrue(New.find(New.class, "idnews = ?", "2").get(0).html.contains("weblink.png\">Web site</a>"));
        assertEquals(2, NewsAttachment.listAll(NewsAttachment.class).size());
    }

    @Test
    public void eventsWithABannerShowItAndThoseWithoutDoNot() throws Exception {
        seedCatalog();
        Eve expo = Eve.find(Eve.class, "idevent = ?", "1").get(0);
        Eve congress = Eve.find(Eve.class, "idevent = ?", "2").get(0);
        assertEquals("<p>Milan - Italy: 10-12 March 2030</p><p>http://static.catalog.example/img/event.png</p>"
                + "<p><a href=\"http://www.dental-expo.example\">http://www.dental-expo.example</a></p><p>The Milan dental expo.</p>", expo.html);
        assertEquals("<p>Cologne - Germany: 28 May - 2 June 2031</p><a href=\"http://www.ortho-congress.example\">"
                + "http://www.ortho-congress.example</a></p><p>The orthodontics congress.</p>", congress.html);
        assertEquals("false", congress.banner_img);
    }

    @Test
    public void aFeedWithABadDateOrAMissingFieldStoresNothingNew() throws Exception {
        seedCatalog();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).get();
        assertFalse(screen.updateProducts("[{\"id\":\"8\",\"nomeprodotto\":\"New one\",\"datapost\":\"soon\"}]"));
        assertFalse(screen.updateNews("[{\"id\":\"9\",\"azienda\":\"Gamma\",\"data\":\"2026-04-01\"},{\"azienda\":\"No id\"}]"));
        assertFalse(screen.updateEvents("[{\"id\":\"9\",\"descrizione\":\"Fair\",\"datainizio\":\"2030-01-01\"}]"));
        assertFalse(screen.updateBanner("[{\"tipo\":\"news\"}]"));
        assertEquals(3, Pro.listAll(Pro.class).size());
        assertEquals(2, New.listAll(New.class).size());
        assertEquals(3, Eve.listAll(Eve.class).size());
        assertTrue(Pro.find(Pro.class, "idproduct = ?", "8").isEmpty());
    }

    @Test
    public void aProductOrNewsWithoutADateIsStoredAsTheOldest() throws Exception {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).get();
        assertTrue(screen.updateProducts("[{\"id\":\"8\",\"nomeprodotto\":\"Undated\"},{\"id\":\"9\",\"datapost\":\"2026-01-01\"}]"));
        assertEquals(0, Pro.find(Pro.class, "idproduct = ?", "8").get(0).timestamp);
        assertTrue(screen.updateNews("[{\"id\":\"9\",\"azienda\":\"Gamma\"}]"));
        assertEquals(1, New.listAll(New.class).size());
    }
}
