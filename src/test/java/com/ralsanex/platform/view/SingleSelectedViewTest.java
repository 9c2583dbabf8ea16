/*
 * Checks SingleSelectedView, a one-wheel popup tied to a condition key. It opens on the given
 * starting row with its second wheel hidden. Confirm passes the key and the wheel's current row to
 * the callback and closes the popup, while cancel closes it without calling back. open builds the
 * same popup for both tests: key room, three rows, starting row 1.
 */
package com.ralsanex.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class SingleSelectedViewTest {

    /**
     * JUnit makes a new instance of the class for each test, so this list starts empty in every
     * test.
     */
    private final List<String> heard = new ArrayList<>();

    private SingleSelectedView open(Activity activity) {
        SingleSelectedView popup = new SingleSelectedView(activity);
        popup.setConditionBean("room", new ArrayList<>(Arrays.asList("一室", "二室", "三室")), 1);
        // Entries are recorded as key:index, for example room:2.
        popup.setCallBack((key, index) -> heard.add(key + ":" + index));
        popup.show(activity.getWindow().getDecorView());
        return popup;
    }

    @Test
    public void confirmingGivesTheKeyAndTheItemTheWheelWasTurnedTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleSelectedView popup = open(activity);
        View content = popup.getContentView();
        WheelView wheel = content.findViewById(R.id.level_1);
        // The wheel opens on the starting row 1 given to setConditionBean.
        assertEquals(1, wheel.getCurrentItem());
        assertEquals(View.GONE, content.findViewById(R.id.level_2).getVisibility());

        wheel.setCurrentItem(2);
        content.findViewById(R.id.confim).performClick();

        // Turned from row 1 to row 2, so the callback gets room and 2.
        assertEquals(Arrays.asList("room:2"), heard);
        assertFalse(popup.isShowing());
    }

    @Test
    public void cancellingClosesWithoutAnAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleSelectedView popup = open(activity);
        assertTrue(popup.isShowing());

        // Cancel closes the popup and must not call the callback.
        popup.getContentView().findViewById(R.id.cancel).performClick();

        assertTrue(heard.isEmpty());
        assertFalse(popup.isShowing());
    }
}
