/*
 * Drives the tour sign-up screen from the line's intent to the outcome of pressing the sign-up
 * button. start() opens the screen with the line's extras, and fill() types the name, phone and
 * code. The click then either sends a request to the test server and opens the success screen, or
 * is refused on the spot with a toast. The server is a class rule, so a single instance serves
 * both tests and keeps what it has stored.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnrollLookHouseActivityTest {

    /**
     * A class rule starts the test server once before the first test and stops it after the last,
     * rather than once per test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static EnrollLookHouseActivity start() {
        // Runs on each start, before the activity is built, so the application is already
        // initialised when the screen's setup runs.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // as the tour line's sign-up button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollLookHouseActivity.class)
                .putExtra("a_id", "88").putExtra("line_id", "601").putExtra("title", "望京看房团")
                .putExtra("line", "望京新城").putExtra("time", "1767225600").putExtra("city", "bj");
        return Robolectric.buildActivity(EnrollLookHouseActivity.class, intent).setup().get();
    }

    /**
     * Writes straight into the three form fields by id; the screen reads them only when the
     * sign-up button is clicked.
     */
    private static void fill(EnrollLookHouseActivity activity, String name, String phone, String code) {
        ((EditText) activity.findViewById(R.id.activity_enroll_look_et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.activity_enroll_look_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.activity_enroll_look_et_code)).setText(code);
    }

    @Test
    public void signsUpForTheLineAndOpensTheSuccessPage() throws Exception {
        EnrollLookHouseActivity activity = start();
        fill(activity, "王先生", "13800001111", "1234");
        activity.findViewById(R.id.activity_enroll_look_tv_enroll).performClick();
        Intent next = null;
        // The reply arrives asynchronously, so the loop sleeps 25 ms and drains the main looper up
        // to 400 times, about ten seconds, until a started activity shows up. If none ever does,
        // next stays null and the next line fails with a NullPointerException rather than a clean
        // assertion.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(EnrollLookSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen gets the line_id extra under the key id, together with the name that
        // was typed.
        assertEquals("601", next.getStringExtra("id"));
        assertEquals("王先生", next.getStringExtra("name"));
        // The first body the server stored under trip_signups carries the typed phone and code and
        // the a_id extra from the intent, so both the form and the intent feed the request.
        JsonObject sent = SERVER.server().stored("trip_signups").get(0);
        assertEquals("13800001111", sent.get("mobile").getAsString());
        assertEquals("88", sent.get("a_id").getAsString());
        assertEquals("1234", sent.get("code").getAsString());
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnythingIsSent() {
        EnrollLookHouseActivity activity = start();
        fill(activity, "王先生", "13800", "1234");
        activity.findViewById(R.id.activity_enroll_look_tv_enroll).performClick();
        // A five-digit number fails the phone check: a toast is shown and no screen is started.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
