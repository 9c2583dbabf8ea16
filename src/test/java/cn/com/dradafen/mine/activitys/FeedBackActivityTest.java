/*
 * Checks phone validation and a successful send on FeedBackActivity. A seven-digit number draws a
 * refusal toast. A full number leads to a send, and the test polls until the activity finishes. It
 * then checks the success toast and the content and contact fields the test server stored.
 */
package cn.com.dradafen.mine.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aWrongPhoneIsRefusedAndAFullFeedbackIsSent() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content_editText)).setText("小区列表加载有点慢");
        ((EditText) activity.findViewById(R.id.phone_editText)).setText("1391111");
        // "1391111" has seven digits, which draws the toast checked on the next line.
        activity.findViewById(R.id.send_tv).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.phone_editText)).setText("13911112222");
        activity.findViewById(R.id.send_tv).performClick();
        // The loop polls for up to 400 rounds of 25 ms, about 10 s. The sleep lets the network
        // call complete off the main thread, the idle runs whatever it posted back, and the loop
        // stops as soon as the activity is finishing.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("发送反馈成功", ShadowToast.getTextOfLatestToast());
        // The first JSON body the test server recorded under esf1_feedback carries the two typed
        // texts under content and contact.
        JsonObject sent = SERVER.server().stored("esf1_feedback").get(0);
        assertEquals("小区列表加载有点慢", sent.get("content").getAsString());
        assertEquals("13911112222", sent.get("contact").getAsString());
    }
}
