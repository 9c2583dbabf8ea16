/*
 * Robolectric tests of the freeze record list for a logged-in user against the shared test server.
 * The first test checks the initial two records, narrows them through the title bar's filter
 * popup, then filters down to nothing to reach the empty view. The second stops the server so the
 * first page fails, then retries from the error view. The third stops the server only before
 * loading a further page and checks that the shown records stay. Each stopped server is restarted
 * on its old port so the app's base URL keeps working.
 */
package com.ralsanex.platform.mine.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreezeRecordActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theRecordsAreListedAndTheFilterNarrowsTheNextRequest() throws Exception {
        UserBean user = new UserBean();
        user.uid = "24";
        user.token = "t24";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        FreezeRecordActivity activity = Robolectric.buildActivity(FreezeRecordActivity.class).setup().get();
        ListView records = activity.findViewById(R.id.freeze_lv);
        waitForCount(records, 2);
        // Rows are built straight from the adapter rather than read from the laid-out list, so the
        // check does not depend on the list's measured size.
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("提现冻结", ((TextView) first.findViewById(R.id.tv_type_desc)).getText().toString());
        assertEquals("冻结中", ((TextView) first.findViewById(R.id.tv_op_status_desc)).getText().toString());

        // The filter is the title bar's right-hand text. Clicking it opens a popup window that the
        // application shadow records as the latest one.
        TextView filter = activity.getTitleLayout().findViewById(R.id._baseRight_text);
        filter.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ExpandableListView conditions = popup.getContentView().findViewById(R.id.elv_condition);
        ExpandableListAdapter groups = conditions.getExpandableListAdapter();
        // 近三个月 (date 3)
        groups.getChildView(0, 1, false, null, conditions).performClick();
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        waitForCount(records, 1);
        assertEquals("订单冻结", ((TextView) records.getAdapter().getView(0, null, records)
                .findViewById(R.id.tv_type_desc)).getText().toString());

        // 提现冻结 within the last three months: nothing, so the empty view with its back button
        filter.performClick();
        // The popup and its condition list are looked up again after this click rather than reused
        // from the first round.
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        conditions = popup.getContentView().findViewById(R.id.elv_condition);
        conditions.getExpandableListAdapter().getChildView(1, 0, false, null, conditions).performClick();
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        // The empty view's back button may be absent from the hierarchy at first. So the loop
        // re-finds it each pass and stops once it is both present and shown.
        View empty = activity.findViewById(R.id.btn_go_back);
        for (int i = 0; i < 400 && (empty == null || !empty.isShown()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            empty = activity.findViewById(R.id.btn_go_back);
        }
        assertEquals(0, records.getAdapter().getCount());
        empty.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewAndItsRetryListsPageOne() throws Exception {
        UserBean user = new UserBean();
        user.uid = "24";
        user.token = "t24";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        // The port is read before stopping so the server can be restarted on the same one. This
        // keeps the app's base URL valid for the retry and for later tests in the class.
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop();
        FreezeRecordActivity activity = Robolectric.buildActivity(FreezeRecordActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorLayout);
        for (int i = 0; i < 400 && !error.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Restarting before the assertion keeps the shared server up even if the error view never
        // appeared and the test fails.
        SERVER.server().start(port);
        assertTrue(error.isShown());
        // Clicking the error view retries the first page, which lists the same two records as a
        // normal first load.
        error.performClick();
        waitForCount((ListView) activity.findViewById(R.id.freeze_lv), 2);
    }

    @Test
    public void aFailedNextPageKeepsTheRecordsShown() throws Exception {
        UserBean user = new UserBean();
        user.uid = "24";
        user.token = "t24";
        user.setMobile("13800000001");
        LoginManager.getInstance().login(user);
        FreezeRecordActivity activity = Robolectric.buildActivity(FreezeRecordActivity.class).setup().get();
        ListView records = activity.findViewById(R.id.freeze_lv);
        waitForCount(records, 2);
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        SERVER.server().stop();
        SmartRefreshLayout smart = activity.findViewById(R.id.freeze_smart);
        List<RefreshState> states = new ArrayList<>();
        // Every state the refresh layout passes through is recorded so the wait below can end on
        // LoadFinish.
        smart.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        // Starts loading the next page at once, with the server already down.
        smart.autoLoadMore(0);
        for (int i = 0; i < 400 && !states.contains(RefreshState.LoadFinish); i++) {
            Thread.sleep(25);
            // idleFor also advances the main looper's clock, so delayed steps of the refresh
            // layout run, not only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        SERVER.server().start(port);
        assertTrue(states.contains(RefreshState.LoadFinish));
        assertFalse(activity.findViewById(R.id.errorLayout).isShown());
        assertEquals(2, records.getAdapter().getCount());
    }

    /**
     * Polls the adapter count until it equals the expected one or 400 passes of 25 ms run out,
     * then asserts it, so a timeout reports the actual count.
     */
    private static void waitForCount(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 400 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
    }
}
