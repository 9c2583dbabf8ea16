/*
 * Drives the platform introduction editor end to end. A logged-in user and account info in the
 * intent prefill the text, and a counter tracks characters left out of 100. The title menu saves
 * the text to the server the class rule starts and returns the edited info as the activity result.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetPlatformIntroduceActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theIntroductionCountsDownItsHundredCharactersAndIsSaved() throws Exception {
        UserBean user = new UserBean();
        user.uid = "41";
        user.token = "t41";
        // Logging in first gives the screen a uid and token for its save request.
        LoginManager.getInstance().login(user);
        PlatformAccountInfo info = new PlatformAccountInfo();
        info.desc = "老房专家";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPlatformIntroduceActivity.class)
                .putExtra("account_info", info);
        SetPlatformIntroduceActivity intro = Robolectric.buildActivity(SetPlatformIntroduceActivity.class, intent).setup().get();
        EditText text = intro.findViewById(R.id.et_platform_intro);
        TextView left = intro.findViewById(R.id.tv_input_tip);
        assertEquals("老房专家", text.getText().toString());
        // The counter shows 100 minus the length, so four characters leave 96.
        assertEquals("96/100", left.getText().toString());

        text.setText("十年老房买卖经验");
        // Setting the text updates the counter at once, so eight characters leave 92.
        assertEquals("92/100", left.getText().toString());
        intro.findViewById(R.id.title_menu_tv).performClick();
        // The save is asynchronous. This loop polls up to 400 times at 25 ms, about 10 s, draining
        // the main looper each time without moving its clock, until the activity finishes.
        for (int i = 0; i < 400 && !intro.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        PlatformAccountInfo back = (PlatformAccountInfo) shadowOf(intro).getResultIntent().getSerializableExtra("result_data");
        assertEquals("十年老房买卖经验", back.desc);
        // stored returns a list of posted intros, and the newest entry is the one from this save.
        List<JsonObject> sent = SERVER.server().stored("account_intros");
        assertEquals("十年老房买卖经验", sent.get(sent.size() - 1).get("intro").getAsString());
    }
}
