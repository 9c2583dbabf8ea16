/*
 * Checks the conversation list screen against the test chat server that the class rule runs. Each
 * test records a result for a user and builds the activity, then waits until the list adapter has
 * rows. The first test checks the order of subscription and adviser rows and how an offline
 * adviser row is drawn. It also checks that tapping an adviser starts the chat screen with that
 * adviser's uid. The second test checks that long-pressing the app's own subscription shows a
 * refusal dialog and removes nothing.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralratra.chat.EIMInit;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.discovery.adapter.ConversationListAdapter.ConversationType;
import com.ralsanex.platform.discovery.bean.ConversationExtensionData;
import com.ralsanex.platform.message.ChatActivity;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    /**
     * A static class rule, so one server serves both tests of the class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Sets EIMInit.context and records a result for the uid before the activity is built. It then
     * polls for up to 100 rounds and stops as soon as the adapter has any row. If it times out it
     * still returns, so the failure shows up as a wrong count in the test.
     */
    private ConversationListActivity open(String uid) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        EIMInit.context = context;
        ChatUtil.recordResult(context, uid, "0", "");
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_subscribe);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            // The real sleep gives work off the main thread time to finish, and idleFor then runs
            // main-looper tasks posted or due within the next 50 ms.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return activity;
    }

    @Test
    public void listsTheSubscriptionsAndAdvisersTheChatServerHoldsAndARowOpensItsChat() throws InterruptedException {
        ConversationListActivity activity = open("u100");
        ListView list = activity.findViewById(R.id.lv_subscribe);

        assertEquals("消息", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // subscriptions (heading, city, house, foot), then advisers (heading, two advisers)
        assertEquals(7, list.getAdapter().getCount());
        // Row positions follow the layout in the comment above: 0 is the subscription heading, 1
        // city, 2 house, 3 foot, 4 the adviser heading, and 5 and 6 the two advisers.
        assertEquals(ConversationType.CITY_OR_HOUSE_GROUP_HEADER, item(list, 0).getType());
        assertEquals("北京楼市", item(list, 1).getData().getName());
        assertEquals(ConversationType.ADVISER_GROUP, item(list, 4).getType());
        assertEquals("王顾问", item(list, 5).getData().getNickName());

        // Passing a null convertView makes the adapter inflate a fresh row, so its text fields can
        // be read without the ListView being laid out.
        View city = list.getAdapter().getView(1, null, list);
        assertEquals("本周北京新房成交回升", ((TextView) city.findViewById(R.id.tv_content)).getText().toString());
        View offline = list.getAdapter().getView(6, null, list);
        assertEquals("李顾问", ((TextView) offline.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("离线", ((TextView) offline.findViewById(R.id.tv_online_status)).getText().toString());
        // An offline adviser gets the status text and has its online icon removed from layout.
        assertEquals(View.GONE, offline.findViewById(R.id.iv_online).getVisibility());

        // Position and id 5 route through the list's item-click listener just as a tap on the
        // first adviser would.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("adviser7@leju", chat.getStringExtra("to_uid"));
        assertTrue(chat.getBooleanExtra("is_support", false));
    }

    @Test
    public void theAppsOwnSubscriptionCannotBeCancelled() throws InterruptedException {
        ConversationListActivity activity = open("u100");
        ListView list = activity.findViewById(R.id.lv_subscribe);

        // Row 1 is the app's own subscription, identified by its sn rather than by its name.
        assertEquals("leju_main_service", item(list, 1).getData().getSn());
        // The listener is called directly with a null view, so the handler works from the position
        // alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // Runs the posted work so the dialog is actually shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The whole decor view is searched because the message text is found by content, not by
        // view id.
        View message = dialog.getWindow().getDecorView();
        assertTrue(hasText(message, "官方订阅不能取消"));
        // The count is still 7, so the refusal removed no row.
        assertEquals(7, list.getAdapter().getCount());
    }

    private static ConversationExtensionData item(ListView list, int position) {
        return (ConversationExtensionData) list.getAdapter().getItem(position);
    }

    /**
     * Depth-first search that returns on the first TextView whose text equals the given string
     * exactly; a leaf that is not a matching TextView yields false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
