/*
 * Checks HomeFeedActivityWidget's banner. Given activity items, a click on the banner opens
 * WebViewActivity with the first item's link as the url extra. Given an empty list, the banner has
 * no click listener and a click starts nothing.
 */
package com.ralsanex.platform.ui.home.widget.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.ui.home.model.WaterfallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedActivityWidgetTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void clickOnTheBannerOpensTheFirstActivityLink() {
        HomeFeedActivityWidget widget = new HomeFeedActivityWidget(activity, Robolectric.buildAttributeSet().build());
        // Two items are given so the first link, act/1, can be told apart from the second; only
        // the first is expected to open.
        widget.setActivityData(Arrays.asList(
                new WaterfallModel.ActivityItem("https://img.example/a.png", "https://m.example/act/1"),
                new WaterfallModel.ActivityItem("https://img.example/b.png", "https://m.example/act/2")));

        widget.findViewById(R.id.iv_home_feed_activity).performClick();

        // The intent is read from the host activity's shadow because the widget was built with
        // that activity as its context.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example/act/1", started.getStringExtra("url"));
    }

    @Test
    public void anEmptyListLeavesTheBannerWithoutAClick() {
        HomeFeedActivityWidget widget = new HomeFeedActivityWidget(activity, Robolectric.buildAttributeSet().build());
        widget.setActivityData(Collections.<WaterfallModel.ActivityItem>emptyList());

        View banner = widget.findViewById(R.id.iv_home_feed_activity);
        // hasOnClickListeners shows that no listener is set at all. The click and the null start
        // then confirm that nothing is launched.
        assertFalse(banner.hasOnClickListeners());
        banner.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
