/*
 * Calls PromptDialogUtil.showPrompt with the ALERT style and a message, then checks that the
 * dialog shows the text in tv_alert. After two seconds of main-looper time the dialog must have
 * closed itself and called the dismiss listener it was given.
 */
package com.ralsanex.platform.wallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class PromptDialogUtilTest {

    @Test
    public void promptShowsItsTextAndClosesItselfAfterTwoSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the dismiss lambda set a flag that the test reads later.
        boolean[] dismissed = {false};

        PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.ALERT, "余额不足", d -> dismissed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.tv_alert)).getText().toString());

        // Advancing two seconds must be enough for the self-dismiss, so its delay is at most two
        // seconds.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
    }
}
