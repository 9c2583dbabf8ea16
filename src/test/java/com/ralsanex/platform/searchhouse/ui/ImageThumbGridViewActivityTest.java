/*
 * Tests ImageThumbGridViewActivity, built from a NewHouseDetailInfoBean with three gallery types:
 * a picture tab counted "2", an empty tab counted "0" and a "video" tab. Each test opens the
 * activity, waits until galleryCache holds the first tab's gallery, then taps tabs in the strip or
 * thumbnails in the grid and reads the intent Robolectric records. The size of galleryCache counts
 * the tabs loaded so far, so after tapping a new tab the test waits for one more entry (2, then
 * 3).
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.searchhouse.bean.NewHouseDetailInfoBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageThumbGridViewActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Builds a gallery type from its key, its tab label (value) and its count, which the strip
     * shows as text under the label.
     */
    private static GalleryTypeBean type(String key, String value, String count) {
        GalleryTypeBean type = new GalleryTypeBean();
        type.key = key;
        type.value = value;
        type.count = count;
        return type;
    }

    private static ImageThumbGridViewActivity open() throws InterruptedException {
        // The default name is what the title later shows in the first test.
        return open("翠湖花园");
    }

    private static ImageThumbGridViewActivity open(String name) throws InterruptedException {
        NewHouseDetailInfoBean house = new NewHouseDetailInfoBean();
        house.name = name;
        // The array order sets the tab indexes used by tapTab: 0 holds the pictures, 1 is empty, 2
        // is the video.
        house.pic_type_list = new GalleryTypeBean[] {
                type("1", "效果图", "2"), type("2", "实景图", "0"), type("video", "视频", "1")};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageThumbGridViewActivity.class)
                .putExtra("NewHouseDetailInfoBean", house)
                .putExtra("title", "楼盘图片")
                .putExtra("city", "bj")
                .putExtra("hid", "101");
        ImageThumbGridViewActivity activity = Robolectric.buildActivity(ImageThumbGridViewActivity.class, intent).setup().get();
        // Returns once the first tab's gallery is cached, or after the wait gives up.
        waitForGallery(activity, 1);
        return activity;
    }

    /** Runs the main looper until the screen holds the given number of tabs' galleries. */
    private static void waitForGallery(ImageThumbGridViewActivity activity, int loaded) throws InterruptedException {
        // One idle runs before the loop, so work that is already posted gets done even when the
        // cache is full from the start.
        shadowOf(Looper.getMainLooper()).idle();
        // 1200 rounds of 25 ms is about 30 seconds; a timeout is silent.
        for (int i = 0; i < 1200 && activity.galleryCache.size() < loaded; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the tab at the given index (tabs and dividers alternate in the strip). */
    private static void tapTab(ImageThumbGridViewActivity activity, int index) {
        // Tabs sit at the even children and dividers at the odd ones, so tab 1 is child 2.
        ViewGroup strip = activity.findViewById(R.id.type_tab_container);
        long t = SystemClock.uptimeMillis();
        // Only a single ACTION_UP at (1, 1) is dispatched, with no down event before it.
        strip.getChildAt(2 * index).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static Intent tapThumb(ImageThumbGridViewActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.imageGrid);
        // performItemClick needs a row view, so one is built from the adapter; the position
        // doubles as the id.
        View thumb = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(thumb, position, position);
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheFirstTabsThumbnailsFromTheServerAndATapOpensThePicturesPreview() throws Exception {
        ImageThumbGridViewActivity activity = open();

        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        ViewGroup strip = activity.findViewById(R.id.type_tab_container);
        // The first tab's child 0 is its label and child 1 is its count.
        assertEquals("效果图", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(1)).getText().toString());
        GridView grid = activity.findViewById(R.id.imageGrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        Intent preview = tapThumb(activity, 0);
        assertEquals(ImagePrevActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("效果图", preview.getStringExtra("title"));
        // The first picture is previewed at its 800px size, with the tab's label as the preview
        // title.
        assertEquals(SERVER.server().baseUrl() + "img/gallery/9001_800.jpg", preview.getStringExtra("url"));

        // Without an 800px picture the original one is previewed.
        preview = tapThumb(activity, 1);
        // The second picture is previewed under its own file name.
        assertEquals(SERVER.server().baseUrl() + "img/gallery/9002.jpg", preview.getStringExtra("url"));
    }

    @Test
    public void aTabWithoutPicturesShowsTheEmptyViewAndTheVideoTabOpensTheVideoPage() throws Exception {
        ImageThumbGridViewActivity activity = open();

        // Tab 1 is the type whose count is "0".
        tapTab(activity, 1);
        waitForGallery(activity, 2);
        // An empty tab hides the grid and shows empty_view in its place.
        assertEquals(View.GONE, activity.findViewById(R.id.imageGrid).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        tapTab(activity, 2);
        waitForGallery(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageGrid).getVisibility());
        // In the video tab a thumbnail opens VideoWebViewAct with a page url built for hid 101,
        // not ImagePrevActivity.
        Intent video = tapThumb(activity, 0);
        assertEquals(VideoWebViewAct.class.getName(), video.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "video/house_101.html", video.getStringExtra("url"));
    }

    @Test
    public void aHouseWithoutANameOpensItsGalleryUnderTheAlbumTitle() throws Exception {
        // An empty name makes the title fall back to "图片相册", while the grid still shows the first
        // tab's two pictures.
        ImageThumbGridViewActivity activity = open("");

        assertEquals("图片相册", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals(2, ((GridView) activity.findViewById(R.id.imageGrid)).getAdapter().getCount());
    }
}
