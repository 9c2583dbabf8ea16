/*
 * Shows AwardDialog with a listener and a custom title and content, then taps its close button.
 * The test checks that the dialog is dismissed and that only the listener's close callback runs.
 */
package com.ralsanex.platform.mine.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwardDialogTest {

    @Test
    public void closeDismissesTheDialogAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AwardDialog dialog = new AwardDialog(activity);
        // Each callback appends its name in call order, so a stray action call or a second close
        // would change the final string.
        StringBuilder calls = new StringBuilder();
        dialog.setListener(new AwardDialog.AwardDialogListener() {
            @Override
            public void close() {
                calls.append("close");
            }

            @Override
            public void action() {
                calls.append("action");
            }
        });
        dialog.setTitleText("发现新版本");
        dialog.setContentText("1. 修复已知问题");
        dialog.show();

        // The title set before show must already appear in the dialog_award_title view once the
        // dialog is showing.
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_award_title)).getText().toString());
        dialog.findViewById(R.id.dialog_award_close).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("close", calls.toString());
    }
}
