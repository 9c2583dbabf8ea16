/*
 * Signs in user u7 and opens MessageActivity against the server held by the SERVER class rule,
 * then follows the notice tab. It checks the tab's four rows and their texts, then checks that a
 * house row and a ticket row each start their own screen, and that the back view finishes the
 * activity. Rows are read only after the list is measured and laid out. Lists loaded over the
 * network are polled with real sleeps plus main-looper idling.
 */
package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theNoticeTabListsTheUsersNoticesAndBackCloses() throws Exception {
        // The app must be initialised before login and before the activity starts.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u7";
        LoginManager.getInstance().login(user);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());

        activity.findViewById(R.id.tab_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mNoticeRecyclerView);
        // Polls up to 400 times, 25 ms apart, so about 10 s. The null check covers the time before
        // an adapter is attached to the list.
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NoticeAdapter adapter = (NoticeAdapter) list.getAdapter();
        assertEquals(4, adapter.getData().size());
        // Laying out at 1080x1920 makes the list create child views, so getChildAt returns the
        // visible rows from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("系统消息", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您预约的看房已确认", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // the 小助手, 工单 (看房车票) and house rows
        assertEquals("购房小助手", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您领取的翠湖花园看房车票已生效", ((TextView) list.getChildAt(2).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("翠湖花园", ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("翠湖花园加推两百套", ((TextView) list.getChildAt(3).findViewById(R.id.tv_content)).getText().toString());

        // the house row opens its building
        list.getChildAt(3).performClick();
        // The house row's intent carries its house id under "hid".
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("hid"));
        // the 工单 row opens its notices, which the stand-in lists
        list.getChildAt(2).performClick();
        // Robolectric only records started intents and does not launch them, so the ticket screen
        // is built by hand from the recorded intent.
        TicketNoticeListActivity tickets = Robolectric.buildActivity(TicketNoticeListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView ticketList = tickets.findViewById(R.id.mTicketNoticeRecyclerView);
        // Same polling as above, but this loop reads the adapter without a null check.
        for (int i = 0; i < 400 && ticketList.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ticketList.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
