/*
 * Walks the phone-binding screen end to end for a logged-in user. Typing a number enables sending
 * a code, and the send request reaches the server rule with the number encoded. Once a code is
 * typed, confirming sends the number and the code and closes the screen. The test reads the
 * requests back from the server rule's stored lists to check what the screen sent.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.share.StringCodec;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 1200 times, 25 ms apart (about 30 s); idle() runs only tasks that are already
     * due and never moves the looper clock forward.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCodeIsSentToTheNumberAndConfirmingBindsItWithThatCode() throws Exception {
        UserBean user = new UserBean();
        user.uid = "52";
        user.token = "t52";
        user.username = "wx_52";
        LoginManager.getInstance().login(user);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.bind_phone_editText);
        EditText code = activity.findViewById(R.id.bind_code_editText);
        TextView send = activity.findViewById(R.id.bind_send_code_button);
        TextView confirm = activity.findViewById(R.id.bind_confirm_button);
        TextView hint = activity.findViewById(android.R.id.hint);

        phone.setText("13812345678");
        // The number alone enables sending, while confirming also needs a code.
        assertTrue(send.isEnabled());
        assertFalse(confirm.isEnabled());
        send.performClick();
        // The send button turning into a 剩余 countdown marks the code request as answered.
        waitFor(() -> send.getText().toString().startsWith("剩余"));
        assertEquals("验证码已发送", hint.getText().toString());
        assertFalse(send.isClickable());
        JsonObject sent = SERVER.server().stored("bind_codes").get(0);
        // The mobile number is sent wrapped by StringCodec, so it is decoded before comparing.
        assertEquals("13812345678", StringCodec.decodeWrapped(sent.get("mobile").getAsString()));

        code.setText("4821");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JsonObject bound = SERVER.server().stored("bind_mobiles").get(0);
        assertEquals("13812345678", StringCodec.decodeWrapped(bound.get("mobile").getAsString()));
        // Unlike the mobile number, the code is sent as typed.
        assertEquals("4821", bound.get("code").getAsString());
    }
}
