/*
 * Opens the scan-result screen with a QR payload in the intent's data URI and checks the user
 * details fetched for it from the server that the class rule starts. A payload naming a real uid
 * fills the member level, the name and a masked phone, while an unknown payload leaves the fields
 * empty. Both tests wait with a helper that lets background network work and main-thread callbacks
 * run together.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ScanQRcodeResultActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Polls up to 120 times at 25 ms, about 3 s. The real sleep gives the network thread time, and
     * idleFor moves the main looper's clock by the same step so the callbacks it posts run. It
     * returns quietly on timeout and leaves the asserts to fail.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }


    @Test
    public void showsTheScannedUsersInformation() throws Exception {
        // The uid comes from logging a number in on the server, so the payload names a user that
        // exists there.
        String uid = ServerRule.login("13900001234").get("uid").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRcodeResultActivity.class)
                .setData(Uri.parse("app://qrcode/result?data=" + uid));
        ScanQRcodeResultActivity activity = Robolectric.buildActivity(ScanQRcodeResultActivity.class, intent).setup().get();
        assertEquals("二维码扫描", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        TextView member = activity.findViewById(R.id.activity_scan_qrcode_tv_member);
        waitFor(() -> member.getText().length() > 0);
        assertEquals("普通会员", member.getText().toString());
        assertEquals("用户1234", ((TextView) activity.findViewById(R.id.activity_scan_qrcode_tv_name)).getText().toString());
        // the number is shown masked
        String phone = ((TextView) activity.findViewById(R.id.activity_scan_qrcode_tv_phone)).getText().toString();
        // The first four and last three digits are kept: 13900001234 becomes 1390 + **** + 234.
        assertEquals("1390****234", phone);

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCodeOfNoKnownUserLeavesTheFieldsEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRcodeResultActivity.class)
                .setData(Uri.parse("app://qrcode/result?data=nobody"));
        ScanQRcodeResultActivity activity = Robolectric.buildActivity(ScanQRcodeResultActivity.class, intent).setup().get();
        // A condition that is never true makes the wait run its full 120 steps, so any reply has
        // had its chance to arrive before the fields are checked empty.
        waitFor(() -> false);
        assertEquals("", ((TextView) activity.findViewById(R.id.activity_scan_qrcode_tv_member)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.activity_scan_qrcode_tv_name)).getText().toString());
    }
}
