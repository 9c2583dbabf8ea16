/*
 * Robolectric tests of MessageCenterAct, run after the message singleton is cleared. One test
 * waits until the list's data adapter has a row and checks its title, content, type and unread
 * marker. It then shows that clicking a message without a link starts nothing and leaves it
 * unread, and deletes the message through the long-press dialog. The other removes the active
 * network before the activity starts and expects the network_fails toast and the refresh header's
 * finished text.
 */
package com.ralsanex.platform.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.personalcenter.util.MessageCenterUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 消息中心: the push messages the stand-in holds for this device. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 400 rounds, each sleeping 25 ms of real time and then running main-looper work due
     * within 25 ms of simulated time. It returns quietly if the condition never holds, leaving the
     * failure to the caller's asserts.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Before
    public void noMessagesHeldYet() {
        // getInstance hands back a shared instance, so clearing it before each test keeps one
        // test's messages from reaching the next.
        MessageCenterUtil.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * A list with header or footer views wraps its data adapter in a HeaderViewListAdapter.
     * Unwrapping gives counts and views of messages only, so an empty list counts 0 instead of its
     * header rows.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void listsTheMessagesAndDeletesOneOnLongPress() throws Exception {
        MessageCenterAct activity = Robolectric.buildActivity(MessageCenterAct.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> rows(list).getCount() > 0);

        assertEquals(1, rows(list).getCount());
        View row = rows(list).getView(0, null, list);
        assertEquals("新盘开售", ((TextView) row.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("您关注的楼盘今日开盘", ((TextView) row.findViewById(R.id.msg_content)).getText().toString());
        assertEquals("其他", ((TextView) row.findViewById(R.id.msg_type)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_read).getVisibility());

        // a message without a link opens nothing and stays unread
        list.getOnItemClickListener().onItemClick(list, row, 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The row is built again so the unread marker is read as it stands after the click.
        assertEquals(View.VISIBLE, rows(list).getView(0, null, list).findViewById(R.id.msg_read).getVisibility());

        // 删除此条消息
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the dialog's first item deletes the message and dismisses the dialog, which the
        // next two asserts check.
        shadowOf(dialog).clickOnItem(0);

        assertEquals(0, rows(list).getCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNetworkTheOpeningRefreshEndsAndSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo is how the shadow ConnectivityManager reports no network at
        // all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MessageCenterAct activity = Robolectric.buildActivity(MessageCenterAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.network_fails), ShadowToast.getTextOfLatestToast());
        TextView tips = activity.findViewById(R.id.head_tipsTextView);
        // The refresh header's tips must read 数据加载完毕! with its trailing space, showing the opening
        // refresh was ended.
        assertEquals("数据加载完毕! ", tips.getText().toString());
    }
}
