/*
 * Opens the heat map screen for a city chosen through the static LocationConfig fields, then waits
 * until the legend image becomes visible. For Beijing at the default coordinates the server's
 * points are drawn and no dialog appears. For Shanghai a no-data dialog shows, and confirming it
 * finishes the screen. The tests change shared static fields, so the instance captures them when
 * it is built and restoreCity puts them back after every test.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HeatStyleActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Field initialisers run when JUnit builds the instance for a test, before that test changes
     * anything, so they hold the values to restore.
     */
    private final String city = LocationConfig.currentCityCode;
    private final double longitude = LocationConfig.longitude;
    private final double latitude = LocationConfig.latitude;

    @After
    public void restoreCity() {
        LocationConfig.currentCityCode = city;
        LocationConfig.longitude = longitude;
        LocationConfig.latitude = latitude;
    }

    /**
     * Polls up to 1200 times, 25 ms apart with the main looper drained, about thirty seconds. It
     * returns quietly on timeout.
     */
    private static void waitForLoad(HeatStyleActivity activity) throws InterruptedException {
        View legend = activity.findViewById(R.id.content_image);
        for (int i = 0; i < 1200 && legend.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCitysHeatPointsFromTheServerAreDrawnWithoutTheNoDataDialog() throws Exception {
        LocationConfig.currentCityCode = "bj";
        // Both coordinates are set to the class's defaults so that the request depends only on the
        // city.
        LocationConfig.longitude = LocationConfig.defaultLongitude;
        LocationConfig.latitude = LocationConfig.defaultLatitude;
        HeatStyleActivity activity = Robolectric.buildActivity(HeatStyleActivity.class).setup().get();
        waitForLoad(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        // getLatestDialog being null means no dialog was shown at any point during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fewerThanTenPointsCountAsNoDataAndConfirmingTheDialogClosesTheScreen() throws Exception {
        LocationConfig.currentCityCode = "sh";
        HeatStyleActivity activity = Robolectric.buildActivity(HeatStyleActivity.class).setup().get();
        waitForLoad(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
