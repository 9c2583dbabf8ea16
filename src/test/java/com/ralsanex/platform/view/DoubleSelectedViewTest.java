/*
 * Checks DoubleSelectedView, a popup with two wheels that each take a list of rows and a starting
 * row, and that reports both current rows on confirm. Here the first wheel starts at 0 and the
 * second at 2. Turning only the first wheel to row 1 gives 1-2, so the untouched second wheel
 * still reports its starting row 2.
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
public class DoubleSelectedViewTest {

    @Test
    public void confirmGivesTheRowOfEachWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleSelectedView popup = new DoubleSelectedView(activity);
        popup.setConditons(new ArrayList<>(Arrays.asList("50㎡", "70㎡", "90㎡")), 0,
                new ArrayList<>(Arrays.asList("70㎡", "90㎡", "120㎡")), 2);
        final List<String> heard = new ArrayList<>();
        popup.setCallBack((index1, index2) -> heard.add(index1 + "-" + index2));
        popup.show(activity.getWindow().getDecorView());
        View content = popup.getContentView();

        ((WheelView) content.findViewById(R.id.level_1)).setCurrentItem(1);
        content.findViewById(R.id.confim).performClick();

        assertEquals(Arrays.asList("1-2"), heard);
    }
}
