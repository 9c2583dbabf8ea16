/*
 * Checks SearchSelectedTimeView, a three-wheel picker that reports a day, hour and minute index to
 * its callback on confirm. It is given data twice: first lists with starting indexes, then lists
 * alone. Once the hour wheel is set to row 2, the minute wheel holds a single entry, and confirm
 * must report 0, 2 and 1.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchSelectedTimeViewTest {

    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void theLastHourLeavesOnlyTheFullHourAndConfirmReportsThePicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchSelectedTimeView view = new SearchSelectedTimeView(activity);
        // Holds the day, hour and minute indexes from the callback. It stays all zero if confirm
        // never calls back.
        final int[] picked = new int[3];
        view.setCallBack((a, b, c) -> {
            picked[0] = a;
            picked[1] = b;
            picked[2] = c;
        });
        // This overload takes a starting index after each list: day 0, hour 0, minute 1. The call
        // after it passes only the three lists.
        view.setConditons(list("今天", "明天"), 0, list("18", "19", "20"), 0, list("00", "30"), 1);
        view.setConditons(list("今天", "明天"), list("09", "10", "11", "12"), list("00", "15", "30", "45"));

        ((WheelView) view.getContentView().findViewById(R.id.level_2)).setCurrentItem(2);

        // Only one minute row is left after the hour wheel moved to row 2.
        assertEquals(1, ((WheelView) view.getContentView().findViewById(R.id.level_3)).getViewAdapter().getItemsCount());
        view.getContentView().findViewById(R.id.confim).performClick();
        assertEquals("[0, 2, 1]", Arrays.toString(picked));
    }
}
