/*
 * Drives ScanCodeActivity under Robolectric and checks what a decoded scan leads to. A non-empty
 * result starts WebViewActivity with the scanned text as its "url" extra and "share" set to true,
 * and then finishes the scanner. An empty result only raises a toast and starts nothing. Both
 * tests skip the camera and pass a ZXing Result straight to onResult, after startSilent has
 * brought the screen up.
 */
package com.ralsanex.platform.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /** Started as a phone set to silent: the screen then plays no beep, only vibrates. */
    private static ScanCodeActivity startSilent() {
        // The ringer mode is changed after create and start but before resume, so silent mode is
        // already set when resume() and visible() run.
        ActivityController<ScanCodeActivity> controller = Robolectric.buildActivity(ScanCodeActivity.class).create().start();
        ((AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        return controller.resume().visible().get();
    }

    @Test
    public void aDecodedWebAddressOpensThePageAndClosesTheScanner() {
        ScanCodeActivity activity = startSilent();
        // Checking the title first shows the layout has been inflated before any scan result
        // arrives.
        assertEquals("扫一扫", ((TextView) activity.findViewById(R.id._title)).getText().toString());

        // The second and third arguments are null and 0. These tests depend only on the Result's
        // text and its QR_CODE format.
        activity.onResult(new Result("https://m.example.com/house/101", null, null, BarcodeFormat.QR_CODE), null, 0);

        // getNextStartedActivity returns the next intent the shadow recorded. Here that is the one
        // startActivity received while onResult was handling the scan.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example.com/house/101", started.getStringExtra("url"));
        assertTrue(started.getBooleanExtra("share", false));
        // isFinishing is true because the scanner closed itself right after handing the address to
        // the web page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyDecodeOnlyShowsAToast() {
        ScanCodeActivity activity = startSilent();

        // The empty string goes through the same onResult path as a real address and ends in the
        // toast branch.
        activity.onResult(new Result("", null, null, BarcodeFormat.QR_CODE), null, 0);

        assertEquals("未扫描出结果!", ShadowToast.getTextOfLatestToast());
        // A null intent means the empty result started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
