/*
 * Opens CouponDialogFragment with two coupons plus city, hid and zid arguments. It checks the
 * title count, the two rows, and that the submit button removes the fragment and opens a
 * ConsultingDialog titled 优惠订阅. There is no polling loop: one idle after show and one after the
 * click are expected to settle the views.
 */
package com.ralsanex.platform.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;

import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CouponDialogFragmentTest {

    @Test
    public void listsTheHousesDiscountsAndSubmitOpensTheSubscriptionForm() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ArrayList<ExploreItemBean.CouponItemBean> coupons = new ArrayList<>();
        coupons.add(new ExploreItemBean.CouponItemBean("购房立减2万", ""));
        coupons.add(new ExploreItemBean.CouponItemBean("定金1万抵3万", ""));
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_data", coupons);
        args.putString("arg_key", "tag_discount");
        args.putString("arg_city", "bj");
        args.putString("arg_hid", "101");
        args.putString("arg_zid", "z1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponDialogFragment fragment = new CouponDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "coupons");
        shadowOf(Looper.getMainLooper()).idle();

        View root = fragment.requireView();
        // The title counts the coupons passed in, so the two items give 楼盘共有2个购房优惠.
        assertEquals("楼盘共有2个购房优惠", ((TextView) root.findViewById(R.id.coupon_title)).getText().toString());
        RecyclerView list = root.findViewById(R.id.coupon_recycler);
        // Rows exist only after measure and layout, so the list is laid out at phone size before
        // its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("购房立减2万", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_item_title)).getText().toString());
        // The second coupon was built with an empty second argument, yet its type view is expected
        // to read E金券.
        assertEquals("E金券", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_item_type)).getText().toString());

        root.findViewById(R.id.coupon_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click the coupon fragment must be removed, and the latest dialog must be the
        // subscription form it opened in its place.
        assertFalse(fragment.isAdded());
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof ConsultingDialog);
        assertEquals("优惠订阅", ((TextView) form.findViewById(R.id.title)).getText().toString());
    }
}
