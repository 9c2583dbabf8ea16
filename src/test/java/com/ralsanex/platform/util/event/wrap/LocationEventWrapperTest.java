/*
 * Checks that LocationEventWrapper and ServiceEventWrapper nest around a click event. The
 * outermost wrapper reports the inner event's name, and its expand JSON gains one field from each
 * layer. The page name comes from the class given to ImClickEvent, service from the middle wrapper
 * and loc from the outer one.
 */
package com.ralsanex.platform.util.event.wrap;

import static org.junit.Assert.assertEquals;

import com.ralsanex.platform.util.event.click.ImClickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationEventWrapperTest {

    @Test
    public void aLocationAroundAServiceAroundAClickReportsThePageTheServiceAndThePlace() throws Exception {
        // as the building page reports its float layer's chat tap
        LocationEventWrapper event = new LocationEventWrapper("浮层",
                new ServiceEventWrapper("客服", new ImClickEvent(LocationEventWrapperTest.class)));

        JSONObject json = new JSONObject(event.getExpandJson());
        assertEquals("im_click", event.getEventName());
        // The page name is the simple class name, without its package.
        assertEquals("LocationEventWrapperTest", json.optString("pagename"));
        assertEquals("客服", json.optString("service"));
        assertEquals("浮层", json.optString("loc"));
    }
}
