/*
 * Drives the agent house-list page against the test server. open builds the Agent extra as the
 * shake page passes it and sets the city statics before launch. Each test polls with waitUntil
 * until the activity's paging and loading fields settle, and only then reads the screen. The first
 * test checks the agent card, the rows and the detail intent a row starts. The second checks the
 * toast and the empty list for an agent with no houses.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.secondhandhouse.bean.Agent;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An agent's houses (esf/house_agent.json), opened as the shake page opens it for a listed agent. */
@RunWith(RobolectricTestRunner.class)
public class AgentHousesListActivityTest {

    /**
     * One server serves every test of this class, as a class rule.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls the check up to 200 rounds, about five seconds at most. Each round sleeps 25 ms of
     * real time and advances the main looper by the same 25 ms, so responses posted back to the
     * main thread get run. It returns without failing if the check never holds, which leaves the
     * asserts to report the timeout. The last idle runs whatever is still queued.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the agent as the shake list gives it, with the city the shake page adds */
    private static AgentHousesListActivity open(int id, String name, String company, String mobile) {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        Agent agent = new Agent();
        agent.id = id;
        agent.name = name;
        agent.company = company;
        agent.mobile = mobile;
        agent.pic = "";
        agent.cityCn = "北京";
        agent.cityEn = "bj";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentHousesListActivity.class).putExtra("agent", agent);
        return Robolectric.buildActivity(AgentHousesListActivity.class, intent).setup().get();
    }

    /**
     * Casts the found view to TextView, so it throws if the id is missing from root or names
     * another kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAgentsHousesUnderTheAgentsCardAndARowOpensTheHouse() throws InterruptedException {
        AgentHousesListActivity activity = open(501, "王经理", "安居地产", "13800000501");
        ListView list = activity.findViewById(R.id.houses_list_listview);
        // the first page, then (the list being at its end) the next one, which is empty
        waitUntil(() -> activity.adpter.getCount() > 0 && !activity.loading && activity.currentPage >= activity.pages && activity.houseConditons != null);

        assertEquals("房源列表", activity.titleView.getText().toString());
        assertEquals("王经理", text(activity.getWindow().getDecorView(), R.id.agent_houselist_bottom_name));
        assertEquals("安居地产", text(activity.getWindow().getDecorView(), R.id.agent_houselist_bottom_title));
        assertEquals("13800000501", text(activity.getWindow().getDecorView(), R.id.agent_houselist_bottom_phone));
        // Two rows are expected, because the empty second page adds nothing to the first page's
        // rows.
        assertEquals(2, activity.adpter.getCount());
        View row = activity.adpter.getView(0, null, list);
        assertEquals("望京西园南北三居", text(row, R.id.secondhouse_houselist_item_title));

        // Clicks row 0 with id 0 through the list's item click listener. The started intent
        // carries the tapped house, which should hold id e5101 and the city code bj.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHouseDetail.class.getName(), next.getComponent().getClassName());
        SecondHouse house = (SecondHouse) next.getSerializableExtra("secondHouse");
        assertEquals("e5101", house.id);
        assertEquals("bj", house.ciyt_en);
    }

    @Test
    public void anAgentWithoutHousesIsToldSo() throws InterruptedException {
        // Clears earlier toasts so the latest toast can only come from this launch.
        ShadowToast.reset();
        AgentHousesListActivity activity = open(502, "赵经理", "", "13800000502");
        // Waits on loading and the conditions only, since no rows will arrive for this agent.
        waitUntil(() -> !activity.loading && activity.houseConditons != null);
        assertEquals("没有找到符合条件的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adpter.getCount());
    }
}
