/*
 * Checks the copy step of the code dialog. showCode puts a command into tv_code, and a tap on
 * ll_copy then does one of two things. With a command, it copies the command to the system
 * clipboard, toasts 口令复制成功 and dismisses the dialog. With a null command, it copies nothing and
 * leaves the dialog open. Each test builds a fresh dialog over a new bare Activity.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildingInfoCodeDialogTest {

    /**
     * Host for the dialog under test; setUp replaces it before every test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The copy step's toast goes through ToastUtils, so it is given the application context
        // before any dialog is built and before ShadowToast is read.
        ToastUtils.init(activity.getApplicationContext());
    }

    @Test
    public void copyPutsTheCouponCommandOnTheClipboardAndCloses() {
        // CouponNavigator shows a coupon's command this way
        BuildingInfoCodeDialog dialog = new BuildingInfoCodeDialog(activity, R.style.AlertViewDialog);
        dialog.showCode("￥LJ8866￥");

        assertEquals("￥LJ8866￥", ((TextView) dialog.findViewById(R.id.tv_code)).getText().toString());
        dialog.findViewById(R.id.ll_copy).performClick();

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥LJ8866￥", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("口令复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyCommandIsNotCopiedAndTheDialogStays() {
        BuildingInfoCodeDialog dialog = new BuildingInfoCodeDialog(activity, R.style.AlertViewDialog);
        // A null command is the case with nothing to copy: the tap must leave the clipboard
        // without a primary clip, so getPrimaryClip stays null, and the dialog must stay showing.
        dialog.showCode(null);

        dialog.findViewById(R.id.ll_copy).performClick();

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(cm.getPrimaryClip());
        assertTrue(dialog.isShowing());
    }
}
