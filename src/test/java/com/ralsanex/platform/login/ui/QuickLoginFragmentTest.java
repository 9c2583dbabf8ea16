package com.ralsanex.platform.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCodeSentToTheNumberSignsTheUserIn() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("1").getView();
        EditText mobile = page.findViewById(R.id.et_mobile);
        TextView err = page.findViewById(R.id.tv_err);
        TextView notice = page.findViewById(R.id.tv_send_notice);

        mobile.setText("13955557777");
        page.findViewById(R.id.tv_code).performClick();
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.m_send_message, "1395****777"), notice.getText().toString());
        assertEquals(View.GONE, err.getVisibility());

        EditText code = page.findViewById(R.id.et_code);
        code.setText("1234");
        shadowOf(activity).setCurrentFocus(code);
        page.findViewById(R.id.tv_login_btn).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13955557777", UserManager.getInstance().getUser().getMobile());
    }
}
