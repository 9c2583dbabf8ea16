package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void thePasswordModeRefusesAnEmptyPhoneThenAnEmptyPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView change = activity.findViewById(R.id.tv_login_change);
        change.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码登录", change.getText().toString());

        TextView login = activity.findViewById(R.id.tv_login_btn);
        login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_my_phone)).setText("13911113333");
        login.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
