/*
 * Checks registration from the code request to the party screen. @Before blanks the UserBean
 * singleton so each test starts signed out. start builds the activity with the "arg_from" extra,
 * and notice reads the message line, which holds the screen's prompts. The first test sends a
 * code, registers and waits for the next activity. The second shows that an empty phone or code is
 * refused at once.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.recommend.party.EveningPartyActivity;
import com.ralsanex.platform.share.StringCodec;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void loggedOut() {
        // The uid is set to "nobody" instead of being left empty.
        UserBean.getInstance().setMobile("");
        UserBean.getInstance().setUid("nobody");
        UserBean.getInstance().setToken("");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 rounds, or 10 s of real sleep, and runs posted main-thread work after
        // each sleep.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Started as FastLoginActivity's register button starts it, with its "arg_from". */
    private static RegistActivity start(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class);
        intent.putExtra("arg_from", from);
        return Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
    }

    private static String notice(RegistActivity activity) {
        return ((TextView) activity.findViewById(android.R.id.hint)).getText().toString();
    }

    @Test
    public void registersWithTheTextedCodeAndOpensThePartyOnceTheServerAllowsIt() throws Exception {
        // This source value is what leads to the white-list check after registering.
        final RegistActivity activity = start("tag_source_annual_meeting");
        ((EditText) activity.findViewById(R.id.et_username)).setText("13800001111");
        activity.findViewById(R.id.buttonGetCode).performClick();
        // Any non-empty message ends the wait, and the next line checks that it is the code-sent
        // text.
        waitFor(() -> notice(activity).length() > 0);
        assertEquals("验证码已发送", notice(activity));

        ((EditText) activity.findViewById(R.id.et_verifycode)).setText("5678");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("secret1");
        activity.findViewById(R.id.registButton).performClick();
        // peekNextStartedActivity leaves the intent queued, so it can still be read below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // the server has the new user (phone and password encrypted), the session holds it, and
        // the white-list check, which now finds the user, opened the party screen
        List<JsonObject> users = SERVER.server().stored("users");
        // The last stored user is taken, because the shared server may already hold users from
        // other tests.
        JsonObject user = users.get(users.size() - 1);
        // The server stores the mobile encoded, while the local UserBean keeps it plain.
        assertEquals(StringCodec.encodeWrapped("13800001111"), user.get("mobile").getAsString());
        assertEquals(user.get("uid").getAsString(), UserManager.getInstance().getUid());
        assertEquals("13800001111", UserBean.getInstance().getMobile());
        assertEquals(EveningPartyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Asserts the exact result code the activity set before starting the next screen.
        assertEquals(0x10, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedBeforeAnyRequest() {
        // An empty source is passed, so this path starts from no particular screen.
        RegistActivity activity = start("");
        activity.findViewById(R.id.buttonGetCode).performClick();
        // The prompt is read right after the click with no waiting, so the empty phone is caught
        // before any request could run.
        assertEquals("请输入手机号", notice(activity));

        ((EditText) activity.findViewById(R.id.et_username)).setText("13800002222");
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("secret1");
        activity.findViewById(R.id.registButton).performClick();
        assertEquals("请输入验证码", notice(activity));
        // Neither refused attempt starts another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
