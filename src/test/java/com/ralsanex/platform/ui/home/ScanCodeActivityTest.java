/*
 * Feeds decoded strings straight into ScanCodeActivity's scan callback under Robolectric and
 * checks what the activity does with each one. An app-scheme house-detail link starts
 * BuildingInformationActivity with the id as the hid extra. A link from another host starts
 * nothing and shows a dialog. An empty result only shows a toast.
 */
package com.ralsanex.platform.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    @Test
    public void aScannedAppLinkOpensItsScreenAndAForeignCodeIsRefused() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

        activity.onScanQRCodeSuccess("lejuplatform://newhouse/detail?city=bj&id=101");
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second scan started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), started.getComponent().getClassName());
        // The link's id query parameter, 101, is expected under the extra key hid rather than id.
        assertEquals("101", started.getStringExtra("hid"));

        activity.onScanQRCodeSuccess("https://other.example/code");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyScanOnlyShowsAToast() {
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

        activity.onScanQRCodeSuccess("");
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
