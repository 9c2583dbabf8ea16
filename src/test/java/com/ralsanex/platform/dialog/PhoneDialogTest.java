/*
 * Checks `PhoneDialog`: it shows the number after a fixed prefix, confirm starts a call intent for
 * that number and closes, and cancel only closes. Both tests call `callPhone`, then `disDialog`,
 * then `show`, before any button is pressed.
 */
package com.ralsanex.platform.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneDialogTest {

    @Test
    public void showsTheNumberAndConfirmCallsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneDialog dialog = new PhoneDialog(activity, "400-606-6969");
        dialog.callPhone();
        dialog.disDialog();
        dialog.show();

        // The label is "呼叫电话：" followed by the number passed to the constructor.
        assertEquals("呼叫电话：400-606-6969", ((TextView) dialog.findViewById(R.id.phone_number)).getText().toString());
        dialog.getImConfirm().performClick();

        // Robolectric records started activities instead of running them, so the call intent can
        // be read back here.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data is "tel:" plus the number exactly as given, dashes kept.
        assertEquals("tel:400-606-6969", call.getDataString());
        // Confirm also dismisses the dialog after starting the call.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutCalling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneDialog dialog = new PhoneDialog(activity, "400-606-6969");
        dialog.callPhone();
        dialog.disDialog();
        dialog.show();

        dialog.getImCancel().performClick();

        assertFalse(dialog.isShowing());
        // Null means the cancel button started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
