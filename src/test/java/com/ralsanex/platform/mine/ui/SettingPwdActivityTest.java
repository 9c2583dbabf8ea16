/*
 * Opens the password screen with arg_source set to arg_init_pwd, which gives it the "设置密码"
 * headline. It then checks that submitting two passwords that differ is refused with a message.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {

    @Test
    public void twoDifferentPasswordsAreRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                .putExtra("arg_source", "arg_init_pwd");
        SettingPwdActivity activity = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup().get();
        assertEquals("设置密码", ((TextView) activity.findViewById(R.id.text_headline)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_password)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.edit_confirm_password)).setText("abc12346");
        // The two entries have the same length and differ only in the last character.
        activity.findViewById(R.id.view_btn_submit).performClick();

        // The message appears in the view with the platform id android.R.id.hint right after the
        // click, with no looper idling.
        assertEquals("两次新密码输入不一致，请重新输入", ((TextView) activity.findViewById(android.R.id.hint)).getText().toString());
    }
}
