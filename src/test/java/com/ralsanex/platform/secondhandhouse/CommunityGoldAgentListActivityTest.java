/*
 * Opens the gold-agent list with the extras the community page passes and checks it against the
 * test server. A helper counts agents through the adapter the list wraps around its footer. The
 * first test checks the names, the hidden no-data view and the shop intent a row starts. The
 * second gives no city and waits the full polling time, then expects an empty list and no no-data
 * view.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.secondhandhouse.bean.Community;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A community's gold agents (fnjesf/agentlist.json), opened by the community page's "more agents" button. */
@RunWith(RobolectricTestRunner.class)
public class CommunityGoldAgentListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 rounds of 25 ms, advancing the main looper by each sleep, then drains it. A
     * check that never holds runs all the rounds, about five seconds.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the extras CommunityDetail hands over */
    private static CommunityGoldAgentListActivity open(String city) {
        AppContext.cityCN = "北京";
        Community community = new Community();
        community.id = 201;
        community.city_en = "bj";
        community.title = "翠湖小区";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityGoldAgentListActivity.class)
                .putExtra("city", city)
                .putExtra("community", community)
                .putExtra("title", "翠湖小区")
                .putExtra("address", "海淀区翠湖路2号")
                .putExtra("avgprice", "68000元/平米");
        return Robolectric.buildActivity(CommunityGoldAgentListActivity.class, intent).setup().get();
    }

    /** the agents listed (the list's adapter wraps them with its loading footer) */
    private static int agents(ListView list) {
        // The cast holds because a ListView wraps its adapter in HeaderViewListAdapter once a
        // footer is added. Counting the wrapped adapter leaves the footer row out.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String name(ListView list, int row) {
        // Builds a fresh row view for the given position rather than reading one already on
        // screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.agent_name)).getText().toString();
    }

    @Test
    public void listsTheCommunitysAgentsAndOneOpensTheirShop() throws InterruptedException {
        CommunityGoldAgentListActivity activity = open("bj");
        ListView list = activity.findViewById(R.id.goldagent_list);
        waitUntil(() -> agents(list) >= 2);

        assertEquals("金牌经纪人列表", activity.titleView.getText().toString());
        assertEquals(2, agents(list));
        assertEquals("赵经理的金店", name(list, 0));
        // The no-data view must be gone once agents are listed.
        assertEquals(View.GONE, activity.findViewById(R.id.nearby_house_no_data).getVisibility());

        // Clicks position 1, the second agent, so the shop intent should carry agent id a902 along
        // with the city and title extras.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityGoldShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("a902", shop.getStringExtra("agentid"));
        assertEquals("bj", shop.getStringExtra("city"));
        assertEquals("翠湖小区", shop.getStringExtra("title"));
    }

    @Test
    public void withoutACityNothingIsAskedAndTheListStaysEmpty() throws InterruptedException {
        CommunityGoldAgentListActivity activity = open("");
        // The check is always false, so this waits all 200 rounds, giving any request time to come
        // back before asserting that the list is still empty.
        waitUntil(() -> false);
        assertEquals(0, agents(activity.findViewById(R.id.goldagent_list)));
        // Accepts either GONE or INVISIBLE for the no-data view.
        assertTrue(activity.findViewById(R.id.nearby_house_no_data).getVisibility() != View.VISIBLE);
    }
}
