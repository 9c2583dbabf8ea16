/*
 * Signs in through the code mode the login screen opens in. It checks the labels and hints, that
 * the form lies below the title row, and that sending a code starts a 60-second countdown on a
 * disabled button. It then checks that an empty code is refused and that a code plus the ticked
 * box signs the user in. Finally it waits for the stored chat answer, so no request thread
 * outlives the test.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralsanex.platform.LoginManager;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginFastFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCodeModeSendsACodeRefusesAnEmptyCodeAndSignsIn() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs queued main-looper work after setup, before labels and positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView send = activity.findViewById(R.id.tv_code_btn);
        assertEquals("获取验证码", send.getText().toString());
        assertEquals("请输入手机号", ((EditText) activity.findViewById(R.id.et_my_phone)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) activity.findViewById(R.id.et_my_code)).getHint().toString());
        // the form sits below the title row (back, 密码登录), not over it
        int[] title = new int[2];
        int[] phone = new int[2];
        activity.findViewById(R.id.tv_login_change).getLocationInWindow(title);
        activity.findViewById(R.id.et_my_phone).getLocationInWindow(phone);
        // These are window y coordinates: the phone field's top must be at or below the toggle's
        // bottom edge, its top plus its height.
        assertTrue(phone[1] >= title[1] + activity.findViewById(R.id.tv_login_change).getHeight());
        ((EditText) activity.findViewById(R.id.et_my_phone)).setText("13955558888");
        // Typing a phone is enough to enable the send button.
        assertTrue(send.isEnabled());

        send.performClick();
        // Waits for the countdown text to appear. Its first text is expected to read the full 60
        // seconds, with the button disabled while it counts.
        waitFor(() -> send.getText().toString().endsWith("秒后重新获取"));
        assertEquals("60秒后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());

        activity.findViewById(R.id.tv_login_btn).performClick();
        // The code is checked before any request, so an empty code leaves its toast at once.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_my_code)).setText("1234");
        ((CheckBox) activity.findViewById(R.id.iv_login_box)).setChecked(true);
        activity.findViewById(R.id.tv_login_btn).performClick();
        waitFor(activity::isFinishing);
        // RESULT_OK and the stored mobile show that the sign-in went through with the number typed
        // above.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13955558888", LoginManager.getInstance().getUser().getMobile());

        // the sign-in logs the chat SDK in as this user (EIMClient.login): wait for its answer to be stored,
        // so that no request thread of this test is still inside SharedPrefenceUtil (whose class lock it
        // holds through Robolectric's synchronous apply) when the next test starts and resets
        String uid = LoginManager.getInstance().getUser().uid;
        // A 15-second deadline. The loop only sleeps and never idles the main looper, because it
        // waits on a value stored from a request thread.
        long end = System.currentTimeMillis() + 15000;
        while (!uid.equals(SharedPrefenceUtil.getString("userName")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Fails if the answer was not stored by the deadline.
        assertEquals(uid, SharedPrefenceUtil.getString("userName"));
        SharedPrefenceUtil.getBoolean("kick"); // takes the class lock once: the answer's writes are done
        ServerRule.awaitChatLink();
    }
}
