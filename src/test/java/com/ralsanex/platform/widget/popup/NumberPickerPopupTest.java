/*
 * Shows NumberPickerPopup at the bottom of the decor view, sets its wheel to index 2 and taps
 * confirm. The confirm listener must receive the index and the wheel's item at that index, "3",
 * and the popup must then dismiss itself.
 */
package com.ralsanex.platform.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerPopupTest {

    @Test
    public void confirmReportsTheNumberChosenOnTheWheelAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberPickerPopup popup = new NumberPickerPopup(activity);
        final int[] chosenIndex = {-1};
        final String[] chosenValue = {null};
        popup.setOnConfirmListener((index, value) -> {
            chosenIndex[0] = index;
            chosenValue[0] = value;
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        WheelItemView wheel = popup.getContentView().findViewById(R.id.wv_number);
        // The selection is set on the wheel directly, not by a scroll gesture.
        wheel.setSelectedIndex(2);
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();

        assertEquals(2, chosenIndex[0]);
        assertEquals("3", chosenValue[0]);
        // Confirm must close the popup as well as report the choice.
        assertFalse(popup.isShowing());
    }
}
