/*
 * Tests HouseDetailActivity against the class-wide server. It covers a listed house's fields,
 * media, agent and sign-in-gated report, and a removed house that closes the page with a toast. It
 * covers a deep link routed through UrlRouter, and the extended sections: media types, check code,
 * fittings, map, neighbours, similar houses, and the company agents loaded by 换一批. A @Before
 * method sets the static city state before each test. open passes houseid and citycode extras, and
 * every wait polls the main looper.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.bean.HouseBean;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;
import com.ralsanex.platform.ui.message.MessageActivity;
import com.ralsanex.platform.ui.mine.LoginActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Runs before each test, so every test, including the deep-link one, starts with the same city
     * and a fresh provider.
     */
    @Before
    public void esf() {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
    }

    private static HouseDetailActivity open(String houseid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("houseid", houseid).putExtra("citycode", "bj");
        return Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSecondHandHouseFromTheServer() throws Exception {
        HouseDetailActivity activity = open("h1");
        TextView name = activity.findViewById(R.id.tv_house_name);
        // The empty name text marks the page as not loaded yet, with a wait of about 10 s at most.
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("南北通透三居", name.getText().toString());
        // The price and its unit are separate views, so "620" and "万" are checked on their own.
        assertEquals("620", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("万", ((TextView) activity.findViewById(R.id.tv_price_unit)).getText().toString());
        assertEquals("91m²", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        // its media, its agent, and 举报 not yet used: a signed-out user is asked to sign in first
        assertEquals("1/6", ((TextView) activity.findViewById(R.id.tv_pic_count)).getText().toString()); // its VR, 3D and video first
        assertEquals("张经理", ((TextView) activity.findViewById(R.id.tv_agent_name)).getText().toString());
        activity.findViewById(R.id.tv_report_house).performClick();
        // The report tap is expected to start the sign-in screen rather than a report.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after this frame
        activity.findViewById(R.id.layout_agent).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        // The agent block must open that agent's shop with rid r1.
        assertEquals("r1", shop.getStringExtra("rid"));

        // the message entry of the page opens the chat list
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled again before this tap, for the same reason as before the agent
        // tap.
        activity.findViewById(R.id.layout_message).performClick();
        Intent chats = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chats.getComponent().getClassName());
    }

    @Test
    public void aHouseNoLongerOnSaleClosesThePage() throws Exception {
        HouseDetailActivity activity = open("h9");
        // The page is expected to finish itself, so the loop waits on isFinishing rather than on
        // any view.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("该房源已下架或删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppsHouseDetailLinkOpensTheHouseOfItsPid() throws Exception {
        // A plain activity serves as the starting point so the routed intent can be read from its
        // shadow.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.ralsanex.platform.util.UrlRouter.routeLink(from, "lejuplatform://cn.com.dradafen/houseDetail?city=北京&pid=h1");
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), link.getComponent().getClassName());
        // The link's pid must arrive as the houseid extra.
        assertEquals("h1", link.getStringExtra("houseid"));
        // The routed intent is then used to open the page, proving it loads the same house.
        HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, link).setup().get();
        TextView name = activity.findViewById(R.id.tv_house_name);
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("南北通透三居", name.getText().toString());
    }

    /**
     * Has the same 400 by 25 ms budget as the other loops and returns quietly on timeout.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aHouseShowsItsMediaCheckCodesFittingsMapNeighboursAndSimilarHousesAndItsCompanysAgentsCome() throws Exception {
        HouseDetailActivity activity = open("h1");
        RecyclerView similar = activity.findViewById(R.id.rv_house_list);
        // The similar-houses adapter showing up is the signal that the extended sections have been
        // filled.
        idleUntil(() -> similar.getAdapter() != null);
        RadioGroup media = activity.findViewById(R.id.rg_pic_type);
        assertEquals("VR", ((RadioButton) media.getChildAt(0)).getText().toString());
        // All five media kinds are present, with VR as the first choice.
        assertEquals(5, media.getChildCount()); // VR, 3D, 视频, 图片, 户型
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_config)).getAdapter().getItemCount());
        // Each of these sections must be visible for this house.
        for (int id : new int[]{R.id.house_check_code_lay, R.id.layout_map, R.id.tv_rz_person, R.id.tv_beian, R.id.layout_bottom_message}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_community)).getAdapter().getItemCount());
        // the house has no agents of its own: their block, with its 换一换, stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.layout_house_agent).getVisibility());
        // This reuses the row helper from HouseListActivityTest in the same package.
        HouseListActivityTest.row(similar, 0).performClick();
        // The started intent carries the tapped house as a serializable HouseBean, so only its id
        // is compared.
        assertEquals("h2", ((HouseBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("houseBean")).getId());

        // 换一批: the agents of the house agent's company, each opening its shop
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_change_agent).performClick();
        RecyclerView agents = activity.findViewById(R.id.rv_agent);
        // The agents list gets its adapter only after the tap's request completes.
        idleUntil(() -> agents.getAdapter() != null);
        assertEquals(2, agents.getAdapter().getItemCount());
        HouseListActivityTest.row(agents, 1).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r2", shop.getStringExtra("rid"));
        // an agent's phone: the number the server gives for the call
        HouseListActivityTest.row(agents, 0).findViewById(R.id.iv_agent_phone).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // In a tel URI the comma adds a pause, so the extension after it is dialed once the main
        // number connects.
        assertEquals("tel:4008181234,1001", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
