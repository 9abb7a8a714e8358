package it.consulting.far.infodent;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest extends AppTest {

    @Test
    public void firstLaunchStoresTheCatalogAndOpensMain() {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        waitFor(() -> Ban.listAll(Ban.class).size() == 1 && Eve.listAll(Eve.class).size() == 3
                && New.listAll(New.class).size() == 2 && Com.listAll(Com.class).size() == 2 && Pro.listAll(Pro.class).size() == 3);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Pro implant = Pro.find(Pro.class, "idproduct = ?", "1").get(0);
        assertTrue(implant.html.contains("catalogue.pdf"));
        assertEquals(3, ProductsAttachment.listAll(ProductsAttachment.class).size());
    }
}
