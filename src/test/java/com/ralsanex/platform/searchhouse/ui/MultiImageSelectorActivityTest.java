/*
 * Robolectric tests for MultiImageSelectorActivity, run against a fake media provider that is
 * registered under MediaStore's authority before each test so the picker's query sees two
 * pictures. Each test builds the activity from intent extras that set the mode, the camera cell
 * and the limits. It then polls until the grid adapter has filled, idling the main looper as it
 * goes. Finally it taps cells and checks the finish state, the result code, the "select_result"
 * list or the toasts shown. Single mode returns on the first tap, while multi mode counts earlier
 * picks against the limit and returns its picks through the back button.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /** The device's pictures: two, the newest first as the picker asks. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider started, so queries are routed to
            // it.
            return true;
        }

        /**
         * Every argument is ignored, so whatever URI, selection or sort order the picker sends, it
         * always gets the same two rows in the same order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // DATA holds the path, and that path is what the tests expect back in "select_result".
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
            // Listed first with DATE_ADDED 200 against 100. Without a camera cell, grid position 0
            // is house2 and position 1 is house1; with a camera cell both shift one place to the
            // right.
            cursor.addRow(new Object[]{"/sdcard/DCIM/house2.jpg", "house2.jpg", 200L});
            cursor.addRow(new Object[]{"/sdcard/DCIM/house1.jpg", "house1.jpg", 100L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The write methods change nothing, returning null or zero rows affected.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void pictures() {
        // Registering under MediaStore.AUTHORITY makes resolver queries on media URIs in this
        // test's application reach Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
    }

    /**
     * The grid fills asynchronously. The loop polls up to 1200 times at 25 ms each, about 30 s,
     * idling the main looper every round so results posted to it get delivered. On timeout it
     * returns the grid anyway, and the later assertions fail instead.
     */
    private static GridView waitForGrid(MultiImageSelectorActivity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.grid);
        // A threshold of 2 also stops the loop in the camera case, where the count becomes 3.
        for (int i = 0; i < 1200 && grid.getAdapter().getCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void inSingleModeTappingAPictureReturnsItsPath() throws Exception {
        // Mode 0 is single choice, and with the camera off position 0 is house2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("title", "选择图片").putExtra("select_count_mode", 0).putExtra("show_camera", false);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        assertEquals("选择图片", ((TextView) activity.findViewById(R.id.tv_cmp_customer_actionbar_title)).getText().toString());
        GridView grid = waitForGrid(activity);

        // The clicked view is null and the position and id are both 0; the result checked below
        // depends on the position alone.
        grid.performItemClick(null, 0, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/house2.jpg"), shadow.getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void inMultiModePicturesChosenBeforeCountAgainstTheLimit() throws Exception {
        // One picture was already chosen elsewhere and the limit is 2, so only one more can be
        // picked here. The camera cell takes position 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("select_count_mode", 1).putExtra("show_camera", true)
                .putExtra("max_select_count", 2).putExtra("has_select_image_num", 1);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = waitForGrid(activity);
        // 3 = the camera cell + 2 pictures.
        assertEquals(3, grid.getAdapter().getCount());

        // Position 1 is house2, so 1 earlier + 1 = 2, which is exactly the limit and shows no
        // toast.
        grid.performItemClick(null, 1, 1);
        assertEquals(0, ShadowToast.shownToastCount());
        // Position 2 is house1, which would make 3 > 2, so it is refused and the limit toast
        // appears.
        grid.performItemClick(null, 2, 2);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());

        // unpicking the first frees its place for the second
        grid.performItemClick(null, 1, 1);
        // After house2 is unpicked the count is back to 1, so house1 fits. The toast count stays
        // at the single earlier toast.
        grid.performItemClick(null, 2, 2);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void inMultiModeTheBackButtonReturnsThePicturesChosen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("select_count_mode", 1).putExtra("show_camera", false).putExtra("max_select_count", 9);
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = waitForGrid(activity);

        grid.performItemClick(null, 1, 1);
        // In multi mode the back button finishes with RESULT_OK and the picks, not with a cancel.
        activity.findViewById(R.id.btn_back).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/house1.jpg"), shadow.getResultIntent().getStringArrayListExtra("select_result"));
    }
}
