/*
 * Opens the house album with a house id, a city and an image id, and pages through it once the
 * pictures have arrived asynchronously. The counter shows a one-based position and the total, and
 * the caption follows the current page. A house id with no album leaves the pager with an adapter
 * that holds no pages, and the error view is shown instead.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HousesAlbumActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static HousesAlbumActivity open(String hid) {
        return Robolectric.buildActivity(HousesAlbumActivity.class, new Intent()
                .putExtra("housesalbum_tag_hid", hid).putExtra("housesalbum_tag_city", "bj")
                .putExtra("housesalbum_tag_imageid", "1")).setup().get();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper so
     * posted results reach the views. On timeout it returns, and the assertions report the
     * failure.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pagesThroughTheHousesPicturesWithTheirCaptions() throws InterruptedException {
        HousesAlbumActivity activity = open("101");
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter().getCount() > 0);

        assertEquals(3, pager.getAdapter().getCount());
        // Once the pages are in, the loading layout is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_image_num)).getText().toString());
        // The total is shown as its own text, with a leading slash.
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_image_total_num)).getText().toString());
        assertEquals("小区南门，临翠湖路。", ((TextView) activity.findViewById(R.id.tv_introduce)).getText().toString());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Page index 2 is the third picture, so the counter reads "3" after the idle delivers the
        // page change.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_image_num)).getText().toString());
        assertEquals("三居样板间客厅。", ((TextView) activity.findViewById(R.id.tv_introduce)).getText().toString());
    }

    @Test
    public void aHouseWithoutAnAlbumShowsTheErrorPage() throws InterruptedException {
        HousesAlbumActivity activity = open("999");
        final View error = activity.findViewById(R.id.view_loading_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
