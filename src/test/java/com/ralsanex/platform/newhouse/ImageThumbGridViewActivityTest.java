/*
 * Tests the picture album, which shows one picture type per tab. It is started as the gallery's
 * album button starts it, with the building bean, a starting type and REQUEST_TYPE_ALL, and it
 * loads that type's pictures asynchronously. The tests wait for the grid's adapter, check the
 * pictures and the preview a tap opens, then switch tabs with tapTab and wait for the grid to show
 * the new type or give way to the no-data view.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.assessment.ImagePrevActivity;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture album grid of a building (xf/detail.json, module pics), one tab per picture type. */
@RunWith(RobolectricTestRunner.class)
public class ImageThumbGridViewActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        AppContext.screenWidth = 480;
    }

    /**
     * Builds one picture type with its key and display value; the key ("xg", "sj", "jt") matches
     * the type part of the file names in the expected URLs.
     */
    static GalleryTypeBean type(String key, String value) {
        GalleryTypeBean type = new GalleryTypeBean();
        type.key = key;
        type.value = value;
        return type;
    }

    /**
     * Builds a building with three picture types, so the tab row gets three tabs: index 0 is "xg",
     * 1 is "sj" and 2 is "jt".
     */
    static BuildingDetailBean building() {
        BuildingDetailBean detail = new BuildingDetailBean();
        detail.hid = "201";
        detail.city = "bj";
        detail.name = "翠湖花园";
        detail.pic_type_list = new GalleryTypeBean[] {type("xg", "效果图"), type("sj", "实景图"), type("jt", "交通图")};
        return detail;
    }

    private static ImageThumbGridViewActivity start() {
        // as the gallery's album button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageThumbGridViewActivity.class);
        intent.putExtra("title", "楼盘相册");
        intent.putExtra("hid", "201");
        intent.putExtra("city", "bj");
        // The bean goes through the intent, which compiles only if BuildingDetailBean is
        // Serializable or Parcelable.
        intent.putExtra("BuildingDetailBean", building());
        // The starting tab is given by this type, here the first one.
        intent.putExtra("cur_type", type("xg", "效果图"));
        intent.putExtra("request", ImageThumbGridViewActivity.REQUEST_TYPE_ALL);
        return Robolectric.buildActivity(ImageThumbGridViewActivity.class, intent).setup().get();
    }

    /**
     * Taps a tab by its index among the tabs alone. Only an ACTION_UP at (0, 0) is dispatched, so
     * the test relies on the tab acting on the up event without a preceding down.
     */
    static void tapTab(LinearLayout tabs, int index) {
        // tabs and their dividers alternate
        View tab = tabs.getChildAt(index * 2);
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void showsTheFirstTypesPicturesAndATapOpensThatBigPicture() throws InterruptedException {
        ImageThumbGridViewActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridView1);
        // The adapter is set once the first type's pictures arrive, so its presence marks the end
        // of the first load.
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getAdapter() != null);

        assertEquals("楼盘相册", activity.titleView.getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
        View second = grid.getAdapter().getView(1, null, grid);
        grid.performItemClick(second, 1, 1);
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePrevActivity.class.getName(), big.getComponent().getClassName());
        // The preview is titled with the current type's display value.
        assertEquals("效果图", big.getStringExtra("title"));
        // Unlike the all-pictures grid, this preview uses the file itself, here the second "xg"
        // picture, with no "_800" suffix.
        assertEquals(SERVER.server().baseUrl() + "img/pic_201_xg2.jpg", big.getStringExtra("url"));

        // Index 1 is the "sj" tab, whose load replaces the grid's contents; the wait below ends
        // when the count reaches that type's one picture.
        tapTab(activity.findViewById(R.id.image_type_layout), 1);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void aTypeWithoutPicturesShowsTheNoDataView() throws InterruptedException {
        ImageThumbGridViewActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridView1);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getAdapter() != null);

        // Index 2 is the "jt" tab, which has no pictures; the grid is hidden and the no-data
        // layout shown instead of an empty grid.
        tapTab(activity.findViewById(R.id.image_type_layout), 2);
        NewHouseBuildingDetailActivityTest.waitUntil(() -> grid.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLayout).getVisibility());
    }
}
