/*
 * Starts the agent list with a serialized ArrayList of AgentBean under "parameter_key" and checks
 * that each agent fills one row. Tapping an agent that has an id opens WebViewActivity on that
 * agent's shop page, with the city code and id in the URL. Tapping one without an id shows an
 * error toast and starts nothing.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.mine.bean.AgentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AgentListActivityTest {

    /**
     * Builds an agent with only id, name and company set; every other field keeps its default.
     */
    private static AgentBean agent(String id, String name, String company) {
        AgentBean bean = new AgentBean();
        bean.setAgentid(id);
        bean.setName(name);
        bean.setCompany(company);
        return bean;
    }

    @Test
    public void listsTheAgentsAndATapOpensTheAgentsShop() {
        ArrayList<AgentBean> agents = new ArrayList<>();
        agents.add(agent("42", "Li Ming", "Harbour Realty"));
        // An empty agent id is the case that must not open a shop.
        agents.add(agent("", "Zhao Yun", "North Gate Homes"));
        Bundle extras = new Bundle();
        extras.putSerializable("parameter_key", agents);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentListActivity.class).putExtras(extras);
        AgentListActivity activity = Robolectric.buildActivity(AgentListActivity.class, intent).setup().get();
        // This is set after setup and still takes effect, because the shop URL is built at tap
        // time from the city code and the agent id ("bj" and "42" here).
        LocationConfig.currentCityCode = "bj";

        ListView list = activity.findViewById(R.id.agent_listview);
        // populateItems lays out the rows so that getChildAt can return them.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Li Ming", ((TextView) list.getChildAt(0).findViewById(R.id.agent_name)).getText().toString());
        assertEquals("North Gate Homes", ((TextView) list.getChildAt(1).findViewById(R.id.agent_company)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://m.homes.example/touch/esf/bj/shop/42/?s=yd_kdlj", shop.getStringExtra("url"));
        assertEquals("经纪人介绍", shop.getStringExtra("title"));

        shadowOf(list).performItemClick(1);
        // Nothing is started for the agent without an id; the toast 获取经纪人信息失败 is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("获取经纪人信息失败", ShadowToast.getTextOfLatestToast());
    }
}
