/*
 * Covers the wallet hub screen. With uid 21 the test waits for the account data, checks the
 * balances and counts, and checks the intent and extras each entry row starts. The pay security
 * row opens a sheet whose item count depends on the user. For uid 31 the sheet is shorter and asks
 * for real-name auth before a password can be set. For uid 33, whose check reports no
 * verification, the hub redirects to identity verification without any click. Each test waits on a
 * background reply before checking.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.wallet.ui.DepositActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theHubShowsTheBalancesAndOpensItsSubScreens() throws Exception {
        UserBean user = new UserBean();
        user.uid = "21";
        user.token = "t21";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_account_balance);
        // The balance text stays empty until the account reply arrives, so it serves as the wait
        // condition.
        for (int i = 0; i < 400 && balance.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1280.50", balance.getText().toString());
        // tv_amount shows 1330.50, which is 50.00 more than the 1280.50 balance; the deposit
        // screen later receives this larger figure.
        assertEquals("1330.50", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        // The counts come with unit suffixes: 2张 bank cards, 3笔 transaction records and 2笔 frozen
        // records.
        assertEquals("2张", ((TextView) activity.findViewById(R.id.tv_my_bankcard_num)).getText().toString());
        assertEquals("3笔", ((TextView) activity.findViewById(R.id.tv_trans_record_num)).getText().toString());
        assertEquals("2笔", ((TextView) activity.findViewById(R.id.tv_freeze_record_num)).getText().toString());

        activity.findViewById(R.id.ll_my_bank_card).performClick();
        Intent cards = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBankCardActivity.class.getName(), cards.getComponent().getClassName());
        // The bank card screen gets auth status true and the card count as the string "2",
        // matching the 2张 shown.
        assertTrue(cards.getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false));
        assertEquals("2", cards.getStringExtra(WalletActivity.ExtraKeys.BANK_CARD_NUM));

        activity.findViewById(R.id.ll_trans_record).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own start only.
        assertEquals(TransRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_freeze_record).performClick();
        assertEquals(FreezeRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_deposit).performClick();
        Intent deposit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), deposit.getComponent().getClassName());
        // AMOUNT_IN_CASH carries the tv_amount figure 1330.50, not the 1280.50 balance.
        assertEquals("1330.50", deposit.getStringExtra(WalletActivity.ExtraKeys.AMOUNT_IN_CASH));

        activity.findViewById(R.id.ll_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A pay password is set, so the security sheet offers modify, find and real-name auth.
        activity.findViewById(R.id.ll_pay_security).performClick();
        // The sheet's ListView is reached as the first child of the first child of the dialog's
        // content view, so a change in the sheet layout breaks this path.
        ListView sheet = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Three items for this user; item 2 opens the real-name screen with auth status true, so
        // that screen will show the stored data read-only.
        assertEquals(3, sheet.getAdapter().getCount());
        sheet.performItemClick(null, 2, 2);
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false));
    }

    @Test
    public void withoutRealNameAuthSettingAPayPasswordSendsTheUserToAuthFirst() throws Exception {
        UserBean user = new UserBean();
        user.uid = "31";
        user.token = "t31";
        user.setMobile("13800000031");
        LoginManager.getInstance().login(user);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_account_balance);
        for (int i = 0; i < 400 && balance.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // uid 31 has a balance of 0.00.
        assertEquals("0.00", balance.getText().toString());

        activity.findViewById(R.id.ll_pay_security).performClick();
        ListView sheet = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Only two items for this user; tapping item 0, setting a password, raises an alert asking
        // for real-name auth first.
        assertEquals(2, sheet.getAdapter().getCount());
        sheet.performItemClick(null, 0, 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's custom view is a TextView holding the message.
        assertEquals("设置支付密码前请先完成实名认证", ((TextView) shadowOf(alert).getView()).getText().toString());
        // The positive button leads to the real-name screen; idle runs the work the click posts.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), auth.getComponent().getClassName());
        // The default passed here is true, so a false result proves the extra was explicitly set
        // to false.
        assertFalse(auth.getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, true));
    }

    @Test
    public void aUserTheServerCallsNotVerifiedIsSentToVerificationFirst() throws Exception {
        UserBean user = new UserBean();
        user.uid = "33";
        user.token = "t33";
        user.setMobile("13800000033");
        LoginManager.getInstance().login(user);
        // the check answers "0" for this user: not verified
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity after the
        // loop still returns it; the redirect comes only from the verification reply, with no
        // click.
        for (int i = 0; i < 400 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertNotNull(verify);
        assertEquals(RefundVerityActivity.class.getName(), verify.getComponent().getClassName());
    }
}
