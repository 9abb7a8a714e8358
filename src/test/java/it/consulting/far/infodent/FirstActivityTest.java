/*
 * Drives FirstActivity. The first test waits for its start-up sync to fill the database and the
 * companies strip, and checks from the thread that logged the products response that the download
 * ran off the main thread. It then taps a company and two tabs. The second test opens the drawer
 * without animation, taps its second section and reads the position back from the log.
 */
package it.consulting.far.infodent;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static it.consulting.far.infodent.MainActivityTest.shownHtml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest extends AppTest {

    @Test
    public void syncsDataPhpShowsTheCompaniesStripAndOpensTheTappedCompany() {
        // Must be called before the activity starts, since only log lines written after this call
        // are collected.
        List<Thread> downloaders = threadsLogging("RESPONSE updateproducts");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Database db = new Database(first);
        // The strip is the first child of hListView1. Two children there mean both companies are
        // on screen, not only stored.
        waitFor(() -> db.getAllEvents().size() == 3 && first.findViewById(R.id.hListView1) != null
                && ((ViewGroup) ((ViewGroup) first.findViewById(R.id.hListView1)).getChildAt(0)).getChildCount() == 2);
        // The thread that logged the products response is not the main looper's thread.
        assertNotSame(mainThread(), downloaders.get(0));
        assertEquals(3, db.getAllProducts().size());
        assertEquals(2, db.getAllNews().size());
        assertEquals(3, db.getAllEvents().size());
        assertEquals("Beta Medical", db.getAllCompany().get(0).getTitolo());

        ViewGroup strip = (ViewGroup) ((ViewGroup) first.findViewById(R.id.hListView1)).getChildAt(0);
        // Tapping child 1 of the strip opens that company's detail page, checked by its html.
        strip.getChildAt(1).performClick();
        idle();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PlaceholderDettaglioFragment);
        assertTrue(shownHtml(first.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView(), R.id.webView)
                .contains("Alfa Dental makes implants."));

        first.findViewById(R.id.productstab).performClick();
        idle();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ProductPageFragment);
        first.findViewById(R.id.hometab).performClick();
        idle();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PlaceholderFragment);
    }

    @Test
    public void drawerSectionTapReachesTheActivity() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) first.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, without animation, so isDrawerOpen is already
        // true on the next line.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationDrawerFragment nav = (NavigationDrawerFragment) first.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        assertTrue(nav.isDrawerOpen());
        ListView sections = (ListView) nav.getView();
        assertEquals("Products", sections.getAdapter().getItem(1));
        sections.performItemClick(null, 1, 1);
        // "1" is the position of the Products row tapped above, logged under the tag "position"
        // once the tap reaches the host.
        assertEquals("1", ShadowLog.getLogsForTag("position").get(0).msg);
    }
}
