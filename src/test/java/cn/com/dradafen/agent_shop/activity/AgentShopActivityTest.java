/*
 * Drives the agent shop screen against a local test server and checks what it renders and which
 * screens its taps open. Each test sets the city and a fresh provider on shared static fields,
 * opens the activity for a shop id through an intent, then polls the main looper until the answers
 * it depends on have filled the views. Lists are measured and laid out by hand where a test needs
 * view holders, and started intents are read back through the shadow activity.
 */
package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.house.activity.PhotoShowActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentShopActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Reads a view's text as a String; the id must name a TextView or the cast fails.
     */
    private static String text(AgentShopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAgentsShopWithItsEvaluationsAndHousesForSaleAndAHouseOpensItsDetail() throws Exception {
        // City and provider are static, so every test sets them again rather than inherit another
        // test's values.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShopActivity.class)
                .putExtra("rid", "r1").putExtra("tpl", "1").putExtra("role", "1");
        AgentShopActivity activity = Robolectric.buildActivity(AgentShopActivity.class, intent).setup().get();
        RecyclerView sell = activity.findViewById(R.id.agent_sell_rv);
        // Waits until the name, score and banner texts are non-empty and both house lists have
        // adapters, at most 400 × 25 ms; these come from separate answers, so checking only one
        // could assert too early.
        for (int i = 0; i < 400 && (text(activity, R.id.agent_name_tv).isEmpty() || sell.getAdapter() == null
                || text(activity, R.id.score_tv).isEmpty() || text(activity, R.id.top_show_tv).isEmpty()
                || ((RecyclerView) activity.findViewById(R.id.agent_rent_rv)).getAdapter() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张经理", text(activity, R.id.agent_name_tv));
        assertEquals("主营楼盘：翠湖小区|万柳书院", text(activity, R.id.manage_house_tv));
        // an agent not yet followed can be followed
        assertEquals(View.VISIBLE, activity.findViewById(R.id.follow_him_lay).getVisibility());
        assertEquals("4.8", text(activity, R.id.score_tv));
        assertEquals("12人评论", text(activity, R.id.comment_count_tv));
        assertEquals("专注翠湖片区五年", text(activity, R.id.top_show_tv));
        assertEquals("Ta的出售房源（2）", text(activity, R.id.sell_count_tv));
        assertEquals(2, sell.getAdapter().getItemCount());
        // nothing to rent: the rent section stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.rent_count_tv).getVisibility());

        // a house for sale, laid out in the shop's scrolling body, opens its detail
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking position 0 needs a bound view holder, which exists only after the idle above
        // lets the list lay out.
        sell.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity takes the next started intent off the shadow's queue, so it
        // reflects this click.
        Intent house = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("h1", ((HouseBean) house.getSerializableExtra("houseBean")).getId());
    }

    @Test
    public void theEvaluationsAndHousesMoreOpenTheAgentsReviewsAndHouses() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShopActivity.class)
                .putExtra("rid", "r1").putExtra("tpl", "1").putExtra("role", "1");
        AgentShopActivity activity = Robolectric.buildActivity(AgentShopActivity.class, intent).setup().get();
        RecyclerView sell = activity.findViewById(R.id.agent_sell_rv);
        // Stays null until a tap starts something; the loop below taps the more link on every
        // round and stops only once an intent exists and the name, score and sell list are in, so
        // a tap made too early just yields null and is retried.
        Intent reviews = null;
        // the shop's options (shopinit) and the agent (its header) come in their own answers; the tap opens the reviews once both have
        for (int i = 0; i < 400 && (reviews == null || text(activity, R.id.agent_name_tv).isEmpty() || sell.getAdapter() == null
                || text(activity, R.id.score_tv).isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.evaluation_more_tv).performClick();
            reviews = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShopEvaluationActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("r1", reviews.getStringExtra("rid"));
        // The intent that opened the shop carried no agent id, so a1 here was filled in from a
        // server answer.
        assertEquals("a1", reviews.getStringExtra("agentId"));
        assertEquals(200, ((CommentInitBean) reviews.getSerializableExtra("commentInit")).getCommentleng());

        activity.findViewById(R.id.sell_more_tv).performClick();
        Intent houses = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopHouseListActivity.class.getName(), houses.getComponent().getClassName());
        // The sell more link passes i1 as the trade type, the same value ShopHouseListActivityTest
        // starts its list with.
        assertEquals("i1", houses.getStringExtra("tradeType"));
    }

    @Test
    public void theShopShowsItsHouseCardsRecordLinesCertificatesAndUnitPricesAndACardOpensItsHouse() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShopActivity.class)
                .putExtra("rid", "r1").putExtra("tpl", "1").putExtra("role", "1");
        AgentShopActivity activity = Robolectric.buildActivity(AgentShopActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_house);
        RecyclerView sell = activity.findViewById(R.id.agent_sell_rv);
        // Also waits for the certificate row to become visible, since its texts and the company
        // photo link are checked next.
        for (int i = 0; i < 400 && (cards.getAdapter() == null || sell.getAdapter() == null || text(activity, R.id.tv_agent_bn).isEmpty()
                || activity.findViewById(R.id.layout_rz).getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("经纪人证书 BJ20261001 >", text(activity, R.id.tv_agent_bn));
        assertEquals("机构备案 BJJG2026001 >", text(activity, R.id.tv_jg_bn));
        for (RecyclerView list : new RecyclerView[]{cards, sell}) {
            // Fixed 1080 × 1920 exact specs give each list a size so that its first rows get view
            // holders; without this findViewHolderForAdapterPosition would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals("68000元/平", ((TextView) sell.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.house_unit_price_tv)).getText().toString());

        // The company entry opens the photo viewer at index 1; the extra's default is 0, so a
        // missing extra fails the check.
        activity.findViewById(R.id.tv_rz_company).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("index", 0));
        assertEquals(2, cards.getAdapter().getItemCount());
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent house = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("h1", ((HouseBean) house.getSerializableExtra("houseBean")).getId());
    }

    @Test
    public void theMoreEvaluationsTapDoesNothingWhenTheAgentsHeaderDidNotLoad() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // the server has the shop's options (shopinit) for r3 but no agent header for it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShopActivity.class)
                .putExtra("rid", "r3").putExtra("tpl", "1").putExtra("role", "1");
        AgentShopActivity activity = Robolectric.buildActivity(AgentShopActivity.class, intent).setup().get();
        // A click listener on the title-bar more button marks the shop's options as handled, so
        // the wait ends once it is set.
        for (int i = 0; i < 400 && !activity.findViewById(R.id.shop_title_more).hasOnClickListeners(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Twenty more rounds, about half a second, give any header answer time to land, so the
        // null check below is not merely early.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.evaluation_more_tv).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
