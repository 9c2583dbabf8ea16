/*
 * Opens the ride card screen with a card whose details sit in a JSON string. It checks that the
 * type, name, house and pickup point from that JSON are shown, and that checking in away from the
 * card's coordinates opens a dialog.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.CardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegularRouteActivityTest {

    @Test
    public void showsTheRideAndRefusesACheckInFarFromTheMeetingPoint() {
        CardItem card = new CardItem();
        card.type_name = "看房专车";
        // "0" is the check-in state the card starts in, so the check-in button is the one being
        // tried.
        card.is_check = "0";
        // Name, house and pickup point are read out of this JSON, not from separate fields. The
        // coordinates give the meeting point.
        card.content_extra = "{\"username\":\"张三\",\"mobile\":\"13800138000\",\"house\":\"翠湖花园\",\"from\":\"西直门\",\"coordx\":\"121.47\",\"coordy\":\"31.23\"}";
        // The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegularRouteActivity.class).putExtra("arg_bundle", (android.os.Parcelable) card);
        RegularRouteActivity activity = Robolectric.buildActivity(RegularRouteActivity.class, intent).setup().get();

        assertEquals("看房专车", ((TextView) activity.findViewById(R.id.typeTxt)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.houseTxt)).getText().toString());
        assertEquals("西直门", ((TextView) activity.findViewById(R.id.fromTxt)).getText().toString());

        // the meeting point is in Shanghai, the default location is not
        activity.findViewById(R.id.checkin_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only checks that a dialog is showing, not its text.
        assertTrue(dialog.isShowing());
    }
}
