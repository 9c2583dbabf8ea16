/*
 * Hosts a CommonRefreshView at 1080×500 and puts 2000 px of content into its MyScrollView. It
 * scrolls to 700, then 1500, then 0, and checks two listeners. The scroll listener must report
 * each new top. The border listener must fire onBottom at 1500, which is the end of the scroll
 * range, and onTop at 0, but nothing at 700. Finally it triggers the SmartRefreshLayout's
 * autoRefresh and expects the refresh callback after two seconds.
 */
package com.ralsanex.platform.widget.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.MyScrollView;
import com.ralsanex.platform.view.OnBorderListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonRefreshViewTest {

    @Test
    public void pullToRefreshReachesTheCallbackAndTheScrollViewReportsItsBorders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRefreshView view = new CommonRefreshView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 500));

        List<String> events = new ArrayList<>();
        view.setRefreshCallback(new CommonRefreshView.RefreshCallback() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("more");
            }
        });

        MyScrollView scrollView = view.getScrollView();
        View content = new View(activity);
        content.setMinimumHeight(2000);
        // With 2000 px of content in a 500 px view, the scroll range is 2000 − 500 = 1500, so
        // scrolling to 1500 reaches the bottom border.
        scrollView.getRefreshableView().addView(content, new ViewGroup.LayoutParams(1080, 2000));
        List<Integer> tops = new ArrayList<>();
        scrollView.setMyScrollViewListener((v, left, top, oldLeft, oldTop) -> tops.add(top));
        scrollView.setOnBorderListener(new OnBorderListener() {
            @Override
            public void onTop() {
                events.add("top");
            }

            @Override
            public void onBottom() {
                events.add("bottom");
            }
        });
        // Measuring and laying out by hand gives the child its height. ScrollView clamps scrollTo
        // to the child's laid-out height, so without this every scroll would stay at 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 500);

        scrollView.getRefreshableView().scrollTo(0, 700);
        scrollView.getRefreshableView().scrollTo(0, 1500);
        scrollView.getRefreshableView().scrollTo(0, 0);
        // Each of the three scrolls changes the position, so each is reported once.
        assertEquals(3, tops.size());
        assertEquals(1500, (int) tops.get(1));
        // The middle of the page is neither border; the end and the start are.
        assertEquals(2, events.size());
        assertEquals("bottom", events.get(0));
        assertEquals("top", events.get(1));

        ((SmartRefreshLayout) view.findViewById(R.id.common_refresh_layout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("refresh", events.get(events.size() - 1));
    }
}
