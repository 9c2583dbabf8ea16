/*
 * Builds BusinessDiscountFragment from Gson-parsed layered coupons and shows it as a sheet on a
 * plain FragmentActivity, with no server involved. Once its RecyclerView has a forced size, the
 * test reads every visible text in the three rows. It then taps the one-key claim, which must
 * close the sheet and, for a complete coupon, open a ConsultingDialog. texts() and layout() serve
 * both tests. layout() must run before holders are looked up.
 */
package com.ralsanex.platform.buildinginfo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessDiscountFragmentTest {

    /**
     * The top layer holds two coupons under a total of "5". The middle layer holds one activity
     * with activity_number "18". The bottom layer holds one coupon with a price, a start and end
     * time and a description.
     */
    private static final String LAYERS = "{"
            + "\"layer_top\":{\"total\":\"5\",\"list\":["
            + "{\"id\":\"c1\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"coupon_e\",\"title\":\"到访送好礼\"},"
            + "{\"id\":\"c2\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"common_wish\",\"title\":\"认购立减5000元\"}]},"
            + "\"layer_middle\":[{\"id\":\"t1\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"activity\",\"title\":\"周末看房团\","
            + "\"deadline\":\"12-20\",\"activity_number\":\"18\",\"line_id\":\"l1\",\"activity_id\":\"a1\"}],"
            + "\"layer_bottom\":[{\"id\":\"b1\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"coupon_e\",\"title\":\"万元抵三万\","
            + "\"sell_price\":\"10000\",\"start_time\":\"2026.12.01\",\"end_time\":\"2026.12.31\",\"desc\":\"限前50名\"}]}";

    /**
     * Collects the text of visible TextViews depth-first. Only each view's own visibility is
     * checked, so a visible child under a hidden parent is still collected.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Measures at exactly 1080 wide and at most 4000 high, then lays the list out. Without this,
     * findViewHolderForAdapterPosition finds no holder for any row.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void showsTheThreeLayersAndOneKeyClaimOpensTheCouponSignUp() {
        BuildingInfoBasic.LayerCoupon layers = new Gson().fromJson(LAYERS, BuildingInfoBasic.LayerCoupon.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Passes city and hid for the sheet itself, the parsed layers and null for the last
        // argument.
        BusinessDiscountFragment sheet = BusinessDiscountFragment.Factory.newInstance("bj", "100", layers, null);
        sheet.show(activity.getSupportFragmentManager(), "discount");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getView().findViewById(R.id.rcv_discount);
        layout(list);
        // one row a layer: one-key claim, viewing offers, purchase offers
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("到访送好礼"));
        assertTrue(shown.toString(), shown.contains("认购立减5000元"));
        assertTrue(shown.toString(), shown.contains("周末看房团"));
        // The middle item's activity_number of 18 is shown as "18人已报名".
        assertTrue(shown.toString(), shown.contains("18人已报名"));
        assertTrue(shown.toString(), shown.contains("万元抵三万"));
        // The bottom coupon's start_time and end_time are joined with a hyphen into one text.
        assertTrue(shown.toString(), shown.contains("2026.12.01-2026.12.31"));
        assertTrue(shown.toString(), shown.contains("限前50名"));

        // one-key claim closes the sheet and asks for the phone number of the coupon claim
        View topRow = list.findViewHolderForAdapterPosition(0).itemView;
        topRow.findViewById(R.id.tv_one_key_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded turning false shows the claim dismissed the sheet before anything else opened.
        assertFalse(sheet.isAdded());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog instanceof ConsultingDialog);
        List<String> dialogTexts = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), dialogTexts);
        // The dialog must be the coupon claim form, recognised by its "获取优惠" text.
        assertTrue(dialogTexts.toString(), dialogTexts.contains("获取优惠"));
    }

    @Test
    public void oneKeyClaimOfACouponWithoutCityAndHidClosesTheSheet() {
        // The only top coupon has no city or hid of its own, and the claim must still close the
        // sheet.
        BuildingInfoBasic.LayerCoupon layers = new Gson().fromJson("{\"layer_top\":{\"total\":\"1\",\"list\":["
                + "{\"id\":\"c1\",\"type\":\"coupon_e\",\"title\":\"到访送好礼\"}]}}", BuildingInfoBasic.LayerCoupon.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusinessDiscountFragment sheet = BusinessDiscountFragment.Factory.newInstance("bj", "100", layers, null);
        sheet.show(activity.getSupportFragmentManager(), "discount");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getView().findViewById(R.id.rcv_discount);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_one_key_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
