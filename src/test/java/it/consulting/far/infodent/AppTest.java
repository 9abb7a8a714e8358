package it.consulting.far.infodent;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test from an empty Database file at its device path, with the catalog server of
 * stubs/ answering, and waits for the app's network callbacks on the main looper.
 */
public abstract class AppTest {

    static final File DB = new File("/data/data/it.consulting.far.infodent/files/database/data.db");

    @Before
    public void emptyDatabaseAndServer() throws Exception {
        DB.getParentFile().mkdirs();
        DB.delete();
        DB.createNewFile();
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", 80)) {
                return;
            } catch (Exception e) {
                if (i > 300) throw e;
                Thread.sleep(100);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks one at a time, so a check sees the state that met it, no later. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            while (!done.getAsBoolean() && !shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Stores the catalog server's feeds through ScreenActivity's own parsers. */
    static void seedCatalog() throws Exception {
        ScreenActivity screen = org.robolectric.Robolectric.buildActivity(ScreenActivity.class).get();
        String app = "http://app.catalog.example/app/";
        screen.updateProducts(get(app + "showroom_product"));
        screen.updateCompany(get(app + "showroom_company"));
        screen.updateNews(get(app + "news"));
        screen.updateEvents(get(app + "calendars_tradeshow"));
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
