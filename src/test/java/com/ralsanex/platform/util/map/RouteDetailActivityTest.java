/*
 * Creates, starts and resumes RouteDetailActivity with no intent extras, and expects it not to
 * have called finish on itself.
 */
package com.ralsanex.platform.util.map;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {

    @Test
    public void theRouteScreenOpensAndStaysOpen() {
        RouteDetailActivity activity = Robolectric.buildActivity(RouteDetailActivity.class).setup().get();

        assertFalse(activity.isFinishing());
    }
}
