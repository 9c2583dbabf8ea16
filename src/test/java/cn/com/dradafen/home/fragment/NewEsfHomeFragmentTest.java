/*
 * Tests the home screen that EsfMainActivity shows when opened from its deep link, with and
 * without a device location. openHome sets the static city state and grants location permissions,
 * then builds the activity from the link and waits for each named RecyclerView to get an adapter.
 * The located test supplies a last known GPS location and, through ShadowGeocoderService, a
 * Haidian address. It expects nearby recommendations only and a radius query for the all-houses
 * list. The unlocated test expects the "定位失败" toast and city-wide lists. An @After method clears
 * the geocoder answer and the static LocationServer.myLocation so no test inherits another's
 * location.
 */
package cn.com.dradafen.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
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
import cn.com.dradafen.house.adapter.HouseListAdapter;
import cn.com.dradafen.utils.LocationServer;
import cn.com.dradafen.utils.activity.WebViewActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewEsfHomeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A RecyclerView creates view holders only during layout. Measuring and laying it out at
     * exactly 1080 by 1920 binds the rows that fit, so findViewHolderForAdapterPosition finds
     * them. A position outside that area would return null here, and reading itemView would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast assumes the id names a TextView inside the row, otherwise a ClassCastException is
     * thrown.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The second-hand-house home of 北京, with location granted, as the link lejuplatform://cn.com.dradafen/home opens it; waits for its lists. */
    private static EsfMainActivity openHome(int... lists) throws InterruptedException {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // Granting both fine and coarse location means the permission check passes in every test.
        // The unlocated test still fails to locate because it supplies no last known location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsfMainActivity.class)
                .setData(Uri.parse("lejuplatform://cn.com.dradafen/home?city=北京"));
        EsfMainActivity activity = Robolectric.buildActivity(EsfMainActivity.class, intent).setup().get();
        // Each id gets its own budget of up to 400 times 25 ms, so waiting on five lists can take
        // up to about 50 s in the worst case.
        for (int id : lists) {
            for (int i = 0; i < 400 && ((RecyclerView) activity.findViewById(id)).getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return activity;
    }

    /**
     * The device's geocoding service: every Geocoder answers with the address set here (Robolectric's own ShadowGeocoder
     * keeps an answer for the one Geocoder object it was set on, so the one the location client makes would get none).
     */
    @Implements(Geocoder.class)
    public static class ShadowGeocoderService {
        /**
         * This is static, so every Geocoder sees the same list. The empty default means no address
         * is found unless a test sets one.
         */
        public static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    @After
    public void forgetTheFix() throws Exception {
        // Restores the empty default so a later test using this shadow does not get this test's
        // address.
        ShadowGeocoderService.answer = Collections.emptyList();
        // the last fix with an address is kept process-wide: the next test starts without one, as a fresh start does
        java.lang.reflect.Field fix = LocationServer.class.getDeclaredField("myLocation");
        fix.setAccessible(true);
        fix.set(null, null);
    }

    @Test
    @Config(shadows = ShadowGeocoderService.class)
    public void locatedInHaidianTheHomeRecommendsTheHousesAndCommunitiesNearTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.99);
        here.setLongitude(116.30);
        // The shadow LocationManager hands this GPS location, 39.99 and 116.30, to anyone asking
        // for the last known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        address.setSubLocality("海淀区");
        address.setAddressLine(0, "北京市海淀区翠湖路1号");
        // A single Haidian address makes the located path succeed, which is why no failure toast
        // is expected below.
        ShadowGeocoderService.answer = Collections.singletonList(address);

        EsfMainActivity activity = openHome(R.id.rvRecommendEsf, R.id.rvRecommendCommunity);
        assertFalse(ShadowToast.showedToast("定位失败"));
        // 翠湖小区 is 850 m away; 望京西园, 14 km off, is not recommended
        RecyclerView esf = activity.findViewById(R.id.rvRecommendEsf);
        RecyclerView communities = activity.findViewById(R.id.rvRecommendCommunity);
        // Only one recommendation is expected in each list, since the other community is outside
        // the nearby range.
        assertEquals(1, esf.getAdapter().getItemCount());
        assertEquals("翠湖小区", text(row(esf, 0), R.id.tvRecommendHouseName));
        assertEquals(1, communities.getAdapter().getItemCount());
        assertEquals("翠湖小区", text(row(communities, 0), R.id.tvRecommendCommunityName));

        // all houses: those within 5 km of the user
        activity.findViewById(R.id.tvRecommendEsfAll).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        // The query carries 5000, matching the 5 km radius, and then the user's coordinates. The
        // longitude 116.30 appears as 116.3, the shortest form of that double.
        assertEquals("dtn5000-a39.99,116.3", all.getStringExtra("q"));
        // The activity is actually started from the recorded intent to check what the query
        // returns, not just the intent itself.
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, all).setup().get();
        RecyclerView houses = list.findViewById(R.id.house_list_rv);
        HouseListAdapter adapter = (HouseListAdapter) houses.getAdapter();
        // This waits up to 200 times 25 ms, about 5 s, for the adapter's data list to fill.
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getData().size());
        // The checks use endsWith because the row text carries more before the community name.
        assertTrue(text(row(houses, 0), R.id.house_type_tv).endsWith("翠湖小区"));
        assertTrue(text(row(houses, 1), R.id.house_type_tv).endsWith("翠湖小区"));
    }

    @Test
    public void withoutALocationTheHomeRecommendsTheWholeCitysHousesAndCommunities() throws Exception {
        EsfMainActivity activity = openHome(R.id.rvRecommendEsf, R.id.rvRecommendRent, R.id.rvRecommendCommunity, R.id.rvEsfMenu, R.id.rvEsfKnow);
        RecyclerView esf = activity.findViewById(R.id.rvRecommendEsf);
        RecyclerView rent = activity.findViewById(R.id.rvRecommendRent);
        RecyclerView communities = activity.findViewById(R.id.rvRecommendCommunity);
        RecyclerView menu = activity.findViewById(R.id.rvEsfMenu);
        // Only the latest toast is checked, and with no last known location it must be the failure
        // message.
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("二手房", text(row(menu, 0), R.id.tvEsfMenu));
        assertEquals("租房", text(row(menu, 1), R.id.tvEsfMenu));
        assertEquals("北京二手房成交量回升", text(row(activity.findViewById(R.id.rvEsfKnow), 0), R.id.tvKnowTitle));
        assertEquals(2, esf.getAdapter().getItemCount());
        assertEquals("翠湖小区", text(row(esf, 0), R.id.tvRecommendHouseName));
        assertEquals("620万", text(row(esf, 0), R.id.tvRecommendHousePrice));
        assertEquals("望京西园", text(row(rent, 0), R.id.tvRecommendHouseName));
        assertEquals("海淀 | 中关村 | 2008建造", text(row(communities, 0), R.id.tvRecommendCommunityDesc));
        assertEquals("68000元/㎡", text(row(communities, 0), R.id.tvRecommendCommunityPrice));

        // the menu's 二手房 icon opens the list of houses for sale
        row(menu, 0).performClick();
        Intent sale = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), sale.getComponent().getClassName());
        // The default of 0 means a missing house_type extra would fail this check, while 1 is the
        // value the for-sale entry must send.
        assertEquals(1, sale.getIntExtra("house_type", 0));

        // all houses: no location, so not limited to nearby ones
        activity.findViewById(R.id.tvRecommendEsfAll).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1, all.getIntExtra("house_type", 0));
        // With no location, the all-houses intent must carry no q extra at all, not even an empty
        // one.
        assertFalse(all.hasExtra("q"));
        row(communities, 0).performClick();
        Intent community = shadowOf(activity).getNextStartedActivity();
        // Tapping the first community row must start the community detail screen.
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
    }

    @Test
    public void theHelpMeFindBannerAndThePictureStripOpenTheirPagesAndTheRowsCarryTheirBadges() throws Exception {
        EsfMainActivity activity = openHome(R.id.rvRecommendEsf, R.id.rvRecommendEsfCondition);
        View banner = activity.findViewById(R.id.ivEsfBanner);
        // The banner is polled separately, up to about 5 s, because openHome waits only on the two
        // lists.
        for (int i = 0; i < 200 && banner.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView esf = activity.findViewById(R.id.rvRecommendEsf);
        View first = row(esf, 0);
        // The first recommended row must show the "新上" tag and both the check and recommend
        // badges. The second row must show the ivIsJx badge.
        assertEquals("新上", text(first, R.id.recommend_type_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.house_item_check_iv).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivIsRec).getVisibility());
        assertEquals(View.VISIBLE, row(esf, 1).findViewById(R.id.ivIsJx).getVisibility());

        banner.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The expected URL ends with an empty mobile parameter.
        assertEquals("http://m.example/esf/bangwozhaofang?mobile=", help.getStringExtra("houseurl"));
        // the strip's first picture: the houses with 满五唯一
        RecyclerView strip = activity.findViewById(R.id.rvRecommendEsfCondition);
        assertEquals(2, strip.getAdapter().getItemCount());
        row(strip, 0).performClick();
        Intent tagged = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), tagged.getComponent().getClassName());
        // The first strip picture must open the house list with the query "g1".
        assertEquals("g1", tagged.getStringExtra("q"));
    }
}
