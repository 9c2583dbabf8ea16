/*
 * Checks that WheelView tells its changing listeners only of a selection it accepts. Moving from
 * item 0 to item 2 of a three-item adapter is reported once. Asking for item 5 is dropped, so item
 * 2 stays current and its view shows 三室.
 */
package com.ralsanex.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void choosingAnItemTellsTheListenersAndAnItemOutsideTheListIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        WheelTextArrayAdapter adapter = new WheelTextArrayAdapter(activity, Arrays.asList("一室", "二室", "三室"), -1);
        wheel.setViewAdapter(adapter);
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + "->" + newValue));

        wheel.setCurrentItem(2);
        // Valid indexes are 0 to 2, so index 5 brings no listener call and no change.
        wheel.setCurrentItem(5);

        // The single entry starts at 0, which shows the wheel began on the first item.
        assertEquals(Arrays.asList("0->2"), changes);
        assertEquals(2, wheel.getCurrentItem());
        View item = adapter.getItem(wheel.getCurrentItem(), null, null);
        assertEquals("三室", ((TextView) item).getText().toString());
    }
}
