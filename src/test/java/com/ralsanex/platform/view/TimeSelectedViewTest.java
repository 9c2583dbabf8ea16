/*
 * Checks TimeSelectedView, a start and end time picker built from two wheels over the same hour
 * list. The end wheel is kept after the start wheel. Both wheels get their rows and starting
 * indexes 1 and 2. When the start wheel moves to 3 and its scrolling-finished handler runs, the
 * end wheel is pushed to 4, and confirm reports 3-4.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectedViewTest {

    private static ArrayList<String> hours() {
        return new ArrayList<>(Arrays.asList("8:00", "9:00", "10:00", "11:00", "12:00", "13:00"));
    }

    @Test
    public void theStartTimeStaysBeforeTheEndTimeAndConfirmGivesBoth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeSelectedView popup = new TimeSelectedView(activity);
        popup.setConditons(hours(), 1, hours(), 2);
        final List<String> heard = new ArrayList<>();
        popup.setCallBack((index1, index2) -> heard.add(index1 + "-" + index2));
        popup.show(activity.getWindow().getDecorView());
        View content = popup.getContentView();
        WheelView start = content.findViewById(R.id.level_1);
        WheelView end = content.findViewById(R.id.level_2);

        start.setCurrentItem(3);
        // The view adjusts the end wheel when scrolling finishes, so the handler is called here by
        // hand after setCurrentItem to run that step.
        popup.onScrollingFinished(start);

        // A start of 3 (11:00) pushes the end from 2 to 4 (12:00), one row after the start.
        assertEquals(4, end.getCurrentItem());
        content.findViewById(R.id.confim).performClick();
        assertEquals(Arrays.asList("3-4"), heard);
    }
}
