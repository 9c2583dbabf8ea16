/*
 * Checks the tour sign-up detail screen built from a CardItem passed in the intent. It shows the
 * fields taken from the item's JSON extra. Its sign-in button depends on is_check and on the
 * distance between AppConfig2's static device coordinates and the tour's coordx/coordy: it warns
 * in a dialog when the device is far, and is labelled signed and not clickable when is_check is
 * "1". No server is needed.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.CardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CondoTourDetailActivityTest {

    /**
     * content_extra is a JSON string the screen reads for its fields. The cast picks the
     * Parcelable overload of putExtra under "arg_bundle".
     */
    private static CondoTourDetailActivity open(String isCheck, String extra) {
        CardItem item = new CardItem();
        item.type_name = "看房团";
        item.is_check = isCheck;
        item.status = "1";
        item.content_extra = extra;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CondoTourDetailActivity.class)
                .putExtra("arg_bundle", (android.os.Parcelable) item);
        return Robolectric.buildActivity(CondoTourDetailActivity.class, intent).setup().get();
    }

    private static String text(CondoTourDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignUpAndTellsAUserFarFromTheSignPoint() {
        // The device is about 0.18° of longitude and 0.01° of latitude from the sign point,
        // roughly 15 km at this latitude, which is far enough to be refused.
        AppConfig2.latitude = 39.99;
        AppConfig2.longitude = 116.30;
        CondoTourDetailActivity activity = open("0", "{\"username\":\"张三\",\"mobile\":\"13800000000\",\"createtime\":\"1700000000\","
                + "\"line\":\"海淀线\",\"route\":\"\",\"coordx\":\"116.48\",\"coordy\":\"40.00\",\"user_sign\":\"1\"}");

        assertEquals("看房团", text(activity, R.id.topTitle));
        assertEquals("张三", text(activity, R.id.name));
        assertEquals("13800000000", text(activity, R.id.phone));
        // createtime is in seconds. The expected text formats the same instant in milliseconds
        // with the same pattern and locale, so no fixed date string is written into the test.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 E HH:mm", Locale.CHINA).format(1700000000000L), text(activity, R.id.eventDate));
        assertEquals("海淀线", text(activity, R.id.apply_line));
        // The route in the JSON is an empty string, and the route line is then hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.roadLineName).getVisibility());
        TextView sign = activity.findViewById(R.id.button);
        assertEquals("签到", sign.getText().toString());
        assertTrue(sign.isClickable());

        sign.performClick();
        // Robolectric keeps the most recently shown dialog; the click must have opened the
        // location warning.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("定位不符", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aSignedTourCannotBeSignedAgainAndANearUserIsNotAsked() {
        // These coordinates equal the sign point exactly, so the distance is zero.
        AppConfig2.latitude = 40.00;
        AppConfig2.longitude = 116.48;
        CondoTourDetailActivity signed = open("1", "{\"coordx\":\"116.48\",\"coordy\":\"40.00\",\"user_sign\":\"1\"}");
        TextView done = signed.findViewById(R.id.button);
        assertEquals("已签到", done.getText().toString());
        assertFalse(done.isClickable());

        CondoTourDetailActivity near = open("0", "{\"coordx\":\"116.48\",\"coordy\":\"40.00\",\"user_sign\":\"1\"}");
        near.findViewById(R.id.button).performClick();
        // Robolectric resets its dialog record between tests, so null here means neither the
        // signed screen nor the nearby click showed any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
