package cn.com.dradafen.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.home.activity.EsfMainActivity;
import cn.com.dradafen.house.activity.HouseListActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewEsfHomeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutALocationTheHomeRecommendsTheWholeCitysHousesAndCommunities() throws Exception {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // as the link lejuplatform://cn.com.dradafen/home opens the second-hand-house home
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsfMainActivity.class)
                .setData(Uri.parse("lejuplatform://cn.com.dradafen/home?city=北京"));
        EsfMainActivity activity = Robolectric.buildActivity(EsfMainActivity.class, intent).setup().get();
        RecyclerView esf = activity.findViewById(R.id.rvRecommendEsf);
        RecyclerView rent = activity.findViewById(R.id.rvRecommendRent);
        RecyclerView communities = activity.findViewById(R.id.rvRecommendCommunity);
        RecyclerView menu = activity.findViewById(R.id.rvEsfMenu);
        for (int i = 0; i < 400 && (esf.getAdapter() == null || rent.getAdapter() == null || communities.getAdapter() == null
                || menu.getAdapter() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("二手房", text(row(menu, 0), R.id.tvEsfMenu));
        assertEquals("租房", text(row(menu, 1), R.id.tvEsfMenu));
        assertEquals("北京二手房成交量回升", text(row(activity.findViewById(R.id.rvEsfKnow), 0), R.id.tvKnowTitle));
        assertEquals(1, esf.getAdapter().getItemCount());
        assertEquals("翠湖小区", text(row(esf, 0), R.id.tvRecommendHouseName));
        assertEquals("620万", text(row(esf, 0), R.id.tvRecommendHousePrice));
        assertEquals("望京西园", text(row(rent, 0), R.id.tvRecommendHouseName));
        assertEquals("海淀 | 中关村 | 2008建造", text(row(communities, 0), R.id.tvRecommendCommunityDesc));
        assertEquals("68000元/㎡", text(row(communities, 0), R.id.tvRecommendCommunityPrice));

        // the menu's 二手房 icon opens the list of houses for sale
        row(menu, 0).performClick();
        Intent sale = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(1, sale.getIntExtra("house_type", 0));

        // all houses: no location, so not limited to nearby ones
        activity.findViewById(R.id.tvRecommendEsfAll).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1, all.getIntExtra("house_type", 0));
        assertFalse(all.hasExtra("q"));
        row(communities, 0).performClick();
        Intent community = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
    }
}
