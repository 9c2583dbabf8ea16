/*
 * Checks that ActivityView switches between its full and empty groups by whether the bean's list
 * has entries. It binds the same view twice, empty then filled, to show that each call sets both
 * groups again. With no entries, the empty title is the intent_activity string formatted with the
 * building name passed last.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewTest {

    @Test
    public void withoutActivitiesItAsksForTheVisitorsInterestInstead() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityView view = new ActivityView(activity);
        DetailTopBean.EntryBean.CouponHuodongBean none = new DetailTopBean.EntryBean.CouponHuodongBean();
        none.list = new ArrayList<>();
        view.bindData(none, null, "", "翠湖花园");
        // An empty list, not a null one, is what selects the empty layout here.
        assertEquals(View.GONE, view.activityFullGroup.getVisibility());
        assertEquals(View.VISIBLE, view.activityEmptyGroup.getVisibility());
        // String.format with the same resource and name, so the check doesn't depend on the
        // resource's wording.
        assertEquals(String.format(activity.getString(com.ralsanex.platform.R.string.intent_activity), "翠湖花园"),
                view.activityViewEmptyTitle.getText().toString());
        // no wish-list link: its entry is hidden
        assertEquals(View.GONE, view.activityViewWisheGroup.getVisibility());

        DetailTopBean.EntryBean.CouponHuodongBean some = new DetailTopBean.EntryBean.CouponHuodongBean();
        some.list = new ArrayList<>();
        DetailTopBean.EntryBean.CouponHuodongBean.ListBean event = new DetailTopBean.EntryBean.CouponHuodongBean.ListBean();
        event.title = "开盘特惠";
        some.list.add(event);
        // Rebinding with one event flips both groups back, so a later bind isn't held in an
        // earlier empty state.
        view.bindData(some, null, "", "翠湖花园");
        assertEquals(View.VISIBLE, view.activityFullGroup.getVisibility());
        assertEquals(View.GONE, view.activityEmptyGroup.getVisibility());
    }
}
