/*
 * Covers the transaction record list. Three records load from the test server, and rows 0 and 2
 * carry a visible section header while row 1 hides it. The title bar filter popup narrows the list
 * by type once confirm is pressed. A second test stops the server so the first page fails, waits
 * for the error view, restarts the server on the same port and checks that tapping the error view
 * loads three records again.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransRecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theRecordsAreListedAndAChosenTypeIsAskedForOnConfirm() throws Exception {
        UserBean user = new UserBean();
        user.uid = "23";
        user.token = "t23";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        TransRecordActivity activity = Robolectric.buildActivity(TransRecordActivity.class).setup().get();
        ListView records = activity.findViewById(R.id.lv_trans_record);
        // The first page for uid 23 must hold three records before rows are inspected.
        waitForCount(records, 3);
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("微信充值", ((TextView) first.findViewById(R.id.tv_trades)).getText().toString());
        // Row 0 carries the month header text; the next two checks show that row 1 hides its
        // header and row 2 shows one again.
        assertEquals("2025年12月", ((TextView) first.findViewById(R.id.tv_section)).getText().toString());
        assertEquals(View.GONE, records.getAdapter().getView(1, null, records).findViewById(R.id.tv_section).getVisibility());
        assertEquals(View.VISIBLE, records.getAdapter().getView(2, null, records).findViewById(R.id.tv_section).getVisibility());
        assertEquals("看房团报名费", ((TextView) records.getAdapter().getView(1, null, records)
                .findViewById(R.id.tv_content)).getText().toString());

        TextView filter = activity.getTitleLayout().findViewById(R.id._baseRight_text);
        // The filter entry in the title bar is visible on this screen.
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ExpandableListView conditions = popup.getContentView().findViewById(R.id.elv_condition);
        ExpandableListAdapter groups = conditions.getExpandableListAdapter();
        // The filter popup has three groups of conditions.
        assertEquals(3, groups.getGroupCount());
        // group 1 is the type; its first option is 充值 (type 1)
        groups.getChildView(1, 0, false, null, conditions).performClick();
        // The choice is applied only on confirm; the filtered reply then leaves one record, with
        // amount +100.00.
        popup.getContentView().findViewById(R.id.btn_ok).performClick();

        waitForCount(records, 1);
        assertEquals("+100.00", ((TextView) records.getAdapter().getView(0, null, records)
                .findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewAndItsRetryListsPageOne() throws Exception {
        UserBean user = new UserBean();
        user.uid = "23";
        user.token = "t23";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        // The port is saved before stopping so the server can be restarted at the same base URL
        // the app is already using.
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop();
        // Built while the server is down, so the first page request fails.
        TransRecordActivity activity = Robolectric.buildActivity(TransRecordActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorLayout);
        // isShown is true only when the view and all its ancestors are visible; this polls up to
        // about 10 s for the error state.
        for (int i = 0; i < 400 && !error.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Restarting before the click lets the retry succeed.
        SERVER.server().start(port);
        assertTrue(error.isShown());
        // Tapping the error view retries page one, which should bring back all three records.
        error.performClick();
        waitForCount((ListView) activity.findViewById(R.id.lv_trans_record), 3);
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
