/*
 * Opens the bind-mobile screen with a source and a nickname and checks the prompt that names the
 * account. It also checks the phone check on submit, how the button's enabled state follows its
 * fields, and that back cancels.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindMobileActivityTest {

    /**
     * Source 1 picks the account type named in the prompt, and nick appears in it as given.
     */
    private ThirdPartyBindMobileActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyBindMobileActivity.class);
        intent.putExtra("source", 1);
        intent.putExtra("nick", "Xiao Wang");
        return Robolectric.buildActivity(ThirdPartyBindMobileActivity.class, intent).setup().get();
    }

    @Test
    public void namesTheQqAccountAndRejectsAShortPhoneNumber() {
        ThirdPartyBindMobileActivity activity = open();
        assertEquals("你正在使用QQ账号 Xiao Wang 登录，请绑定手机号",
                ((TextView) activity.findViewById(R.id.tv_third_party_type)).getText().toString());
        TextView login = activity.findViewById(R.id.tv_loginBtn);
        assertEquals("绑定并登录", login.getText().toString());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("1381234");
        ((EditText) activity.findViewById(R.id.et_code)).setText("5821");
        // The button is enabled with both fields filled even though the phone has only seven
        // digits; the length is checked on the click.
        assertTrue(login.isEnabled());
        login.performClick();

        TextView err = activity.findViewById(R.id.tv_err);
        // The error view becomes visible with its message right after the click, with no looper
        // idling.
        assertEquals(View.VISIBLE, err.getVisibility());
        assertEquals("请输入正确的手机号", err.getText().toString());
    }

    @Test
    public void clearingThePhoneDisablesBindingAndBackCancelsAndCloses() {
        ThirdPartyBindMobileActivity activity = open();
        EditText phone = activity.findViewById(R.id.et_phone);
        ((EditText) activity.findViewById(R.id.et_code)).setText("5821");
        phone.setText("13812345678");
        // Emptying the phone after a full number disables the button again, so the button's state
        // follows each edit.
        phone.setText("");

        assertFalse(((TextView) activity.findViewById(R.id.tv_loginBtn)).isEnabled());
        activity.onBackPressed();
        // Back leaves RESULT_CANCELED as the result and finishes the activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
