/*
 * Checks SignUpTipDialog inside a bare activity. Details set after show reach their text views. A
 * button click dismisses the dialog and passes the clicked view's id to the listener. A detail set
 * before show ends up as empty text.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignUpTipDialogTest {

    @Test
    public void showsTheTourDetailsAndReportsTheChosenWayOfGoing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignUpTipDialog dialog = new SignUpTipDialog(activity);
        List<Integer> clicked = new ArrayList<>();
        // The listener receives an int id; clicked::add boxes each one, so the test can count the
        // calls and compare the id.
        dialog.setOnTipClickListener(clicked::add);
        dialog.show();
        // These details are set after show, an order the second test shows to matter.
        dialog.setMusterTime("Saturday 09:30");
        dialog.setMusterLocation("Line 2, Exit B");
        dialog.setContactTel("13800000000");

        assertEquals("Saturday 09:30", ((TextView) dialog.findViewById(R.id.muster_time_text)).getText().toString());
        assertEquals("Line 2, Exit B", ((TextView) dialog.findViewById(R.id.muster_location_text)).getText().toString());
        assertEquals("13800000000", ((TextView) dialog.findViewById(R.id.contact_tel_text)).getText().toString());

        dialog.findViewById(R.id.sign_up_buy_car_btn).performClick();
        // Idles the main looper so that a posted dismissal has run before the dialog state is
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(1, clicked.size());
        assertEquals(R.id.sign_up_buy_car_btn, (int) clicked.get(0));
    }

    @Test
    public void detailsSetBeforeTheDialogIsShownAreDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignUpTipDialog dialog = new SignUpTipDialog(activity);
        dialog.setContactName("Agent Li");
        dialog.show();

        // The name was set before show and appears as empty text.
        assertEquals("", ((TextView) dialog.findViewById(R.id.contact_name_text)).getText().toString());
    }
}
