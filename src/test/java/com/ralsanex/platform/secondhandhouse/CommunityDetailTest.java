/*
 * Checks the older community page against the test server. start builds the Community extra as the
 * list and search pass it, then waits until the address text is filled. The tests then read the
 * header texts, the agent cards and the house rows built into linear layouts, and check the
 * intents their clicks start. A separate test opens the page from a link without a community id
 * and expects it to finish during setup.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older community page: the community from esf/unit_info.json with its gold agents and houses. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 rounds of 25 ms, advancing the main looper by each sleep, then drains it. It
     * returns without failing once the rounds run out.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns an empty string when the view is absent, so the polling in start cannot throw before
     * the layout holds the view.
     */
    private static String text(CommunityDetail activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static CommunityDetail start() throws InterruptedException {
        AppContext.cityCN = "北京";
        // as the community list and the search start it: the tapped community
        Community community = new Community();
        community.id = 201;
        community.city_en = "bj";
        community.city_cn = "北京";
        community.title = "翠湖小区";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetail.class);
        intent.putExtra("community", community);
        CommunityDetail activity = Robolectric.buildActivity(CommunityDetail.class, intent).setup().get();
        // Waits on the address because it is one of the texts filled from the server response, so
        // a non-empty address means the page has loaded.
        waitUntil(() -> text(activity, R.id.secondhouse_community_details_address).length() > 0);
        return activity;
    }

    @Test
    public void showsTheCommunityWithItsAgentsAndHouses() throws InterruptedException {
        CommunityDetail activity = start();
        assertEquals("翠湖小区", text(activity, R.id.secondhouse_community_details_title));
        // The address is shown with its area in brackets in front of it.
        assertEquals("[海淀中关村]海淀区翠湖路2号", text(activity, R.id.secondhouse_community_details_address));
        assertEquals("市场均价：68000元/平米", text(activity, R.id.secondhouse_community_details_price));
        assertEquals("二  手  房：2套", text(activity, R.id.secondhouse_community_details_housenum));
        assertEquals("小区在售房源(共2套)", text(activity, R.id.secondhouse_community_housenumtitle));
        assertEquals("参考售价：67500元/平米", text(activity, R.id.secondhouse_community_details_gujia));
        // the first agent with the recommended house, then the other one; a "more" button
        LinearLayout agents = activity.findViewById(R.id.secondhouse_community_gold_agent);
        // Two agent cards are expected, the first one built with the recommended house.
        assertEquals(2, agents.getChildCount());
        assertEquals("赵经理的金店", ((TextView) agents.getChildAt(0).findViewById(R.id.agent_name)).getText().toString());
        assertEquals("钱经理的金店", ((TextView) agents.getChildAt(1).findViewById(R.id.agent_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondhouse_community_gold_agent_button).getVisibility());

        // a house of the community opens its detail
        LinearLayout houses = activity.findViewById(R.id.secondhouse_community_housenumcontenner);
        assertEquals(2, houses.getChildCount());
        // The first row's house should carry id e5001 and the community id as the text 201,
        // matching the int id 201 given to the page.
        houses.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHouseDetail.class.getName(), detail.getComponent().getClassName());
        SecondHouse house = (SecondHouse) detail.getSerializableExtra("secondHouse");
        assertEquals("e5001", house.id);
        assertEquals("201", house.communityId);

        // all its houses
        activity.findViewById(R.id.secondhouse_community_housenumbutton).performClick();
        // The all-houses button should open the community's house list.
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityHousesActivity.class.getName(), all.getComponent().getClassName());
    }

    @Test
    public void aMessageToAnAgentOpensNothingWhenNotSignedInToChat() throws InterruptedException {
        // No chat sign-in is set up in this test, so the message button of the first agent starts
        // nothing.
        CommunityDetail activity = start();
        LinearLayout agents = activity.findViewById(R.id.secondhouse_community_gold_agent);
        agents.getChildAt(0).findViewById(R.id.agent_messagebtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLinkWithoutACommunityIdClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetail.class);
        // A link carrying only the city, with no community id.
        intent.setData(Uri.parse("ralsanex://community?city=bj"));
        CommunityDetail activity = Robolectric.buildActivity(CommunityDetail.class, intent).setup().get();
        // The page finishes during setup itself, so no server wait is needed.
        assertTrue(activity.isFinishing());
    }
}
