package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean passwordLogin(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_my_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_my_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.iv_login_pwd_box)).setChecked(true);
        login.findViewById(R.id.tv_login_btn).performClick();
        waitFor(login::isFinishing);
        return login.isFinishing();
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginTakes() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        assertTrue(passwordLogin("13955556666", "old111"));

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        TextView tip = modify.findViewById(android.R.id.hint);
        EditText old = modify.findViewById(R.id.et_safemobile);
        EditText fresh = modify.findViewById(R.id.et_pwd);
        EditText confirm = modify.findViewById(R.id.et_pwd_confirm);
        TextView submit = modify.findViewById(R.id.btn_submit);

        submit.performClick();
        assertEquals("请输入原始密码", tip.getText().toString());

        old.setText("old111");
        fresh.setText("new333");
        confirm.setText("new334");
        submit.performClick();
        assertEquals("两次新密码输入不一致，请重新输入", tip.getText().toString());

        confirm.setText("new333");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", tip.getText().toString());

        assertFalse(passwordLogin("13955556666", "old111"));
        assertTrue(passwordLogin("13955556666", "new333"));
    }
}
