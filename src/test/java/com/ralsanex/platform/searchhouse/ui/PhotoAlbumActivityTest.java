/*
 * Robolectric tests for PhotoAlbumActivity opened by house id, with the global city code set to
 * match the city extra. waitUntil idles the main looper until the pager's adapter has filled. One
 * test checks the type radio group, the counter, the description and date, paging, and switching
 * to another type. The other checks that a house without pictures shows the error view with an
 * empty pager.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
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
public class PhotoAlbumActivityTest {

    /**
     * As a JUnit class rule it is set up once before the first test and torn down after the last.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** started as the news detail's picture header starts it (by class name, title "", city, hid, house name) */
    private static PhotoAlbumActivity open(String hid) {
        // Set before the activity is built, to the same city as the "city" extra.
        LocationConfig.currentCityCode = "bj";
        return Robolectric.buildActivity(PhotoAlbumActivity.class, new Intent()
                .putExtra("title", "").putExtra("city", "bj").putExtra("hid", hid)
                .putExtra("house_name", "翠湖花园")).setup().get();
    }

    /**
     * The loop polls up to 200 times at 25 ms, about 5 s. It asserts nothing, so callers check the
     * outcome themselves.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(PhotoAlbumActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBuildingsPicturesByType() throws InterruptedException {
        PhotoAlbumActivity activity = open("101");
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // no type asked: the first answer lacks type 0, so the album asks again for the first type it lists
        waitUntil(() -> pager.getAdapter().getCount() > 0);

        RadioGroup types = activity.findViewById(R.id.image_type_layout);
        // One radio button for each picture type the answer lists.
        assertEquals(3, types.getChildCount());
        assertEquals("效果图", ((RadioButton) types.getChildAt(0)).getText().toString());
        // The first listed type ends up checked, and its name becomes the title.
        assertEquals(true, ((RadioButton) types.getChildAt(0)).isChecked());
        assertEquals("效果图", text(activity, R.id._title));
        assertEquals(2, pager.getAdapter().getCount());
        // image_num shows the 1-based current page and image_totle_num shows "/" plus the total,
        // here 1 of 2.
        assertEquals("1", text(activity, R.id.image_num));
        assertEquals("/2", text(activity, R.id.image_totle_num));
        assertEquals("小区入口效果图", text(activity, R.id.descrip));
        assertEquals("2024-03-01", text(activity, R.id.image_date));

        // The idle runs the page-change callback, which updates the counter and the description.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(activity, R.id.image_num));
        assertEquals("园林效果图", text(activity, R.id.descrip));

        // another type: its pictures are fetched
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        // Checking the second type starts a new fetch, so the test waits until the pager holds
        // that type's single picture.
        waitUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals("实景图", text(activity, R.id._title));
        assertEquals("/1", text(activity, R.id.image_totle_num));
        assertEquals("中心花园实景", text(activity, R.id.descrip));
    }

    @Test
    public void aBuildingWithoutPicturesShowsTheErrorPage() throws InterruptedException {
        // House 999 has no pictures.
        PhotoAlbumActivity activity = open("999");
        final View error = activity.findViewById(R.id.view_loading_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The pager still has an adapter, but it holds nothing.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
