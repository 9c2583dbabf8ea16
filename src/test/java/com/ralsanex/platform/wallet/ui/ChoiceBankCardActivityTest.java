/*
 * Logs a user in through LoginManager, then opens ChoiceBankCardActivity against the local server
 * that the class-wide ServerRule provides. The card list arrives only after a network round trip,
 * not from a message already queued, so each test polls. It sleeps 25 ms and drains the main
 * looper, up to 400 times (about 10 s), until the adapter has rows or a toast has appeared. The
 * second test stops the server to make the request fail, then starts it again on the same port.
 */
package com.ralsanex.platform.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.wallet.bean.BankCardData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceBankCardActivityTest {

    /**
     * A single server instance is shared by every test in the class, which is why the failure test
     * must bring it back up.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theTappedCardGoesBackToTheWithdrawal() throws Exception {
        UserBean user = new UserBean();
        user.uid = "27";
        user.token = "t27";
        user.setMobile("13800000001");
        // The activity is built only after login, so it finds a current user when it requests the
        // cards.
        LoginManager.getInstance().login(user);
        ChoiceBankCardActivity activity = Robolectric.buildActivity(ChoiceBankCardActivity.class).setup().get();
        ListView cards = activity.findViewById(R.id.lv_bank_card);
        for (int i = 0; i < 400 && cards.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's answer for this user holds two cards.
        assertEquals(2, cards.getAdapter().getCount());
        // Position 1 is the second card. A null view is acceptable because performItemClick only
        // passes the view on to the listener.
        cards.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen card comes back as a Serializable BankCardData under "result_data".
        BankCardData card = (BankCardData) shadowOf(activity).getResultIntent().getSerializableExtra("result_data");
        assertEquals("6222020012349876", card.getBankNum());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCardListSaysSo() throws Exception {
        UserBean user = new UserBean();
        user.uid = "27";
        user.token = "t27";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        // The port is read before stopping, so the restart binds the same address the app was
        // given.
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop();
        Robolectric.buildActivity(ChoiceBankCardActivity.class).setup();
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is restarted before the assertion, so a failing assertion cannot leave it
        // down for the other test in the class.
        SERVER.server().start(port);
        // The toast reports that fetching the bank card list failed.
        assertEquals("获取银行卡列表失败", ShadowToast.getTextOfLatestToast());
    }
}
