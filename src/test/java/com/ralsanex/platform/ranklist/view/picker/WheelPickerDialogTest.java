/*
 * Checks the single-column use of WheelPickerDialog, built in an empty activity with three week
 * items and four null columns. A helper sends a quick down/up pair at one point of the wheel. The
 * first tap, one row below centre, only moves the selection. The second tap, on the now-centred
 * item, passes it to the select listener and closes the dialog.
 */
package com.ralsanex.platform.ranklist.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItem;
import com.ralsanex.platform.ranklist.view.wheelview.base.WheelItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerDialogTest {

    /**
     * Both events share the same down time, and the up comes 50 ms later at the same point, so the
     * wheel sees a tap with no drag.
     */
    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void tappingTheNextWeekSelectsItAndTappingItAgainReportsItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WheelItem> picked = new ArrayList<>();
        WheelPickerDialog.Builder<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> builder = new WheelPickerDialog.Builder<>(activity);
        // Only the first column gets items; the other four are null.
        builder.setItems(new WheelItem[]{new WheelItem("2026-11-30"), new WheelItem("2026-12-07"), new WheelItem("2026-12-14")},
                null, null, null, null);
        // The listener records the first column's item. The test expects the dialog to be closed
        // after the listener returns false.
        builder.setSelectListener((view, first, second, third, fourth, fifth) -> {
            picked.add(first);
            // the hidden wheels report nothing
            assertNull(second);
            return false;
        });
        WheelPickerDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog = builder.build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup wheels = dialog.findViewById(R.id.wheel_container);
        // one column of weeks: the four empty wheels are hidden
        assertEquals(View.VISIBLE, wheels.getChildAt(0).getVisibility());
        assertEquals(View.GONE, wheels.getChildAt(1).getVisibility());
        WheelItemView weeks = (WheelItemView) wheels.getChildAt(0);
        View wheel = weeks.getWheelView();
        // The wheel's height is split into five rows, so the centre is the selected row and centre
        // plus one row height hits the item just below it.
        float row = wheel.getHeight() / 5f;
        assertTrue(row > 0);

        // The selection starts at index 0, so a tap one row below the centre moves it to index 1
        // without reporting anything.
        tap(wheel, wheel.getHeight() / 2f + row);
        assertEquals(1, weeks.getSelectedIndex());
        assertTrue(picked.isEmpty());

        // Tapping the centre, which now holds the item that is already selected, is what reports
        // it.
        tap(wheel, wheel.getHeight() / 2f);
        assertEquals(1, picked.size());
        assertEquals("2026-12-07", picked.get(0).getPackage());
        assertFalse(dialog.isShowing());
    }
}
