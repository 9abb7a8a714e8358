/*
 * Launches ScreenActivity under the test runner and takes a picture of it. It then polls the main
 * looper until ScreenActivity asks to start another activity, builds MainActivity from that same
 * intent, gives it a second of looper time and pictures it too. The folder for the database file
 * at its device path is made before anything starts. screenshot draws the window's root view into
 * an ARGB bitmap and writes it as a PNG named after the screen.
 */
package it.consulting.far.infodent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as its host: the launcher ScreenActivity with
 * its first sync against the catalog server, then the MainActivity that it starts. A screenshot
 * of each screen goes under target/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File db = new File("/data/data/it.consulting.far.infodent/files/database/data.db");
        db.getParentFile().mkdirs();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        screenshot(screen, "screen");
        Intent next = null;
        // At most 600 rounds of 50 ms looper time plus 50 ms real sleep, about a minute in all,
        // ending as soon as an intent appears. The real sleep gives other threads wall-clock time
        // to finish and post back to the main looper.
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            next = shadowOf(screen).getNextStartedActivity();
        }
        // Building from the intent that ScreenActivity started keeps its extras, as a real launch
        // would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(main, "main");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size comes from the last layout pass, so the root must already be laid out. A zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must exist there. PNG is
        // lossless, so the quality of 100 has no effect.
        File file = new File("target", name + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
