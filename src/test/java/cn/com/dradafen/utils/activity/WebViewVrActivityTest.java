/*
 * Checks the VR tour screen. Its title, tour URL and an optional house arrive as intent extras.
 * The tour page's agent button, reached through the JavaScript interface named "android", opens
 * the agent's shop with the house agent's rid and tpl. Without a house it starts nothing. The
 * title bar's left button finishes the screen while the tour is on its first page. A missing title
 * falls back to "详情".
 */
package cn.com.dradafen.utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.ImAgentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewVrActivityTest {

    private static final String TOUR = "http://esf-api.example/vr/h1.html";

    @Test
    public void showsTheTourAndItsAgentButtonOpensTheAgentsShop() {
        // The agent carries the rid and tpl that the shop intent must pass on; the role is set but
        // not checked.
        ImAgentBean agent = new ImAgentBean();
        agent.setRid("r1");
        agent.setTpl("2");
        agent.setRole("1");
        HouseBean house = new HouseBean();
        house.setId("h1");
        // The house goes into the intent as an extra, so its agent travels with it into the
        // screen.
        house.setAgentinfo(agent);
        // as the house detail's picture pager opens a VR picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewVrActivity.class)
                .putExtra("title", "南北通透三居").putExtra("url", TOUR).putExtra("houseBean", house);
        WebViewVrActivity activity = Robolectric.buildActivity(WebViewVrActivity.class, intent).setup().get();
        assertEquals("南北通透三居", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(TOUR, shadowOf(web).getLastLoadedUrl());

        // the tour page's agent button
        ((WebViewVrActivity.AndroidJs) shadowOf(web).getJavascriptInterface("android")).lejuAgentDetail();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r1", shop.getStringExtra("rid"));
        // The extras are compared as strings, so rid and tpl keep the exact values set on the
        // agent.
        assertEquals("2", shop.getStringExtra("tpl"));

        // the page's back button on the first page leaves the tour
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheHouseTheTourHasNoAgentToOpen() {
        // Only the URL is given: no title and no house extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewVrActivity.class).putExtra("url", TOUR);
        WebViewVrActivity activity = Robolectric.buildActivity(WebViewVrActivity.class, intent).setup().get();
        assertEquals("详情", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        WebView web = activity.findViewById(R.id.webview);
        ((WebViewVrActivity.AndroidJs) shadowOf(web).getJavascriptInterface("android")).lejuAgentDetail();
        // Without a house there is no agent, so the button call starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
