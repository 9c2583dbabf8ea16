/*
 * Opens the picture news detail for article p1 in city bj as a guest. It checks that the photo
 * pager loads three pages, that the number, total and caption labels follow the current page, and
 * that tapping collect shows the login dialog fragment. It reuses static helpers of
 * NewsDetailActivityTest to set the user and to wait for the asynchronous load.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class PictureNewsDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static String text(PictureNewsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesThroughThePhotosAndAsksAGuestToLogInBeforeCollecting() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        // Empty arguments give the guest state that the final login-dialog assertion depends on.
        NewsDetailActivityTest.setUser("", "");
        ParameterBean parameter = new ParameterBean();
        parameter.setNews_id("p1");
        parameter.setCity("bj");
        final PictureNewsDetailActivity activity = Robolectric.buildActivity(PictureNewsDetailActivity.class,
                new Intent().putExtra("parameter_key", parameter)).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three pages in the pager adapter mean the detail response has been applied, so the
        // labels can be read.
        NewsDetailActivityTest.waitUntil(() -> pager.getAdapter().getCount() == 3);

        assertEquals("1", text(activity, R.id.tv_image_num));
        assertEquals("/3", text(activity, R.id.tv_image_total_num));
        assertEquals("客厅朝南，面宽四米二。", text(activity, R.id.tv_introduce));
        assertEquals("收藏", text(activity, R.id.news_detail_tv_collect));

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, R.id.tv_image_num));
        assertEquals("主卧带独立卫生间。", text(activity, R.id.tv_introduce));

        // a guest's collect opens the login dialog instead
        activity.findViewById(R.id.news_detail_favorite_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag in the support fragment manager, and the idle before it
        // lets the fragment transaction commit.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));
    }
}
