/*
 * Starts the daily intelligence screen with a date extra and waits until its list holds three days
 * from the canned responses. It then lays out the list, checks the first day's date label and lead
 * title, and taps that day's picture to check it opens the web view on the story's link.
 */
package com.ralsanex.platform.housecircle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseIntelligenceActivity2Test {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theDayOfTheGivenDateComesFirstThenTheDaysBeforeItAndAPictureOpensItsStory() throws Exception {
        // The date extra uses the same compact year-month-day key that the house-circle fragment
        // passes when its day header is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseIntelligenceActivity2.class)
                .putExtra("date", "20261214");
        HouseIntelligenceActivity2 activity = Robolectric.buildActivity(HouseIntelligenceActivity2.class, intent)
                .setup().get();
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // the day asked for, then the feed pages back through the days before it (three on the server)
        for (int i = 0; i < 400 && (days.getAdapter() == null || days.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, days.getAdapter().getItemCount());
        // Exact 1080×1920 measuring and layout bind the visible holders, so position 0 can be
        // looked up.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        View first = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("12月14日", ((TextView) first.findViewById(R.id.tv_riqi)).getText().toString());
        assertEquals("朝阳新盘本周集中入市", ((TextView) first.findViewById(R.id.tv_first_title)).getText().toString());

        first.findViewById(R.id.iv_img).performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), story.getComponent().getClassName());
        // Only the end of the URL is compared, which leaves its host part out of the assertion.
        assertTrue(story.getStringExtra("url").endsWith("/news/d1"));
    }
}
