/*
 * Checks how PromotionWidget.showPromotions chooses between its consult prompt (cl_empty) and the
 * offer list (mRecyclerView), and how it builds the watcher line and the title. Each test binds a
 * fresh widget to a new SkuTransferField through bound, then passes one of the argument sets
 * below. The last test calls showPromotions twice on one widget: an empty list first, then one
 * offer. The second call must replace the prompt with the list.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle;
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionWidgetTest {

    /**
     * bindHost runs before any showPromotions call; its second argument is left null in every
     * test.
     */
    private PromotionWidget bound(FragmentActivity activity) {
        PromotionWidget widget = new PromotionWidget(activity);
        widget.bindHost(new SkuTransferField(), null, activity);
        return widget;
    }

    @Test
    public void withoutOffersTheHouseTypeScreenShowsTheConsultPromptWithItsFollowers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionWidget widget = bound(activity);

        // With an empty list the prompt shows in place of the list. The third argument, 12, is the
        // follower count in tv_onlook, and the fourth is the building name. A null total leaves
        // the title as 优惠活动.
        widget.showPromotions(activity, "1", "12", "Sunny Garden", "bj", "1001", "",
                new ArrayList<BuildingInfoMiddle.TrickSpecialOffer>(), null, "0", "4");

        assertEquals(View.VISIBLE, widget.findViewById(R.id.cl_empty).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals("12人正在关注 Sunny Garden",
                ((TextView) widget.findViewById(R.id.tv_onlook)).getText().toString());
        assertEquals("优惠活动", ((TextView) widget.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void moreOffersThanShownPutTheTotalInTheTitleAndShowMore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionWidget widget = bound(activity);

        // An empty third argument, with no follower count, turns tv_onlook into the viewing line.
        // The total 3 goes into the title as 优惠活动(3). This call also passes 1 instead of 0 after
        // the total, and tv_more shows 更多.
        widget.showPromotions(activity, "1", "", "Sunny Garden", "bj", "1001", "",
                new ArrayList<BuildingInfoMiddle.TrickSpecialOffer>(), "3", "1", "4");

        assertEquals("看房不打烊，实地了解 Sunny Garden",
                ((TextView) widget.findViewById(R.id.tv_onlook)).getText().toString());
        assertEquals("优惠活动(3)", ((TextView) widget.findViewById(R.id.tv_title)).getText().toString());
        TextView more = widget.findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("更多", more.getText().toString());
    }

    @Test
    public void offersArrivingAfterAnEmptyListShowInsteadOfTheConsultPrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionWidget widget = bound(activity);
        widget.showPromotions(activity, "1", "12", "Sunny Garden", "bj", "1001", "",
                new ArrayList<BuildingInfoMiddle.TrickSpecialOffer>(), null, "0", "4");

        // This call carries one COUPON offer with city and hid set, so the widget must show the
        // list and hide the prompt left by the earlier empty call.
        widget.showPromotions(activity, "1", "12", "Sunny Garden", "bj", "1001", "",
                Collections.singletonList(new BuildingInfoMiddle.TrickSpecialOffer(
                        BuildingInfoMiddle.SpecialOfferType.COUPON, null, null, null, null, null, "bj", "1001")),
                null, "0", "4");

        assertEquals(View.VISIBLE, widget.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.cl_empty).getVisibility());
    }
}
