/*
 * Drives the order list screen against the local test server held by the class rule. The first
 * test logs a user in and waits for the list to fill from the server. It then checks row texts, a
 * wallet payment made through the password dialog, the status filter popup, and the opening of an
 * order's detail screen. The second test hands one order of an unlisted type straight to the
 * adapter and checks that it still lays out as a row. Server replies arrive on other threads, so
 * every check that depends on them first polls the main looper.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.houbuild.OrderAdapter;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * One server serves every test in the class; requests it receives are read back by name with
     * stored(name).
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void ordersAreListedAWalletPaymentStaysUnpaidAndTheStatusFilterNarrowsTheList() throws Exception {
        UserBean user = new UserBean();
        user.uid = "29";
        user.token = "t29";
        user.setMobile("13800000001");
        // The activity reads the logged-in user during setup, so login has to come before
        // buildActivity.
        LoginManager.getInstance().login(user);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView orders = activity.findViewById(R.id.lv_order_list);
        // The server's order data for uid 29 must yield three rows before any row is inspected.
        waitForCount(orders, 3);

        // Passing a null convertView makes the adapter inflate a fresh row, so rows can be checked
        // without the ListView laying them out.
        View unpaid = orders.getAdapter().getView(0, null, orders);
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_order_status_desc)).getText().toString());
        Button pay = unpaid.findViewById(R.id.btn_pay_or_buy_again);
        assertEquals("立即付款", pay.getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_cancel_or_apply_refund).getVisibility());
        View wish = orders.getAdapter().getView(2, null, orders);
        assertEquals("订单编号：W20251020003", ((TextView) wish.findViewById(R.id.my_order_num)).getText().toString());

        // a wallet order asks for the pay password; the stand-in's billing leaves it unpaid
        pay.performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, password.getClass());
        GridView keypad = password.findViewById(R.id.gv_keyboard);
        for (char c : "112233".toCharArray()) {
            // Maps a digit to its keypad cell: 1 to 9 sit at positions 0 to 8 and 0 at position
            // 10, so '3' gives 2 and '0' gives 10.
            int position = c == '0' ? 10 : c - '1';
            keypad.performItemClick(null, position, position);
        }
        // Advances the paused main looper clock by 400 ms so callbacks the dialog posts with a
        // delay after the sixth digit get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Polls up to 400 times at 25 ms, about 10 s in all: the sleep lets the network reply
        // arrive and idle delivers it on the main thread.
        for (int i = 0; i < 400 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The recorded request shows that the order number, the typed password and a coupon id
        // were sent, even though the payment did not go through.
        List<JsonObject> paid = SERVER.server().stored("wallet_order_pays");
        assertEquals("E20251201001", paid.get(0).get("order_sn").getAsString());
        assertEquals("112233", paid.get(0).get("pay_passwd").getAsString());
        assertEquals("Q88", paid.get(0).get("quan_id").getAsString());

        // 已付款 only: the paid order, which can be refunded
        activity.getTitleLayout().findViewById(R.id._baseRight_text).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ExpandableListView conditions = popup.getContentView().findViewById(R.id.elv_condition);
        // Child 2 of group 0 must be the 已付款 option; a view for that same child is then clicked to
        // select it.
        assertEquals("已付款", ((TextView) conditions.getExpandableListAdapter().getChildView(0, 2, false, null, conditions)
                .findViewById(R.id.tv_condition_name)).getText().toString());
        conditions.getExpandableListAdapter().getChildView(0, 2, false, null, conditions).performClick();
        // The filter takes effect only on confirm, which issues a new request; the list then
        // shrinks to one row.
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        waitForCount(orders, 1);
        View paidRow = orders.getAdapter().getView(0, null, orders);
        assertEquals("申请退款", ((Button) paidRow.findViewById(R.id.btn_cancel_or_apply_refund)).getText().toString());
        assertEquals("再次购买", ((Button) paidRow.findViewById(R.id.btn_pay_or_buy_again)).getText().toString());

        // Clicking a row opens the detail screen and passes the row's order number, here
        // E20251115002, as the request_data extra.
        orders.performItemClick(paidRow, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E20251115002", detail.getStringExtra("request_data"));
    }

    @Test
    public void anOrderOfAnotherTypeStillGetsARow() {
        Context context = RuntimeEnvironment.getApplication();
        // Gson builds the entry from JSON, so any field absent from the string keeps its default
        // value.
        OrderBeanEntry.EntryBean other = new Gson().fromJson("{\"type\": \"card\", \"order_sn\": \"C1\"}", OrderBeanEntry.EntryBean.class);
        ListView list = new ListView(context);
        list.setAdapter(new OrderAdapter(context, Collections.singletonList(other), null));
        // Measuring and laying out at 1080 by 1920 makes the ListView create and attach child
        // views, which calling getView alone does not do.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One attached child means the adapter produced a row for the card-type entry.
        assertEquals(1, list.getChildCount());
    }

    /**
     * Polls the adapter count up to 400 times at 25 ms, then asserts, so a timeout after about 10
     * s reports the last count seen.
     */
    private static void waitForCount(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 400 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }
}
