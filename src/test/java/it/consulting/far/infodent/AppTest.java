package it.consulting.far.infodent;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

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

    static Thread mainThread() {
        return Looper.getMainLooper().getThread();
    }

    /** From now on, collects the threads that log a line holding the given text. */
    static List<Thread> threadsLogging(String text) {
        List<Thread> threads = new CopyOnWriteArrayList<>();
        ShadowLog.stream = new PrintStream(new OutputStream() {
            @Override public void write(int b) { }
            @Override public void write(byte[] b, int off, int len) {
                if (new String(b, off, len).contains(text)) threads.add(Thread.currentThread());
            }
        });
        return threads;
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
