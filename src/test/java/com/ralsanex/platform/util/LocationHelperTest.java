/*
 * Checks that a listener added to LocationHelper just after a location fix hears only the next
 * fix, not the one before it. Because the helper is a singleton, its static instance field is
 * cleared by reflection to get a fresh helper with no listeners left from other tests. Fixes are
 * passed straight to onLocationChanged, as built by fix.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /**
     * Builds an AMapLocation with provider gps, the given coordinates and error code 0.
     */
    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setErrorCode(0);
        return location;
    }

    @Test
    public void aListenerAddedRightAfterAFixGetsTheNextFix() throws Exception {
        // a helper of its own: an earlier test's listeners would hear these fixes too
        java.lang.reflect.Field instance = LocationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocationHelper helper = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.onLocationChanged(fix(39.99, 116.30));

        List<AMapLocation> got = new ArrayList<>();
        helper.addListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                got.add(location);
            }

            @Override
            public void onLocationFailure() {
            }
        });
        // Runs 300 ms worth of queued main-looper work after adding the listener, so anything the
        // add posted has run before the next fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        helper.onLocationChanged(fix(31.18, 121.44));

        // One entry with latitude 31.18 means the listener missed the fix at 39.99 that came
        // before it was added, and got the next one only.
        assertEquals(1, got.size());
        assertEquals(31.18, got.get(0).getLatitude(), 0.0);
    }
}
