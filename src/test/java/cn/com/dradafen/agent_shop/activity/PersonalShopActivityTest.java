/*
 * Drives the personal shop screen against the test server, checking its header, its share action
 * and the home and deal tabs held in fragments. Each test resets the static city and provider,
 * starts the activity for a shop id and polls the main looper until the views it reads are filled;
 * fragment views are looked up through the activity's fragment manager on every round because they
 * may not exist yet.
 */
package cn.com.dradafen.agent_shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.adapter.DealAdapter;
import cn.com.dradafen.agent_shop.fragment.DealListFragment;
import cn.com.dradafen.agent_shop.fragment.ShopHomeFragment;
import cn.com.dradafen.utils.share.SHARE_MEDIA;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalShopActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Returns a TextView's text as a String; any other kind of view fails the cast.
     */
    private static String text(PersonalShopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment that is an instance of the given type, cast to it, or
     * null when there is none.
     */
    private static <T extends Fragment> T fragment(PersonalShopActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void theShopHeaderShowsTheAgentsCountsAndIntroductionFromTheServer() throws Exception {
        LocationConfig.cityCode = "bj";
        // One-slot array so the anonymous provider below can record the share into a final local
        // that the test reads later.
        final String[] shared = new String[1];
        EsfHelper.provider = new EsfProvider() {
            @Override
            public void doShare(Context context, SHARE_MEDIA media, String title, String description, String picUrl, String link) {
                // Joins target, title, description and link with single spaces, the form the
                // assertion after the share tap spells out.
                shared[0] = media + " " + title + " " + description + " " + link;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalShopActivity.class)
                .putExtra("rid", "r1").putExtra("tpl", "2");
        PersonalShopActivity activity = Robolectric.buildActivity(PersonalShopActivity.class, intent).setup().get();
        // Polls at most 400 times at 25 ms, about ten seconds, until the agent name is set, then
        // checks the rest of the header.
        for (int i = 0; i < 400 && text(activity, R.id.tv_name).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张经理", text(activity, R.id.tv_name));
        assertEquals("到访 128", text(activity, R.id.tv_visit));
        assertEquals("关注 36", text(activity, R.id.tv_fans));
        assertEquals("咨询 15", text(activity, R.id.tv_query));
        assertEquals("简介：专注翠湖片区", text(activity, R.id.tv_desc));
        assertEquals("13800000000", text(activity, R.id.tv_buttom_mobile));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mark).getVisibility());
        // not the agent's own shop, not yet followed
        assertEquals("+ 关注", text(activity, R.id.tv_follow));

        // the share dialog opened from the title bar hands the agent's shop to the chosen target
        activity.findViewById(R.id.shop_title_more).performClick();
        // The share dialog is the most recent one shown, so it is fetched through ShadowDialog
        // rather than held by reference.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_tv).performClick();
        // The expected link is the test server's base URL followed by shop/ and the shop id.
        assertEquals("WEIXIN 张经理 专注翠湖片区 " + SERVER.server().baseUrl() + "shop/r1", shared[0]);
    }

    @Test
    public void theHomeAndDealTabsShowTheShopsRatingAndItsDeals() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalShopActivity.class)
                .putExtra("rid", "r3").putExtra("tpl", "2");
        PersonalShopActivity activity = Robolectric.buildActivity(PersonalShopActivity.class, intent).setup().get();
        RecyclerView home = null, deals = null;
        // Keeps going while either tab's list or its adapter is missing; home and deals are looked
        // up again each round since the fragments and their views appear later.
        for (int i = 0; i < 400 && (home == null || home.getAdapter() == null || deals.getAdapter() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            ShopHomeFragment homeTab = fragment(activity, ShopHomeFragment.class);
            DealListFragment dealTab = fragment(activity, DealListFragment.class);
            // The home tab's list is not looked up by id but taken as the first child of its
            // content container.
            home = homeTab == null || homeTab.getView() == null ? null : (RecyclerView) ((ViewGroup) homeTab.getView().findViewById(R.id.view_contenner)).getChildAt(0);
            deals = dealTab == null || dealTab.getView() == null ? null : dealTab.getView().findViewById(R.id.recycler);
        }
        // Header views live in the adapter's header layout, not in the activity's own tree, so
        // they are read from there.
        View header = ((BaseQuickAdapter<?, ?>) home.getAdapter()).getHeaderLayout();
        // Having an adapter does not mean the header is filled, so this waits again until the
        // owner's comment text is non-empty.
        for (int i = 0; i < 400 && ((TextView) header.findViewById(R.id.tv_boss_content)).getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("服务细致，业主信任", ((TextView) header.findViewById(R.id.tv_boss_content)).getText().toString());
        assertEquals("--- 店长  刘强", ((TextView) header.findViewById(R.id.tv_boss_name)).getText().toString());
        assertEquals("4.5", ((TextView) header.findViewById(R.id.tv_top_score)).getText().toString());
        assertEquals("有3人评价", ((TextView) header.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.layout_house).getVisibility());
        // the home tab's review rows show when each review was written
        RecyclerView reviews = header.findViewById(R.id.rv_evaluation);
        // Width exactly 720, height at most 2000, then laid out to its measured height so the
        // first review row gets a view holder.
        reviews.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        reviews.layout(0, 0, 720, reviews.getMeasuredHeight());
        assertEquals(View.VISIBLE, reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time).getVisibility());

        DealAdapter dealAdapter = (DealAdapter) deals.getAdapter();
        assertEquals(1, dealAdapter.getData().size());
        assertEquals("2026-11-20", dealAdapter.getData().get(0).getTradedate());
    }
}
