package com.ralsanex.platform.housecirclenew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseCircleActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensOnTheColumnTheCallerAsksFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseCircleActivity.class)
                .putExtra("targetTab", 2);
        HouseCircleActivity activity = Robolectric.buildActivity(HouseCircleActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.house_circle_viewPager);
        for (int i = 0; i < 400 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // v70/ask/check_city.json answers flag 1: the ten default columns; column id 2 is 土地解析.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("土地解析", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }
}
