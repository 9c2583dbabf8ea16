/*
 * Robolectric tests of the community detail page and the pages its taps open. Each test builds the
 * activity from an intent carrying a community id, then waits in sleep-and-idle loops until the
 * page's texts and lists are filled from the class rule's server. It then checks the shown texts,
 * list sizes and the intents that taps start. Static city settings and the helper's provider are
 * assigned before any activity is built, because tests run in no fixed order. openCuiHu gathers
 * that setup for community 2001, and names reads the agent names off a laid-out list.
 */
package cn.com.dradafen.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.map.activity.CommunityInfoMapActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    /**
     * As a class rule it is set up once around the whole class, so every test here shares one
     * server rather than getting one per test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCommunityWithItsAveragePriceAndItsDeals() throws Exception {
        // City code and name are static fields that outlive a test, so each test sets them again
        // before building its activity.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // The community id travels under the extra key "sina_id"; openCuiHu builds the same intent
        // for 2001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("sina_id", "2001");
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_community_name);
        RecyclerView deals = activity.findViewById(R.id.rv_deal);
        RecyclerView houses = activity.findViewById(R.id.rv_house);
        // Waits until the name is set and both lists have adapters. Each round sleeps 25 ms so
        // work off the main thread can post back, then idles the main looper to run what was
        // posted. 400 rounds cap the wait at about 10 seconds, after which the asserts below fail
        // instead of hanging.
        for (int i = 0; i < 400 && (name.getText().length() == 0 || deals.getAdapter() == null || houses.getAdapter() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("翠湖小区", name.getText().toString());
        assertEquals("68000", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("12月参考均价", ((TextView) activity.findViewById(R.id.tv_price_month)).getText().toString());
        assertEquals("海淀 | 中关村", ((TextView) activity.findViewById(R.id.tv_district)).getText().toString());
        assertEquals("地址: 海淀区翠湖路2号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // its own two houses for sale
        assertEquals(2, houses.getAdapter().getItemCount());
        // its list of houses for rent, asked for with the other, lands here, not in the next test's set-up
        for (int i = 0; i < 40; i++) {
            // Exactly 40 rounds, about one second, with no exit condition, since no view marks the
            // arrival of that list.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the first page of this community's deals
        assertEquals(10, deals.getAdapter().getItemCount());
        // The deals block is checked only after its adapter holds the ten rows of the first page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_real_deal).getVisibility());
        // a deal's total price with its unit
        deals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its visible rows;
        // without it findViewHolderForAdapterPosition returns null.
        deals.layout(0, 0, 1080, 1920);
        // The price is spread over the children of tv_price's parent, so the whole row is read
        // rather than tv_price alone.
        ViewGroup priceRow = (ViewGroup) deals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price).getParent();
        StringBuilder price = new StringBuilder();
        // Joins every child's text in order; a child that is not a TextView would make the cast
        // throw.
        for (int i = 0; i < priceRow.getChildCount(); i++) price.append(((TextView) priceRow.getChildAt(i)).getText());
        assertEquals("410万", price.toString());
        // 翠湖小区's adviser card
        assertEquals(View.VISIBLE, activity.findViewById(R.id.community_agent_lay).getVisibility());
    }

    @Test
    public void theAppsCommunityLinkOpensTheCommunityOfItsSourceId() throws Exception {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // A plain Activity serves as the context the router starts from, so the started intent can
        // be read off its shadow.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // This link names the community by city and sourceCommunityId rather than by the "sina_id"
        // extra the other tests use.
        com.ralsanex.platform.util.UrlRouter.routeLink(from, "lejuplatform://cn.com.dradafen/communityDetail?city=北京&sourceCommunityId=2002");
        Intent link = shadowOf(from).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), link.getComponent().getClassName());
        // The routed intent itself builds the page, so the extras the router put in decide which
        // community loads.
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, link).setup().get();
        TextView name = activity.findViewById(R.id.tv_community_name);
        // Only the name is awaited here, with the same bound of 400 rounds of 25 ms.
        for (int i = 0; i < 400 && name.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("望京西园", name.getText().toString());
    }

    /** The page of 翠湖小区 (2001), once its details have come. */
    private static CommunityDetailActivity openCuiHu() throws Exception {
        // Only the city code is set here; the city name keeps whatever value the static field
        // already holds.
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("sina_id", "2001");
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
        RecyclerView deals = activity.findViewById(R.id.rv_deal);
        RecyclerView houses = activity.findViewById(R.id.rv_house);
        // The ready signal is the house-type more link turning visible, together with both list
        // adapters being set.
        for (int i = 0; i < 400 && (activity.findViewById(R.id.tv_more_community_hx).getVisibility() != View.VISIBLE
                || deals.getAdapter() == null || houses.getAdapter() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 40; i++) { // the list of houses for rent, asked for with the other, lands here
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns once both loops end, whether or not the condition was met, so a timeout shows up
        // as a failing assert in the caller.
        return activity;
    }

    @Test
    public void theHouseTypesMoreListsEveryPlanOfTheCommunity() throws Exception {
        CommunityDetailActivity activity = openCuiHu();
        // The bracketed count is the number of house plans, 6 for 2001, the same count the
        // all-types page shows.
        assertEquals("小区户型 (6)", ((TextView) activity.findViewById(R.id.tv_community_hx_count)).getText().toString());
        activity.findViewById(R.id.tv_more_community_hx).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listener takes taps again once the looper has run
        // getNextStartedActivity takes the next intent this activity started off the shadow's
        // queue, so each tap is checked once.
        Intent all = shadowOf(activity).getNextStartedActivity();
        // its plans are listed by the community's id (apartmenttype 1)
        assertEquals(NewCommunityAllHxActivity.class.getName(), all.getComponent().getClassName());
        // The all-types page gets the id under "sinaid", not the "sina_id" key this page was
        // opened with.
        assertEquals("2001", all.getStringExtra("sinaid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the title's width
    public void theTitleBarsNameReadsWholeBesideFollow() throws Exception {
        CommunityDetailActivity activity = openCuiHu();
        // The lookup is scoped to layout_title's subtree.
        TextView title = activity.findViewById(R.id.layout_title).findViewById(R.id.tv_title);
        int[] titleAt = new int[2], followAt = new int[2];
        title.getLocationInWindow(titleAt);
        activity.findViewById(R.id.cb_follow).getLocationInWindow(followAt);
        assertEquals("翠湖小区", title.getText().toString());
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        // The title's right edge, its window x plus its width, must not pass follow's left edge.
        // For example, a title at 200 that is 300 wide needs follow at 500 or more.
        assertTrue(titleAt[0] + title.getWidth() <= followAt[0]);
    }

    @Test
    public void theAddressOpensTheCommunitysMap() throws Exception {
        CommunityDetailActivity activity = openCuiHu();
        activity.findViewById(R.id.tv_address).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listener takes taps again once the looper has run
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityInfoMapActivity.class.getName(), map.getComponent().getClassName());
        // The map page gets the whole community bean under "community", and that bean's sinaid
        // must be 2001.
        assertEquals("2001", ((CommunityBean) map.getSerializableExtra("community")).getSinaid());
    }

    @Test
    public void theCommunityShowsItsGalleryEvaluationPriceChartExpertsAndNeighboursAndAsksTheShownExperts() throws Exception {
        com.ralsanex.platform.util.AppInitializer.init(RuntimeEnvironment.getApplication()); // a later launch: the chat SDK that sends the question
        CommunityDetailActivity activity = openCuiHu();
        // "1/3" reads as the first of three gallery pictures.
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.tv_pic_count)).getText().toString());
        assertEquals("房价走势", ((TextView) activity.findViewById(R.id.tv_chart_title)).getText().toString());
        // Each section listed must be visible once the page has loaded.
        for (int id : new int[]{R.id.layout_community_evaluation, R.id.chart_view, R.id.tv_more_agent, R.id.layout_bottom}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The neighbours list in rv_community holds one community.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_community)).getAdapter().getItemCount());
        // three of the four experts are shown; 提问 sends them the question
        RecyclerView experts = activity.findViewById(R.id.rv_agent);
        assertEquals(3, experts.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_ask).performClick();
        // The toast is asserted before the looper is idled, so it must be shown synchronously
        // inside the click handler.
        assertEquals("您的提问已发送给本小区置业专家，请静等回复", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes taps again
        experts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        experts.layout(0, 0, 1080, 1920);
        // Position 1 is the second shown expert; the shop intent must carry that agent's rid, r4,
        // and not the first expert's.
        experts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r4", shop.getStringExtra("rid"));
    }

    /** The names on a list's rows, laid out. */
    private static List<String> names(RecyclerView list) {
        // Same 1080 by 1920 layout as elsewhere, so rows are bound before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        // Reads one row for every item in the adapter's data; a row that did not fit in the 1920
        // px height would have no holder, and the call would throw.
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_agent_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theExpertsBlockNamesTheAgentsItsMoreLists() throws Exception {
        CommunityDetailActivity activity = openCuiHu();
        List<String> shown = names(activity.findViewById(R.id.rv_agent));
        activity.findViewById(R.id.tv_more_agent).performClick();
        // The more link's started intent builds the agent list page directly, so its extras decide
        // which agents load.
        CommunityAgentActivity more = Robolectric.buildActivity(CommunityAgentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The list is taken as the first child of view_contenner rather than looked up by id.
        RecyclerView list = (RecyclerView) ((ViewGroup) more.findViewById(R.id.view_contenner)).getChildAt(0);
        // Waits, with the same 25 ms by 400 bound, until the agent list's adapter holds data.
        for (int i = 0; i < 400 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The names must match in order as well as content: the expert block shows the same
        // agents, in the same order, as the head of its more list.
        assertEquals(names(list), shown);
    }
}
