/*
 * Checks `AgentListActivity`: the agents passed in the `parameter_key` extra each get a row of
 * company and name, phone and house count, and tapping one opens `WebViewActivity` on that agent's
 * shop page titled "找经纪人". An agent with an empty id starts nothing and shows a "链接地址错误" toast.
 * The `agent` helper fills only the fields the rows and the link use.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.discovery.bean.AgentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AgentListActivityTest {

    private static AgentBean agent(String id, String name, String company, String mobile, String count) {
        AgentBean bean = new AgentBean();
        bean.setAgentid(id);
        bean.setName(name);
        bean.setCompany(company);
        bean.setMobile(mobile);
        bean.setHousecount(count);
        return bean;
    }

    @Test
    public void listsTheHandedAgentsAndOpensTheTappedAgentsShop() {
        // The shop page address contains the current city code, so it is set to `bj` for the
        // expected value below.
        LocationConfig.currentCityCode = "bj";
        ArrayList<AgentBean> agents = new ArrayList<>();
        agents.add(agent("a1", "张经理", "链家", "13800000001", "12"));
        agents.add(agent("a2", "李经理", "", "13800000002", "3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentListActivity.class)
                .putExtra("parameter_key", agents);
        AgentListActivity activity = Robolectric.buildActivity(AgentListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list makes it create the row views read below.
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getCount());
        View first = list.getChildAt(0);
        // Company, a line break, then name; with an empty company the name stands alone.
        assertEquals("链家\n张经理", ((TextView) first.findViewById(R.id.agent_houselist_bottom_name)).getText().toString());
        // The phone number comes after a leading space.
        assertEquals(" 13800000001", ((TextView) first.findViewById(R.id.agent_houselist_bottom_phone)).getText().toString());
        // "共" + count + " 套房源", so "12" gives "共12 套房源".
        assertEquals("共12 套房源", ((TextView) first.findViewById(R.id.tvHouseCount)).getText().toString());
        // without a company only the name shows
        assertEquals("李经理", ((TextView) list.getChildAt(1).findViewById(R.id.agent_houselist_bottom_name)).getText().toString());

        // Position 1 is the second agent, `a2`, whose id ends the shop address.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The address ends with the city code `bj`, then `shop`, then the agent id `a2`.
        assertEquals("http://m.portal.example/touch/esf/bj/shop/a2", started.getStringExtra("url"));
        assertEquals("找经纪人", started.getStringExtra("title"));
    }

    @Test
    public void anAgentWithoutIdOpensNothingAndSaysTheLinkIsWrong() {
        ArrayList<AgentBean> agents = new ArrayList<>();
        // An empty id is the case that cannot build a shop address.
        agents.add(agent("", "王经理", "", "13800000003", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentListActivity.class)
                .putExtra("parameter_key", agents);
        AgentListActivity activity = Robolectric.buildActivity(AgentListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The failure shows only a toast; no activity is started.
        assertEquals("链接地址错误", ShadowToast.getTextOfLatestToast());
    }
}
