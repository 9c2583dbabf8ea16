/*
 * Robolectric tests of the bank card list. With real-name auth and a card count passed in the
 * intent, the screen lists the server's two cards plus an add-card footer. Clicking a card opens
 * an action sheet whose first entry leads to the pay password dialog, and six digits there send
 * the unbind request. Without those extras only the real-name auth prompt shows, and its button
 * starts the auth screen for a result.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theCardsAreListedAndACardIsUnboundWithThePayPassword() throws Exception {
        UserBean user = new UserBean();
        user.uid = "22";
        user.token = "t22";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        // The auth flag and card count arrive as extras under the wallet screen's keys. The class
        // name set on the intent points it at this activity.
        Intent intent = new Intent().putExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, true)
                .putExtra(WalletActivity.ExtraKeys.BANK_CARD_NUM, "2");
        MyBankCardActivity activity = Robolectric.buildActivity(MyBankCardActivity.class,
                intent.setClassName("com.ralsanex.platform", MyBankCardActivity.class.getName())).setup().get();
        ListView cards = activity.findViewById(R.id.lv_bank_card);
        // Waits until the list holds the two cards and the footer, or 400 passes run out.
        for (int i = 0; i < 400 && cards.getAdapter().getCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // two cards and the add-card footer
        assertEquals(3, cards.getAdapter().getCount());
        View row = cards.getAdapter().getView(1, null, cards);
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.tv_bank_card_name)).getText().toString());
        // Only the last four digits are shown, in the last of four space-separated groups.
        assertEquals("**** **** **** 9876", ((TextView) row.findViewById(R.id.tv_bank_card_num)).getText().toString());

        cards.performItemClick(null, 0, 0);
        // The action sheet's list is reached through the dialog's content view. The first child of
        // that view's first child is taken to be the ListView.
        ListView sheet = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        sheet.performItemClick(null, 0, 0);
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, password.getClass());
        GridView keypad = password.findViewById(R.id.gv_keyboard);
        for (char c : "246810".toCharArray()) {
            // The keypad holds 1 to 9 at positions 0 to 8 and 0 at position 10, so '2' maps to 1
            // and '0' to 10. "246810" thus becomes positions 1, 3, 5, 7, 0, 10.
            int position = c == '0' ? 10 : c - '1';
            keypad.performItemClick(null, position, position);
        }
        // Advances the looper 400 ms so delayed work after the sixth digit runs before the unbind
        // request is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        List<JsonObject> sent = SERVER.server().stored("wallet_unbinds");
        for (int i = 0; i < 400 && sent.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            sent = SERVER.server().stored("wallet_unbinds");
        }
        // The card clicked at position 0 must be sent as c1, together with the typed password.
        assertEquals("c1", sent.get(0).get("card_id").getAsString());
        assertEquals("246810", sent.get(0).get("pay_pwd").getAsString());

        // the footer opens the add-card screen for a result
        cards.getAdapter().getView(2, null, cards).performClick();
        assertEquals(AddBankCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void withoutRealNameAuthOnlyTheAuthPromptShows() {
        UserBean user = new UserBean();
        user.uid = "32";
        user.token = "t32";
        LoginManager.getInstance().login(user);
        // No extras are passed here, so the activity gets no auth flag or card count.
        MyBankCardActivity activity = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_auth_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        activity.findViewById(R.id.btn_to_real_name_auth).performClick();
        assertEquals(RealNameAuthActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
