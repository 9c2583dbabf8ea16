/*
 * Robolectric test of binding a bank card. Asking for a code with an empty card number is refused
 * with a toast, while a filled number sends a code request that the test server stores. Entering
 * the code and confirming then stores the bind, finishes the screen and returns RESULT_OK. The
 * server rule is shared by the class, and each stored list is read by its name.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aCardWithItsCodeIsBoundAndAnEmptyNumberIsRefused() throws Exception {
        UserBean user = new UserBean();
        user.uid = "28";
        user.token = "t28";
        user.setMobile("13800000028");
        LoginManager.getInstance().login(user);
        AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();

        // The card number field is still empty here, so the click must only raise the toast asking
        // for a number.
        activity.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_bank_card_num)).setText("6217000012345678");
        activity.findViewById(R.id.tv_get_code).performClick();
        List<JsonObject> codes = SERVER.server().stored("wallet_bind_codes");
        // The request runs off the main thread. The test therefore sleeps and idles the main
        // looper up to 400 times, about 10 seconds, re-reading the stored list each pass until the
        // server has recorded the request.
        for (int i = 0; i < 400 && codes.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            codes = SERVER.server().stored("wallet_bind_codes");
        }
        assertEquals("6217000012345678", codes.get(0).get("bank_num").getAsString());

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("123456");
        activity.findViewById(R.id.btn_add_card).performClick();
        // Finishing follows the server's reply, so the same wait repeats until the activity is
        // finishing.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<JsonObject> bound = SERVER.server().stored("wallet_bind_cards");
        assertEquals("123456", bound.get(0).get("code").getAsString());
    }
}
