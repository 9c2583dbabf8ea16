/*
 * Checks that the subscription screen opened with the HOUSES type lists only house subscriptions.
 * The test records a result for "u100" and syncs conversations from the test server. It then polls
 * until countConversations for the keys "1" and "4" is non-zero, and only then builds the
 * activity. This way the screen reads stored conversations instead of racing the sync.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralratra.chat.EIMInit;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.discovery.bean.ConversationExtensionData;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theCollectedHousesListShowsOnlyTheHouseSubscriptions() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        EIMInit.context = context;
        ChatUtil.recordResult(context, "u100", "0", "");
        ChatUtil.syncConversations(context, "u100", "0", "0");
        // Polls for up to 100 rounds, each a 25 ms real sleep plus 50 ms of main-looper time.
        for (int i = 0; i < 100 && ConversationUtils.countConversations(context, new String[]{"1", "4"}) == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // The list type is passed as SubscribeType.HOUSES.value under "subscription_type".
        Intent intent = new Intent(context, SubscriptionActivity.class)
                .putExtra("subscription_type", SubscriptionActivity.SubscribeType.HOUSES.value);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();

        assertEquals("我收藏的楼盘", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_subscribe);
        // Of all the synced conversations, only the one house row is listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("翠湖花园", ((ConversationExtensionData) list.getAdapter().getItem(0)).getData().getName());
    }
}
