/*
 * Checks with Robolectric that LiveWechatDialog shows once given a QR image address and closes
 * from its close view, and that it stays hidden when the address is empty. Each test hosts the
 * dialog in a bare Activity and uses the AlertViewDialog style.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveWechatDialogTest {

    @Test
    public void showsTheQrCodeAndClosesOnTheCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWechatDialog dialog = new LiveWechatDialog(activity, cn.com.dradafen.R.style.AlertViewDialog);

        dialog.showImage("https://img.example.com/wechat-qr.png");
        // The main looper is idled so that work posted by showImage runs before the showing check.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        View close = dialog.findViewById(R.id.iv_close);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void staysHiddenWithoutAQrPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveWechatDialog dialog = new LiveWechatDialog(activity, cn.com.dradafen.R.style.AlertViewDialog);

        // An empty address leaves the dialog unshown, so this test asserts right away.
        dialog.showImage("");
        assertFalse(dialog.isShowing());
    }
}
