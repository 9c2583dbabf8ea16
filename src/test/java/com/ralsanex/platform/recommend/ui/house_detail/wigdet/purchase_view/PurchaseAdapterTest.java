/*
 * Checks PurchaseAdapter on a three-coupon list: it keeps two, and titles each row by system_type.
 * titleAt creates and binds a fresh holder for each position it reads.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAdapterTest {

    /**
     * Fields that a coupon's kind doesn't use are passed as null, so each coupon carries only what
     * its title is built from.
     */
    private static DetailTopBean.EntryBean.CouponYouhuiBean coupon(String type, String sell, String real, String discount, String title) {
        DetailTopBean.EntryBean.CouponYouhuiBean bean = new DetailTopBean.EntryBean.CouponYouhuiBean();
        bean.system_type = type;
        bean.sell_price = sell;
        bean.real_price = real;
        bean.discount = discount;
        bean.title = title;
        return bean;
    }

    private static String titleAt(PurchaseAdapter adapter, Activity activity, int position) {
        PurchaseAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.item_purchase_info_title)).getText().toString();
    }

    @Test
    public void showsAtMostTwoCouponsTitledByTheirKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseAdapter adapter = new PurchaseAdapter(activity);
        adapter.setCoupons(Arrays.asList(
                coupon("coupon_cash", "100", "500", null, "Cash"),
                coupon("coupon_rebate", null, null, "9.5", "Rebate"),
                coupon("other", null, null, null, "Third")));

        assertEquals(2, adapter.getItemCount());
        // coupon_cash uses sell_price and real_price: 100 and 500 give ¥100 抵 ¥500元.
        assertEquals("¥100 抵 ¥500元", titleAt(adapter, activity, 0));
        // coupon_rebate uses discount: 9.5 gives 9.5折. The third coupon, of kind other, lies past
        // the two rows and is never bound.
        assertEquals("9.5折", titleAt(adapter, activity, 1));
    }
}
