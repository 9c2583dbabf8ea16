/*
 * Robolectric tests of HousePreferentialAct, started with no extras. With the city static set to
 * bj, the first test waits for the offer list and checks the title, the count, the first unit name
 * and the hidden empty view. It then pauses the activity and expects the static isDatabaseChanged
 * flag set. With gz the second test expects the empty view shown and an empty adapter.
 */
package com.ralsanex.platform.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** 购房特惠: the city's offers, as the new-house list's offer row opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class HousePreferentialActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 400 rounds of a 25 ms sleep and a main-looper idle; it returns quietly on timeout so
     * the callers' asserts report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheCitysOffersAndTellsTheFavouritesToReloadOnLeaving() throws InterruptedException {
        // These statics are read by the activity, so they are set before it is built; the flag
        // starts false so the pause below shows the change.
        AppContext.cityEN = "bj";
        AppContext.screenWidth = 720;
        HousePreferentialAct.isDatabaseChanged = false;
        // The controller is kept so the test can drive onPause once the list is checked.
        ActivityController<HousePreferentialAct> controller = Robolectric.buildActivity(HousePreferentialAct.class).setup();
        HousePreferentialAct activity = controller.get();
        ListView list = activity.findViewById(R.id.house_preferential_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals("购房特惠", activity.titleView.getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("城南花园", ((TextView) row.findViewById(R.id.house_preferential_item_unit_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.house_preferential_empty).getVisibility());

        // Pausing the activity is what must set the flag that PreferentialCollectionAct's tests
        // reset.
        controller.pause();
        assertTrue(HousePreferentialAct.isDatabaseChanged);
    }

    @Test
    public void aCityWithoutOffersSaysSo() throws InterruptedException {
        // gz has no offers, so the wait is on the empty view's visibility since the list stays
        // empty.
        AppContext.cityEN = "gz";
        HousePreferentialAct activity = Robolectric.buildActivity(HousePreferentialAct.class).setup().get();
        View empty = activity.findViewById(R.id.house_preferential_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.house_preferential_listview)).getAdapter().getCount());
    }
}
