/*
 * Checks that constructing a BusinessCouponWidget inflates its layout into the widget itself as a
 * single child.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessCouponWidgetTest {

    @Test
    public void itsLayoutIsItsChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The widget is never attached or bound, so its one child comes from the constructor
        // alone.
        assertEquals(1, new BusinessCouponWidget(activity).getChildCount());
    }
}
