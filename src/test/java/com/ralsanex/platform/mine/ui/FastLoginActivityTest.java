/*
 * Drives the SMS-code login screen against the class-wide test server. open() clears the stored
 * user and, when the picture-code row is shown, copies the code the SecurityCodeView generated
 * into its field. The first test requests an SMS code, waits for the sent hint and the countdown
 * label, logs in, and checks the server record, the session, the saved mobile and the result code.
 * The second checks the hints for an empty and a short phone, and that no user is created.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.widget.SecurityCodeView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 验证码快捷登录, the older fast login: the texted code is asked for and the user signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Each round advances the main looper's clock by 25 ms, so delayed posts such as the countdown
     * also run; it stops after 400 rounds, about 10 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Nobody signed in (the screen closes at once for a stored user with a mobile). */
    private static FastLoginActivity open() {
        UserBean.getInstance().clean();
        FastLoginActivity activity = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        // on the festival days a picture code is asked for too: type the one shown
        if (activity.findViewById(R.id.ll_check_code_layout).getVisibility() == View.VISIBLE) {
            String shown = ((SecurityCodeView) activity.findViewById(R.id.securityCode)).getVerifyCode();
            ((EditText) activity.findViewById(R.id.et_checkcode)).setText(shown);
        }
        return activity;
    }

    private static String hint(FastLoginActivity activity) {
        return ((TextView) activity.findViewById(android.R.id.hint)).getText().toString();
    }

    @Test
    public void sendsTheCodeAndSignsInWithIt() throws Exception {
        FastLoginActivity activity = open();
        assertEquals("验证码快捷登录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13911112222");
        // Sending the code goes through the server, so the sent hint is awaited before it is
        // asserted.
        activity.findViewById(R.id.buttonGetCode).performClick();
        waitFor(() -> "验证码已发送".equals(hint(activity)));
        assertEquals("验证码已发送", hint(activity));
        // Once the countdown starts, the button label begins with 剩余 instead of its send text.
        assertTrue(((TextView) activity.findViewById(R.id.buttonGetCode)).getText().toString().startsWith("剩余"));

        ((EditText) activity.findViewById(R.id.et_verifycode)).setText("2468");
        activity.findViewById(R.id.buttonLogin).performClick();
        waitFor(activity::isFinishing);

        // the server got the phone encoded; the session holds the user it answered with
        List<JsonObject> users = SERVER.server().stored("users");
        JsonObject user = users.get(users.size() - 1);
        assertEquals(StringCodec.encodeWrapped("13911112222"), user.get("mobile").getAsString());
        assertEquals(user.get("uid").getAsString(), UserManager.getInstance().getUid());
        assertEquals("13911112222", UserBean.getInstance().getMobile());
        // The screen finishes with result code 16, a custom code rather than RESULT_OK.
        assertEquals(16, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyOrShortPhoneAsksForItAndSendsNothing() throws Exception {
        FastLoginActivity activity = open();
        // The user store is class-wide, so the test compares against this count instead of
        // expecting zero.
        int before = SERVER.server().stored("users").size();

        activity.findViewById(R.id.buttonGetCode).performClick();
        // With no phone typed, both the code button and the login button refuse with the same
        // hint.
        assertEquals("请输入手机号", hint(activity));
        activity.findViewById(R.id.buttonLogin).performClick();
        assertEquals("请输入手机号", hint(activity));

        ((EditText) activity.findViewById(R.id.et_phone)).setText("1391111");
        // A 7-digit phone is refused with the string resource's notice, and nothing reaches the
        // server.
        activity.findViewById(R.id.buttonGetCode).performClick();
        assertEquals(activity.getString(R.string.p_center_phone_notice), hint(activity));
        assertEquals(before, SERVER.server().stored("users").size());
        assertEquals(false, activity.isFinishing());
    }
}
