/*
 * Exercises MainActivity either on a catalog seeded through ScreenActivity's parsers or on an
 * empty one. It covers the home page's lists and taps, each tab's page and alpha, how the "avvio"
 * preference tells a first launch from a later one, push registration, notification intents and
 * the detail activity. page and shownHtml are shared with the other page tests. main gives the
 * application context for work done before any activity exists.
 */
package it.consulting.far.infodent;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    static Fragment page(MainActivity main) {
        // The fragment in frameLayout is the current content page; tab taps and row taps replace
        // it.
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    static String shownHtml(View root, int webView) {
        // Reads what the WebView's shadow recorded for its last loadDataWithBaseURL call, so only
        // HTML loaded that way is seen.
        return shadowOf((WebView) root.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void homeListsNewsAndComingEventsAndOpensTheTappedOne() throws Exception {
        // Seeding must come before the activity is built, because the home page queries the tables
        // when its view is created.
        seedCatalog();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main).getView();
        ListView news = (ListView) home.findViewById(R.id.listView);
        ListView events = (ListView) home.findViewById(R.id.listView2);
        assertEquals(2, news.getAdapter().getCount());
        assertEquals("Beta Medical wins a design award", ((newsRow) news.getAdapter().getItem(0)).getTitle());
        // Two of the three seeded events are listed: those the home page's query finds not yet
        // over.
        assertEquals(2, events.getAdapter().getCount());
        assertEquals("Dental Expo", ((newsRow) events.getAdapter().getItem(0)).getTitle());
        assertEquals(1f, main.findViewById(R.id.hometab).getAlpha(), 0);

        // The second event row opens its detail, recognised by that event's title in the html.
        events.performItemClick(events.getChildAt(1), 1, 1);
        idle();
        assertTrue(page(main) instanceof PlaceholderDettaglioFragment);
        assertTrue(shownHtml(page(main).getView(), R.id.webView).contains("Ortho Congress"));
    }

    @Test
    public void eachTabOpensItsPageAndHighlightsItself() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and pages are parallel arrays. Home comes last, so the loop also checks the return
        // to the home page.
        int[] tabs = {R.id.productstab, R.id.companytab, R.id.newstab, R.id.eventstab, R.id.hometab};
        Class<?>[] pages = {ProductPageFragment.class, companyPageFragment.class, newsPageFragment.class,
                eventsPageFragment.class, PlaceholderFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertTrue(pages[i].isInstance(page(main)));
            for (int tab : tabs) {
                // After each tap the tapped tab is fully opaque and every other tab is at half
                // alpha.
                assertEquals(tab == tabs[i] ? 1f : 0.5f, main.findViewById(tab).getAlpha(), 0);
            }
        }
    }

    @Test
    public void laterLaunchReplacesTheStoredCatalog() throws Exception {
        seedCatalog();
        // A product id that no feed holds. Its removal shows that the stored catalog was replaced
        // rather than merged.
        new Pro(99, "Stale product", "Gone", "", "", 9, "", "", "", "", 0).save();
        // "secondo" marks a later launch. commit writes it synchronously, so the activity reads it
        // when it starts.
        main().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("avvio", "secondo").commit();
        List<Thread> bannerDownloads = threadsLogging("YYYY listabanner");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the stale product is gone and exactly one banner is stored, running looper
        // tasks meanwhile.
        waitFor(() -> Pro.find(Pro.class, "idproduct = ?", "99").isEmpty() && Ban.listAll(Ban.class).size() == 1);
        assertNotSame(mainThread(), bannerDownloads.get(0));
        // The counts equal those of the seeded feeds, so the refresh neither kept the stale row
        // nor doubled any rows.
        assertEquals(3, Pro.listAll(Pro.class).size());
        assertEquals(2, Com.listAll(Com.class).size());
        assertEquals(2, New.listAll(New.class).size());
        assertEquals(3, Eve.listAll(Eve.class).size());
    }

    @Test
    public void firstLaunchMarksTheNextOneAsLaterWithoutRefreshing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default "primo" stands for an unset key; after a first launch the stored value is
        // "secondo".
        assertEquals("secondo", main.getSharedPreferences("app", Context.MODE_PRIVATE).getString("avvio", "primo"));
        // A first launch fetches nothing, so the product table stays empty.
        assertTrue(Pro.listAll(Pro.class).isEmpty());
    }

    @Test
    public void registersWithThePushServiceAndSendsTheIdToTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id = "YOUR_GCM_SENDER_ID-it.consulting.far.infodent";
        // The id is read from the "MainActivity" preferences file under registration_id, with an
        // empty default until it is stored.
        waitFor(() -> id.equals(main.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getString("registration_id", "")));
        waitFor(() -> {
            try {
                // Finding the id on the server's getid.php page shows that the app sent it there.
                return get("http://static.example/getid.php").contains(id);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The registration task has ended: a later task on the same serial executor runs.
        CountDownLatch later = new CountDownLatch(1);
        // If the registration task had not ended, this runnable would queue behind it and the
        // await would fail after 5 seconds.
        AsyncTask.execute(later::countDown);
        assertTrue(later.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void notificationOpensTheItemItNamesAndIgnoresOthers() {
        Database db = new Database(main());
        // Stored before the activity exists, through the application context.
        db.addProducts(new Products(7, "Bite Splint", "Alfa Dental", "Splint", "<p>Bite splint</p>", 1, "Ortho", "", "", ""));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        // No product 8 is stored, so this intent is ignored and the home page stays.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("tipo", "showroom_product").putExtra("id", "8"));
        idle();
        assertTrue(page(main) instanceof PlaceholderFragment);

        // Product 7 is stored, so its detail page replaces the home page and shows its html.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("tipo", "showroom_product").putExtra("id", "7"));
        idle();
        assertTrue(page(main) instanceof PlaceholderDettaglioFragment);
        assertTrue(shownHtml(page(main).getView(), R.id.webView).contains("<p>Bite splint</p>"));
    }

    @Test
    public void callDettaglioShowsTheTitleAndHtmlInTheDetailActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // callDettaglio starts Dettaglio2Activity instead of swapping a fragment; that intent is
        // then used to build the detail activity.
        main.callDettaglio("Open day", "<p>Come and see</p>");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Dettaglio2Activity.class.getName(), intent.getComponent().getClassName());
        Dettaglio2Activity detail = Robolectric.buildActivity(Dettaglio2Activity.class, intent).setup().get();
        View page = detail.getSupportFragmentManager().findFragmentById(R.id.toput).getView();
        assertEquals("Open day", ((TextView) page.findViewById(R.id.titolo)).getText().toString());
        assertEquals("<p>Come and see</p>", shownHtml(page, R.id.webView2));
    }

    static Context main() {
        // Shared application context for stores and preferences read before or apart from an
        // activity.
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
