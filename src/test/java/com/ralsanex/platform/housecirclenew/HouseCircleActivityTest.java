/*
 * Tests the newer house-circle screen. One test opens it with a targetTab extra and, once the
 * pager has pages, checks that ten columns exist and that the current page is the column asked
 * for. The other test opens it plain and waits for the hot column's theme strip and recommend
 * picture to load and lay out. It then checks the strip's items, taps the picture and a theme, and
 * checks the toast and the started activity.
 */
package com.ralsanex.platform.housecirclenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.car.ui.TicketAggregationActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        // Polls up to 400 passes until the pager has an adapter with at least one page, since the
        // column list comes from a request.
        for (int i = 0; i < 400 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // v70/ask/check_city.json answers flag 1: the ten default columns; column id 2 is 土地解析.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("土地解析", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    @Test
    public void theHotColumnShowsTheThemeStripAndTheRecommendPictureAndATapOnAThemeOpensIt() throws Exception {
        HouseCircleActivity activity = Robolectric.buildActivity(HouseCircleActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView strip = null;
        View picture = null;
        // the picture is bound (and its tap set) when haofang_recommend answers, and shows once a layout pass has run after it
        for (int i = 0; i < 400 && (strip == null || strip.getAdapter() == null || strip.getChildCount() < 4
                || picture == null || !picture.hasOnClickListeners() || picture.getHeight() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            strip = root.findViewById(R.id.rv_theme_and_evaluation);
            picture = root.findViewById(R.id.iv_login_recommend);
        }
        // routes_explore7.json, v70/show/cloudtheme_list.json position 1: a spacer, the topic picture, the review, the theme, a spacer
        assertEquals(5, strip.getAdapter().getItemCount());
        // Children 2 and 3 are the review and the theme in the order given above, with the strip
        // showing from its first item.
        assertEquals("翠湖花园", ((TextView) strip.getChildAt(2).findViewById(R.id.tv_evaluation_single_house_name)).getText().toString());
        View theme = strip.getChildAt(3);
        assertEquals("地铁沿线好房", ((TextView) theme.findViewById(R.id.tv_theme_normal_title)).getText().toString());
        assertTrue(picture.getHeight() > 0); // v70/circle/haofang_recommend.json src

        picture.performClick(); // its mini program: WeChat is not on this device
        // ShadowToast keeps the latest toast's text, so the message shown in place of opening the
        // mini program can be read back.
        assertEquals("需要先安装微信才能打开微信小程序", ShadowToast.getTextOfLatestToast());
        theme.findViewById(R.id.cl_cloud_theme_normal).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketAggregationActivity.class.getName(), opened.getComponent().getClassName());
        // The theme id arrives in the started intent as a string extra.
        assertEquals("31", opened.getStringExtra("theme_id"));
    }
}
