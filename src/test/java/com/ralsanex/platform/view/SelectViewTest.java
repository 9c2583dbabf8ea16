/*
 * Checks SelectView, a single-wheel popup with its second wheel hidden and rows taken from the
 * list given to setConditons. Confirm reports the wheel's current row and closes the popup, and a
 * tap on the background shade closes it with no callback. The last test drives the wheel with raw
 * touch events and then advances the main looper one frame at a time. It shows that a downward
 * fling keeps the wheel scrolling toward lower rows after the finger lifts.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectViewTest {

    @Test
    public void showsOneWheelOfRowsAndConfirmGivesTheChosenRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectView popup = new SelectView(activity);
        popup.setConditons(new ArrayList<>(Arrays.asList("不限", "100万以下", "100-200万")), 0);
        final List<Integer> heard = new ArrayList<>();
        popup.setCallBack(heard::add);
        popup.show(activity.getWindow().getDecorView());
        View content = popup.getContentView();
        WheelView wheel = content.findViewById(R.id.level_1);
        assertEquals(View.GONE, content.findViewById(R.id.level_2).getVisibility());
        // Asks the wheel's adapter for row 1's view directly, with no convert view or parent, and
        // reads the row's text view.
        View row = wheel.getViewAdapter().getItem(1, null, null);
        assertEquals("100万以下", ((TextView) row.findViewById(R.id.view_wheel_tv)).getText().toString());

        wheel.setCurrentItem(2);
        content.findViewById(R.id.confim).performClick();

        assertEquals(Arrays.asList(2), heard);
        assertFalse(popup.isShowing());
    }

    @Test
    public void tappingTheShadeClosesWithoutAnAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectView popup = new SelectView(activity);
        popup.setConditons(new ArrayList<>(Arrays.asList("不限", "100万以下")), 0);
        final List<Integer> heard = new ArrayList<>();
        popup.setCallBack(heard::add);
        popup.show(activity.getWindow().getDecorView());
        assertTrue(popup.isShowing());

        // A click on the background view closes the popup without reaching the callback, unlike
        // confirm.
        popup.getContentView().findViewById(R.id.pop_search_select_view_bg).performClick();

        assertTrue(heard.isEmpty());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFlingDownKeepsTurningTheWheelTowardsTheFirstRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectView popup = new SelectView(activity);
        ArrayList<String> rows = new ArrayList<>();
        // Forty rows, 0万 to 39万, with the wheel starting at 30, leave room to move many rows up.
        for (int i = 0; i < 40; i++) rows.add(i + "万");
        popup.setConditons(rows, 30);
        popup.show(activity.getWindow().getDecorView());
        WheelView wheel = popup.getContentView().findViewById(R.id.level_1);
        wheel.setCurrentItem(30);
        // Runs pending main-looper work so the wheel has settled on row 30 before it is touched.
        ShadowLooper.idleMainLooper();

        long t = SystemClock.uptimeMillis();
        // A down at y 100, moves to 110 and 120, then an up at 130, each 10 ms apart. That is a
        // 30-pixel downward drag in 30 ms, which the wheel has to treat as a fling for the final
        // check to hold.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 110, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 120, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 130, 0));
        // This is the row reached by the drag alone, before any fling scrolling has run.
        int afterDrag = wheel.getCurrentItem();
        // Sleeps 16 ms, about one frame, to move the clock the scroller reads, then runs one
        // looper task. It repeats up to 300 times or until the wheel stops scrolling.
        for (int i = 0; i < 300 && wheel.isScrolling(); i++) {
            SystemClock.sleep(16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }

        // A lower row than after the drag shows the fling carried on toward the first rows.
        assertTrue(wheel.getCurrentItem() < afterDrag);
    }
}
