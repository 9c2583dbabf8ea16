/*
 * Opens the nickname editor with a prefilled nick and checks the save action twice. With empty
 * input, save is refused with a toast and the screen stays open. With padded input, the value is
 * trimmed, sent, and the screen finishes with result code 5 and the trimmed nick as "arg_data".
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aNewNickIsSentAndHandedBackButAnEmptyOneIsRefused() throws Exception {
        // A signed-in user must exist before the activity is built, since saving sends the nick
        // for this user.
        UserBean user = new UserBean();
        user.uid = "31";
        user.token = "t31";
        LoginManager.getInstance().login(user);
        // These extras choose the nickname mode and prefill the field, which is why the next check
        // expects "老王".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class)
                .putExtra("arg_title", "昵称").putExtra("ARG_TYPE", "arg_nick").putExtra("nick", "老王");
        ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        EditText input = modify.findViewById(R.id.et_input);
        assertEquals("老王", input.getText().toString());

        // Clearing the field and tapping save must stop at the empty-input check with a toast,
        // without finishing.
        modify.findViewById(R.id.iv_clean_input).performClick();
        modify.findViewById(R.id.title_menu_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // The surrounding spaces are trimmed before sending, so " 小王 " comes back as "小王".
        input.setText(" 小王 ");
        modify.findViewById(R.id.title_menu_tv).performClick();
        // Polls for up to 400 × 25 ms while idling the main looper, so the server reply can be
        // handled and the activity can finish.
        for (int i = 0; i < 400 && !modify.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(modify.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The result code must be exactly 5, with the trimmed nick under "arg_data".
        assertEquals(5, shadowOf(modify).getResultCode());
        assertEquals("小王", shadowOf(modify).getResultIntent().getStringExtra("arg_data"));
    }
}
