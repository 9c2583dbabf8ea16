/*
 * Opens the help-search page, switches the price choice from unit price to total price, and
 * presses done without choosing anything. It then checks the intent the page starts and that the
 * page closes itself.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpSearchHouseActivityTest {

    @Test
    public void choosingTotalPriceSwapsTheCloudsAndDoneOpensTheListWithTheEmptyChoices() {
        HelpSearchHouseActivity activity = Robolectric.buildActivity(HelpSearchHouseActivity.class).setup().get();
        View total = activity.findViewById(R.id.total_price_text);
        View unit = activity.findViewById(R.id.unit_price_text);
        // Unit price is the selection the page opens with.
        assertTrue(unit.isSelected());
        assertFalse(total.isSelected());

        total.performClick();
        // idleFor advances the looper's clock by one second, so work that the click posted with a
        // delay also runs before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(total.isSelected());
        assertFalse(unit.isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.unit_price_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.total_price_list).getVisibility());

        activity.findViewById(R.id.mComplete_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpSearchHouseListActivity.class.getName(), next.getComponent().getClassName());
        // With nothing chosen, both extras are present as empty strings; a missing key would make
        // getStringExtra return null and fail these checks.
        assertEquals("", next.getStringExtra("price_sum"));
        assertEquals("", next.getStringExtra("housetype"));
        // Done both starts the list and finishes this page, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
