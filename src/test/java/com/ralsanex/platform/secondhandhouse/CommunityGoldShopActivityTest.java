/*
 * Opens a gold agent's shop with the extras the community page passes and checks the agent and the
 * houses for sale that the test server returns. A tap on a sale row is followed into the sale
 * detail page, which is built from the very intent the shop started. A second test uses an agent
 * id the server does not know and expects no sale list to be present.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** A gold agent's shop (fnjesf/dianpu.json) as the community page opens it, and a house of it (fnjesf/saleinfo.json). */
@RunWith(RobolectricTestRunner.class)
public class CommunityGoldShopActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 rounds of 25 ms, advancing the main looper by each sleep, then drains it. It
     * returns without failing when time runs out.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes any Activity, so the same helper serves both the shop and the sale detail page. It
     * returns an empty string when the view is missing.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static CommunityGoldShopActivity open(String agentid) {
        AppContext.cityCN = "北京";
        Community community = new Community();
        community.id = 201;
        community.city_en = "bj";
        community.title = "翠湖小区";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityGoldShopActivity.class);
        intent.putExtra("city", "bj");
        intent.putExtra("agentid", agentid);
        intent.putExtra("community", community);
        intent.putExtra("title", "翠湖小区");
        intent.putExtra("address", "海淀区翠湖路2号");
        intent.putExtra("avgprice", "68000元/平米");
        return Robolectric.buildActivity(CommunityGoldShopActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAgentsHousesAndOpensOneForSale() throws InterruptedException {
        CommunityGoldShopActivity shop = open("a901");
        // Waits on the agent name, which is filled from the shop response.
        waitUntil(() -> text(shop, R.id.agent_name).length() > 0);
        assertEquals("赵经理", text(shop, R.id.agent_name));
        assertEquals("安居房产", text(shop, R.id.agent_company));
        ListView sale = shop.findViewById(R.id.salehouse_list);
        assertEquals(2, sale.getAdapter().getCount());

        // Passes no row view, since the house id is read from position 0.
        sale.performItemClick(null, 0, 0);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(AgentOnSaleHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e5001", next.getStringExtra("hid"));

        // Launches the sale detail from the started intent itself, so it receives exactly the
        // extras the shop gave it, including hid e5001.
        AgentOnSaleHouseDetailActivity house = Robolectric.buildActivity(AgentOnSaleHouseDetailActivity.class, next).setup().get();
        waitUntil(() -> text(house, R.id.rent_house_detail_title).length() > 0);
        assertEquals("翠湖小区南北通透三居", text(house, R.id.rent_house_detail_title));
        assertEquals("860万", text(house, R.id.rent_house_detail_moneytwo));
        assertEquals("3室2厅", text(house, R.id.roomtype));
        assertEquals("店主：赵经理", text(house, R.id.rent_house_detail_storekeeper));
    }

    @Test
    public void aShopTheServerDoesNotKnowShowsNothing() throws InterruptedException {
        CommunityGoldShopActivity shop = open("a999");
        // Always false, so this waits the full five seconds or so before checking the layout.
        waitUntil(() -> false);
        // The sale list view is never added to the layout for this agent, so the lookup returns
        // null.
        assertNull(shop.findViewById(R.id.salehouse_list));
    }
}
