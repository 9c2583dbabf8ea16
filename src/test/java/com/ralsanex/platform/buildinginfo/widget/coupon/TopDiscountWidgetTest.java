/*
 * Binds two offers parsed from JSON, an e-coupon and an activity, into TopDiscountWidget and
 * checks what it shows and where taps lead. The widget is attached to an activity, then measured
 * and laid out so that its RecyclerView creates the cells. The visible texts are gathered by
 * walking the view tree. The test also counts calls to the view-more listener and reads the intent
 * that the coupon's claim button starts.
 */
package com.ralsanex.platform.buildinginfo.widget.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopDiscountWidgetTest {

    /**
     * The two offers differ in type: the coupon_e one carries a sell price and a url, the activity
     * one a deadline and a sign-up count, so each kind's own fields are exercised.
     */
    private static final String COUPONS = "["
            + "{\"id\":\"c1\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"coupon_e\",\"title\":\"到访送好礼\",\"sell_price\":\"99\","
            + "\"url\":\"http://coupon.example/c1\"},"
            + "{\"id\":\"c2\",\"city\":\"bj\",\"hid\":\"100\",\"type\":\"activity\",\"title\":\"周末看房团\",\"deadline\":\"12-20\","
            + "\"activity_number\":\"18\"}]";

    /**
     * Collects, depth first, the text of each TextView whose own visibility is VISIBLE; it does
     * not check the ancestors, so text inside a gone parent is still collected.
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

    @Test
    public void showsTwoCouponsWithViewMoreAndAClaimOpensTheCouponPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopDiscountWidget widget = new TopDiscountWidget(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(widget);
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs in
        // order to build CouponList objects for the list.
        ArrayList<BuildingInfoBasic.CouponList> coupons = new Gson().fromJson(COUPONS,
                new TypeToken<ArrayList<BuildingInfoBasic.CouponList>>() {}.getType());
        // A one-element array, so the anonymous listener can raise a count that the test reads
        // afterwards.
        final int[] viewMore = {0};
        widget.setTopDiscountWidgetClickListener(new TopDiscountWidget.TopDiscountClickListener() {
            @Override public void onViewMoreClick() { viewMore[0]++; }
            @Override public void onViewAllClick() { }
        });

        widget.bindDiscounts("coupon_show", 6, coupons);
        // Width is exact at 1080 and height is capped at 1920 with AT_MOST, so the widget takes
        // its own wrapped height, which layout then uses.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        widget.layout(0, 0, 1080, widget.getMeasuredHeight());

        assertEquals(View.VISIBLE, widget.getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_one_key_get_discount).getVisibility());
        RecyclerView cells = widget.findViewById(R.id.rv_view_more_discount);
        assertEquals(2, cells.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        texts(cells, shown);
        // The collected list is the failure message, so a failed check prints every text that was
        // found.
        assertTrue(shown.toString(), shown.contains("到访送好礼"));
        // The sell price is shown with a 元 suffix: "99" becomes 99元; likewise the deadline gets a
        // 截止 prefix and the count a 人已报名 suffix.
        assertTrue(shown.toString(), shown.contains("99元"));
        assertTrue(shown.toString(), shown.contains("周末看房团"));
        assertTrue(shown.toString(), shown.contains("截止12-20"));
        assertTrue(shown.toString(), shown.contains("18人已报名"));

        // more than one offer: the "view more" row is there and reports its tap
        View more = widget.findViewById(R.id.cl_discount_view_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(1, viewMore[0]);

        // claiming the e-coupon opens its page
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy_immediately).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://coupon.example/c1", next.getStringExtra("url"));
    }
}
