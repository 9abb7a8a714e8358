/*
 * Opens MainActivity on the seeded catalog before each test and drives its four list pages as a
 * user would: tab taps, filter panels, search queries, row taps and the events date picker. Each
 * filter use is checked both ways. The toggle's drawable and the list's alpha change while the
 * panel is open, and change back once a row is picked. Titles and counts are read from the list
 * adapters, so they reflect what each page holds after filtering, not what is drawn.
 */
package it.consulting.far.infodent;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static it.consulting.far.infodent.MainActivityTest.page;
import static it.consulting.far.infodent.MainActivityTest.shownHtml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTest {

    /**
     * Created fresh for each test by openMain. Tests use it to find tabs and the current page.
     */
    MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Seeding first gives every page three products, two companies, two news items and three
        // events.
        seedCatalog();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view's child in its middle, through the view. */
    static void tap(View parent, View child) {
        // The child's centre in the parent's coordinates: for a child at left 40 and width 100, x
        // is 40 + 100 / 2 = 90.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the parent lets it route the touch to whatever child lies at that
        // point, as a real tap would. The down and the up 10 ms apart make a click, not a long
        // press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click to the main looper on the up event, so idling runs it before the
        // test checks.
        idle();
    }

    /** Taps the middle of a tab through the tab bar, where the tab's label lies over it. */
    View open(int tab) {
        View button = main.findViewById(tab);
        // The tab's grandparent is the tab bar, so the touch goes to whatever covers the tab's
        // centre, its label included.
        tap((View) button.getParent().getParent(), button);
        return page(main).getView();
    }

    static ListView list(View page, int id) {
        return (ListView) page.findViewById(id);
    }

    static String title(ListView list, int position) {
        Object row = list.getAdapter().getItem(position);
        // Any row that is not a productPageRow is cast to newsPageRow.
        return row instanceof productPageRow ? ((productPageRow) row).getTitle() : ((newsPageRow) row).getTitle();
    }

    static int drawableOf(View view) {
        // The resource id the background drawable was created from, as its shadow records it.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Opens a filter panel with its button, taps a row of it, and checks that the panel closed. */
    static void filter(View page, int button, int panel, int position) {
        View toggle = page.findViewById(button);
        toggle.performClick();
        // While the panel is open, the toggle shows roundbosel and the main list fades to 0.1.
        assertEquals(R.drawable.roundbosel, drawableOf(toggle));
        assertEquals(0.1f, page.findViewById(R.id.listView).getAlpha(), 0);
        // performItemClick calls the panel's item listener directly, with no touch dispatch and a
        // null row view.
        list(page, panel).performItemClick(null, position, position);
        assertEquals(R.drawable.roundedbo, drawableOf(toggle));
        assertEquals(1f, page.findViewById(R.id.listView).getAlpha(), 0);
    }

    static String panelRow(View page, int panel, int position) {
        // Filter panels hold simpleTextRow items, as shown by simpleListAdapter.
        return ((simpleTextRow) list(page, panel).getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void productsNewestFirstFilteredAndOpenedUpToTheirCompany() {
        View products = open(R.id.productstab);
        ListView list = list(products, R.id.listView);
        // Rows 0 and 2 are the two ends of the three products, newest first.
        assertEquals("Clear Aligner", title(list, 0));
        assertEquals("Titan Implant", title(list, 2));

        assertEquals("Orthodontics", panelRow(products, R.id.listView2, 2));
        // Panel row 2, checked above to be the category, keeps one product. Row 0 below brings all
        // three back.
        filter(products, R.id.button3, R.id.listView2, 2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Clear Aligner", title(list, 0));
        filter(products, R.id.button3, R.id.listView2, 0);
        assertEquals(3, list.getAdapter().getCount());

        assertEquals("Alfa Dental", panelRow(products, R.id.listView3, 1));
        // Picking the company in row 1 of the second panel leaves two products, both from that
        // company.
        filter(products, R.id.button4, R.id.listView3, 1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Zirconia Abutment", title(list, 0));

        list.performItemClick(null, 0, 0);
        idle();
        View detail = page(main).getView();
        assertTrue(page(main) instanceof DettaglioProductsFragment);
        assertTrue(shownHtml(detail, R.id.webView3).contains("Zirconia abutment."));
        // button6 is visible on this product's detail and opens its company's page.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button6).getVisibility());
        detail.findViewById(R.id.button6).performClick();
        idle();
        assertTrue(page(main) instanceof dettagliocompanyfragment);
        assertTrue(shownHtml(page(main).getView(), R.id.webView).contains("Alfa Dental makes implants."));
    }

    @Test
    public void companiesFilteredSearchedAndOpenedWithTheirProducts() {
        View companies = open(R.id.companytab);
        ListView list = list(companies, R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        filter(companies, R.id.button3, R.id.listView2, 2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beta Medical", title(list, 0));

        SearchView search = (SearchView) companies.findViewById(R.id.searchView2);
        // The query matches regardless of case, and passing true submits it.
        search.setQuery("alfa", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Alfa Dental", title(list, 0));
        // An empty, unsubmitted query restores two rows even though the panel filter had left one.
        // So a search starts from every company and also reacts to text changes, not only to
        // submits.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());

        assertEquals("Alfa Dental", title(list, 1));
        list.performItemClick(null, 1, 1);
        idle();
        View detail = page(main).getView();
        assertTrue(page(main) instanceof dettagliocompanyfragment);
        assertTrue(shownHtml(detail, R.id.webView).contains("Alfa Dental makes implants."));

        ImageView arrow = (ImageView) detail.findViewById(R.id.imageView14);
        // The arrow image changes at once, while the height animation needs looper time, so 500 ms
        // are idled before the height is read.
        detail.findViewById(R.id.button7).performClick();
        assertEquals(R.drawable.freccia2, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // 300 is the height toraise reaches once the animation ends.
        assertEquals(300, detail.findViewById(R.id.toraise).getHeight());

        RecyclerView strip = (RecyclerView) detail.findViewById(R.id.lvItems);
        assertEquals(2, strip.getAdapter().getItemCount());
        View second = strip.getChildAt(1);
        // The tap goes through the RecyclerView, so the item's own touch and click handling opens
        // the product.
        tap(strip, second);
        assertTrue(page(main) instanceof DettaglioProductsFragment);
        String tapped = ((android.widget.TextView) second.findViewById(R.id.titolo)).getText().toString();
        // The detail html wraps the product's title in an h1, so the tapped row's title is looked
        // for between ">" and "</h1>".
        assertTrue(shownHtml(page(main).getView(), R.id.webView3).contains(">" + tapped + "</h1>"));
    }

    @Test
    public void newsNewestFirstFilteredByMonthSearchedAndOpened() {
        View news = open(R.id.newstab);
        ListView list = list(news, R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Beta Medical wins a design award", title(list, 0));
        assertEquals(1f, main.findViewById(R.id.newstab).getAlpha(), 0);

        // Month panel rows are year-month pairs, such as "2026-January" at row 2, with "All" at
        // row 0.
        assertEquals("2026-January", panelRow(news, R.id.listView2, 2));
        filter(news, R.id.button3, R.id.listView2, 2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Alfa Dental opens a new plant", title(list, 0));
        assertEquals("All", panelRow(news, R.id.listView2, 0));
        filter(news, R.id.button3, R.id.listView2, 0);
        assertEquals(2, list.getAdapter().getCount());

        SearchView search = (SearchView) news.findViewById(R.id.searchView3);
        search.setQuery("award", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beta Medical wins a design award", title(list, 0));
        // A query that matches nothing leaves the list empty.
        search.setQuery("no such news", true);
        assertEquals(0, list.getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(page(main) instanceof PlaceholderDettaglioFragment);
        assertTrue(shownHtml(page(main).getView(), R.id.webView).contains("Demo video"));
    }

    @Test
    public void eventsComingOnlyFilteredSearchedAndOpenedWithTheirBanner() {
        View events = open(R.id.eventstab);
        ListView list = list(events, R.id.listView);
        // Only two of the three stored events are listed, the coming ones, soonest first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dental Expo", title(list, 0));
        assertEquals("Ortho Congress", title(list, 1));

        SearchView search = (SearchView) events.findViewById(R.id.searchView);
        // The query matches the event's place, not only its title, and ignores case.
        search.setQuery("germany", true);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ortho Congress", title(list, 0));
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getCount());

        assertEquals("2030-March", panelRow(events, R.id.listView5, 1));
        // Row 1 of the month panel keeps the single event of March 2030.
        filter(events, R.id.button3, R.id.listView5, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dental Expo", title(list, 0));

        assertEquals("Germany", panelRow(events, R.id.listView6, 1));
        // The place filter shows the other event although the month filter had left only one, so
        // each new panel pick starts from all events.
        filter(events, R.id.button5, R.id.listView6, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ortho Congress", title(list, 0));
        filter(events, R.id.button5, R.id.listView6, 0);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(page(main) instanceof PlaceholderDettaglioFragment);
        // The event's banner is shown in the detail as an img tag whose source is the banner
        // file's full address.
        assertTrue(shownHtml(page(main).getView(), R.id.webView).contains("<img src=\"http://static.catalog.example/img/event.png\">"));
    }

    static void press(DatePickerDialog dialog, int button) {
        // The click may post work, so press idles the looper before returning.
        dialog.getButton(button).performClick();
        idle();
    }

    DatePickerDialog pick(View events, int year, int month) {
        events.findViewById(R.id.button8).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so pick(events, 2031, 5) selects 1 June 2031.
        dialog.updateDate(year, month, 1);
        return dialog;
    }

    @Test
    public void datePickerListsTheEventsOfTheMonthOrAllAgain() {
        View events = open(R.id.eventstab);
        ListView list = list(events, R.id.listView);

        // June 2031 keeps one event.
        press(pick(events, 2031, 5), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ortho Congress", title(list, 0));

        // Cancel brings both events back, whatever date was picked.
        press(pick(events, 2031, 0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());

        // March 2030 keeps one event, and no no-results toast is shown.
        press(pick(events, 2030, 2), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dental Expo", title(list, 0));
        assertFalse("No results for your search".equals(ShadowToast.getTextOfLatestToast()));

        // August 2029 has no events: the list shows all of them again and a toast says there are
        // no results.
        press(pick(events, 2029, 7), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("No results for your search", ShadowToast.getTextOfLatestToast());
    }
}
