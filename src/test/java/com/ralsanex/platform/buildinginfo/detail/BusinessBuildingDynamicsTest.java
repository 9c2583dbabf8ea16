/*
 * Opens business buildings through BuildingInformationActivity and checks the dynamics module.
 * That covers its title and follow prompt, its four kinds of rows, and where a tap on a news row,
 * an adviser's chat icon or "全部动态" leads. A building with dynamics switched off is checked as
 * well. open() starts the activity, retries through the error layout and waits for the middle
 * info. row() gives a row's view even if the list never laid it out. Separately, the widget's
 * title formatting is checked on a bare activity with no server involved.
 */
package com.ralsanex.platform.buildinginfo.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.widget.DynamicWidget;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.mine.houbuild.V2.HouseBuildDynamicActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The dynamics module of the business building page (DynamicWidget with BuildingDynamicAdapter). */
@RunWith(RobolectricTestRunner.class)
public class BusinessBuildingDynamicsTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * open() sets this, and the tests read the intents started from it.
     */
    private BuildingInformationActivity activity;

    private View open(String hid) throws Exception {
        // The page reaches into the chat SDK, which needs its context set before the activity
        // starts.
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", hid);
        activity = Robolectric.buildActivity(BuildingInformationActivity.class, intent).setup().get();
        waitFor(() -> {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            return activity.getSupportFragmentManager().findFragmentById(R.id.building_container) != null;
        });
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.building_container).getView();
        // the middle info (consultants, dynamics) arrives in a request of its own
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.mConsultant).findViewById(R.id.mRecyclerView)).getAdapter() != null);
        return root;
    }

    /**
     * Gives up silently after 800 rounds, so a page that never loads fails at the next assertion
     * rather than here.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Only positions the RecyclerView has laid out have a holder. For any other position, a fresh
     * holder is created and bound through the adapter, so the row's views can still be read and
     * clicked.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDynamicsTheServerGivesAndOpensThem() throws Exception {
        // a signed-in visitor: the chat opens without the login first
        LoginManager.getInstance().setLoggedIn(true);
        View root = open("b202");
        View widget = root.findViewById(R.id.mDynamicWidget);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tab_rb_dynamic).getVisibility());
        // The title is the module name followed by the dynamics count in parentheses.
        assertEquals("项目动态 (12)", text(widget, R.id.tv_title));
        assertEquals("关注金融街中心二期 最新动态早知道", text(widget, R.id.tv_btn_more));

        // news, flash news (one picture), the sales dynamic and the short video, in that order
        RecyclerView list = widget.findViewById(R.id.mRecyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        View news = row(list, 0);
        assertEquals("金融街中心二期取得预售证", text(news, R.id.tv_title));
        // cl_item_root stays hidden on a news row, unlike on the adviser's sale row.
        assertEquals(View.GONE, news.findViewById(R.id.cl_item_root).getVisibility());
        assertEquals("二期样板间开放", text(row(list, 1), R.id.tv_title));
        View sale = row(list, 2);
        assertEquals("本周末开盘，到场有礼", text(sale, R.id.tv_title));
        assertEquals("李顾问", text(sale, R.id.tv_name));
        assertEquals("销售动态", text(sale, R.id.tv_author));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.iv_auth_status).getVisibility());
        assertEquals("二期实景航拍", text(row(list, 3), R.id.tv_video_desc));

        // a news row opens its page
        news.performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // activity started.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The news page URL resolves against the test server's base URL.
        assertEquals(SERVER.server().baseUrl() + "news/n202.html", page.getStringExtra("url"));

        // the adviser's chat icon opens a chat with him
        sale.findViewById(R.id.iv_auth_status).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_u7", chat.getStringExtra("to_uid"));
        assertEquals("李顾问", chat.getStringExtra("to_nick"));

        // "全部动态" opens the building's dynamics list
        assertEquals("全部动态", text(widget, R.id.tv_more));
        widget.findViewById(R.id.tv_more).performClick();
        // Runs anything the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseBuildDynamicActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("b202", more.getStringExtra(HouseBuildDynamicActivity.HID));
        assertEquals("bj", more.getStringExtra(HouseBuildDynamicActivity.CITY));
    }

    @Test
    public void aModuleNameWithAPercentSignShowsAsItIsBeforeTheCount() {
        // A bare Activity is enough here, because setDynamic is fed directly and nothing is
        // loaded.
        DynamicWidget widget = new DynamicWidget(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // Passes an empty item list and a listener that ignores every event, so only the title is
        // exercised.
        widget.setDynamic("1", "限时9.5%折扣动态", "金融街中心二期", "12", "楼盘详情页",
                Collections.emptyList(), (type, state, item) -> { });
        // The "%" must come through unchanged, with " (12)" appended.
        assertEquals("限时9.5%折扣动态 (12)", text(widget, R.id.tv_title));
    }

    @Test
    public void aBuildingWhoseDynamicsAreSwitchedOffShowsNoModule() throws Exception {
        // b201's news_isopen is "0"
        View root = open("b201");
        // With the module hidden, its tab must be hidden too, or the tab would scroll to nothing.
        assertEquals(View.GONE, root.findViewById(R.id.mDynamicWidget).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tab_rb_dynamic).getVisibility());
    }
}
