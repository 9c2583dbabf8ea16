/*
 * Drives the image viewer screen under Robolectric. It builds four image entries and opens the
 * activity at index 2. It then checks that the pager, the one-based position label and the total
 * label agree, that paging back to the first image updates the label, and that the back view
 * finishes the activity. The main looper is idled after setup and after each page change so that
 * posted UI updates run before the labels are read.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.NewsImageBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewsImageActivityTest {

    /**
     * A JUnit class rule wraps all tests of this class once, not each test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensAtTheGivenImageAndCountsAsItPagesAndBackCloses() {
        ArrayList<NewsImageBean> images = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            NewsImageBean image = new NewsImageBean();
            // Each URL is a path under the app.server system property, n1.jpg up to n4.jpg.
            image.setImageUrl(System.getProperty("app.server") + "img/n" + i + ".jpg");
            images.add(image);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsImageActivity.class)
                .putExtra("parameter_key", images)
                .putExtra("extra_start_index", 2);
        NewsImageActivity activity = Robolectric.buildActivity(NewsImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The index is zero-based, so index 2 shows "3" in the position label, and the total label
        // shows "/" plus the list size.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3", ((TextView) activity.findViewById(R.id.img_index_text)).getText().toString());
        assertEquals("/4", ((TextView) activity.findViewById(R.id.img_total_text)).getText().toString());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.img_index_text)).getText().toString());

        // performClick runs the listener synchronously, so isFinishing can be checked without
        // idling.
        activity.findViewById(R.id._back).performClick();
        assertTrue(activity.isFinishing());
    }
}
