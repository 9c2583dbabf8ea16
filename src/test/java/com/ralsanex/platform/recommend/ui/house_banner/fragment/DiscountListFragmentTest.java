/*
 * Checks that DiscountListFragment, shown with show() over a bare host activity, fills its coupon
 * list from the test server. The test initializes the app and clears key data, then passes city,
 * hid and page_source as fragment arguments before showing the fragment. It polls the main looper
 * until the list holds two items, then reads the adapter's beans to check the first title and the
 * second item's type.
 */
package com.ralsanex.platform.recommend.ui.house_banner.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.adaper.sku.SkuCouponAdapter;
import com.ralsanex.platform.promotion.type.PromotionType;

import org.junit.ClassRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscountListFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheHousesOffersFromTheServer() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Called after init and before the fragment exists, so the fragment's first request starts
        // with no key data held.
        KeyDataUtil.clearKeyData();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscountListFragment fragment = new DiscountListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", "bj");
        bundle.putString("hid", "101");
        bundle.putInt("page_source", 4);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "DiscountListFragment");
        // Runs the posted fragment transaction so the view exists before requireView() is called
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.rv_coupon_list);
        // The response can arrive after the idle above, so each pass sleeps 25 ms and drains the
        // looper. There are up to 400 passes, about 10 seconds, and the loop stops once an adapter
        // with at least two items is set.
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // The cast holds only while the fragment sets a SkuCouponAdapter; getData() gives its
        // beans in list order.
        SkuCouponAdapter adapter = (SkuCouponAdapter) list.getAdapter();
        assertEquals("看房专车", adapter.getData().get(0).getTitle());
        assertEquals(PromotionType.TYPE_SPECIAL_CAR.getIntType(), adapter.getData().get(1).getItem_type());
    }
}
