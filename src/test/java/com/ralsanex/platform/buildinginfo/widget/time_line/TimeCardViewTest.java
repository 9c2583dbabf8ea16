/*
 * Gives TimeCardView two sale stages and checks that it stays visible and that its indicator has
 * one dot per stage. It also checks that the loop pager's pages show each stage's dates, and that
 * an empty list hides the card. The card gets a fixed 1080 by 400 size, and the main looper is
 * advanced before measuring.
 */
package com.ralsanex.platform.buildinginfo.widget.time_line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.Status;
import com.ralsanex.platform.housecirclenew.view.loopviewpager.horizontal.LoopHorizontalViewPager;
import com.ralsanex.platform.view.widget.BannerPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeCardViewTest {

    /**
     * Takes every TextView's text whether or not it is visible, so a stage counts as shown
     * whenever its page exists in the pager, even off screen.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsOneCardASaleStageWithItsDatesAndADotEach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeCardView card = new TimeCardView(activity);
        activity.setContentView(card, new FrameLayout.LayoutParams(1080, 400));
        // The first stage has both dates; the second has an empty start date and no end date.
        List<Status> stages = new Gson().fromJson("["
                + "{\"status_name\":\"认筹\",\"start_date\":\"2026.12.01\",\"end_date\":\"2026.12.10\"},"
                + "{\"status_name\":\"摇号\",\"start_date\":\"\"}]", new TypeToken<List<Status>>() {}.getType());

        card.setData(null, stages);
        // 300 ms of looper time lets work posted by setData run before the card is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 400);

        assertEquals(View.VISIBLE, card.getVisibility());
        BannerPagerIndicator dots = card.findViewById(R.id.sale_time_card_view_indicator);
        assertEquals(2, dots.getListSize());
        LoopHorizontalViewPager pager = card.findViewById(R.id.sale_time_card_view);
        List<String> shown = new ArrayList<>();
        texts(pager, shown);
        // Name, colon and space, then start and end joined by a dash: 认筹 with 2026.12.01 and
        // 2026.12.10 gives 认筹: 2026.12.01-2026.12.10.
        assertTrue(shown.toString(), shown.contains("认筹: 2026.12.01-2026.12.10"));
        // a stage without a start date is still to be fixed
        assertTrue(shown.toString(), shown.contains("摇号: 待定"));

        // no stages: no card
        card.setData(null, new ArrayList<>());
        assertEquals(View.GONE, card.getVisibility());
    }
}
