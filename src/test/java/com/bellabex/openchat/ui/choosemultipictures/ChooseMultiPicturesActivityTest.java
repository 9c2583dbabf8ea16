/*
 * Tests ChooseMultiPicturesActivity under Robolectric with a test provider, Pictures, that answers
 * media-store queries from static rows naming two small files in a Camera folder under the app's
 * files directory. open registers that provider under the media authority and starts the activity
 * with a maxCountLimit extra. openFolder waits for the folder list, clicks its first row and waits
 * for the picture grid, and check clicks one picture's check box. The tests follow the Done
 * button's count text, the limit toast, the gallery fragment with its own check box, and what
 * survives recreate. Each ends with the ArrayList of paths returned under chosen.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResString;

import com.ralsanex.platform.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat's picture chooser, started for a result as the chat screen would, with the most pictures it may take;
 * the device's pictures come from the media store (a provider of two pictures in one folder here).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseMultiPicturesActivityTest {

    // the app's own start posts to its hosts: through the stand-in
    @ClassRule
    public static ServerRule server = new ServerRule();


    /** The media store: the pictures (id, file, title) of the test. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads what pictures() filled;
         * each row matches the cursor's three columns.
         */
        static final ArrayList<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "title"});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        /**
         * The remaining operations do nothing; the tests only query.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    private Application app;
    private String first;

    @Before
    public void pictures() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginManager.applicationContext = app;
        // Both files go in one folder named Camera, so the folder list has a single entry,
        // Camera(2).
        File folder = new File(app.getFilesDir(), "Camera");
        folder.mkdirs();
        // rows is static and would otherwise grow by two with each test.
        Pictures.rows.clear();
        for (int id = 1; id <= 2; id++) {
            File picture = new File(folder, "room" + id + ".jpg");
            FileOutputStream out = new FileOutputStream(picture);
            // The content is three arbitrary bytes; only the paths reach the assertions.
            out.write(new byte[] {1, 2, 3});
            out.close();
            Pictures.rows.add(new Object[] {String.valueOf(id), picture.getPath(), "room" + id});
        }
        // first is the path of id 1, the picture the tests expect back in chosen.
        first = Pictures.rows.get(0)[1].toString();
    }

    /**
     * Up to 100 rounds, each idling the main looper and then sleeping 50 ms, about five seconds;
     * the final assert fails the test on timeout.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private ChooseMultiPicturesActivity open(int max, boolean withPictures) throws Exception {
        if (withPictures) {
            // The provider is registered under the media authority before the activity is built.
            Robolectric.setupContentProvider(Pictures.class, "media");
        }
        // maxCountLimit is the most pictures that may be chosen; the Done text shows it after the
        // slash, as in (0/3).
        Intent intent = new Intent(app, ChooseMultiPicturesActivity.class).putExtra("maxCountLimit", max);
        return Robolectric.buildActivity(ChooseMultiPicturesActivity.class, intent).setup().get();
    }

    /** Opens the folder of the pictures and answers the grid of its pictures. */
    private static GridView openFolder(final ChooseMultiPicturesActivity activity) throws Exception {
        final ListView folders = activity.findViewById(ResId.getId_folder_list());
        waitUntil(() -> folders.getAdapter() != null);
        // Row 0's view is built from the adapter rather than taken from the laid-out list, and
        // that view is passed to the click.
        View row = folders.getAdapter().getView(0, null, folders);
        assertEquals("Camera(2)", ((TextView) row.findViewById(ResId.getId_dir_name())).getText().toString());
        folders.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        final GridView grid = activity.findViewById(ResId.getId_gridview());
        waitUntil(() -> grid != null && grid.getAdapter() != null);
        return grid;
    }

    private static CheckBox check(GridView grid, int position) {
        // A fresh view from the adapter for the position; clicking its check box runs the tap
        // handler, so the box's state afterwards shows whether the pick was taken.
        CheckBox box = grid.getAdapter().getView(position, null, grid).findViewById(ResId.getId_check_status());
        box.performClick();
        return box;
    }

    @Test
    public void theChosenPictureGoesBackToTheCaller() throws Exception {
        ChooseMultiPicturesActivity activity = open(3, true);
        Button add = activity.findViewById(ResId.getId_add());
        // The Done text is the done string followed by (chosen/limit).
        assertEquals(app.getString(ResString.getString_wm_done()) + "(0/3)", add.getText().toString());
        GridView grid = openFolder(activity);
        assertEquals(2, grid.getAdapter().getCount());
        // the newest picture (the highest id) comes first
        assertTrue(check(grid, 1).isChecked());
        assertEquals(app.getString(ResString.getString_wm_done()) + "(1/3)", add.getText().toString());

        add.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> chosen = shadowOf(activity).getResultIntent().getStringArrayListExtra("chosen");
        assertEquals(1, chosen.size());
        assertEquals(first, chosen.get(0));
    }

    @Test
    public void aPictureOverTheLimitIsNotTaken() throws Exception {
        ChooseMultiPicturesActivity activity = open(1, true);
        GridView grid = openFolder(activity);
        assertTrue(check(grid, 0).isChecked());
        CheckBox second = check(grid, 1);
        // With a limit of 1 the second click is refused: the box stays clear, the limit toast
        // shows and the count stays 1/1.
        assertEquals(false, second.isChecked());
        assertEquals(app.getString(ResString.getString_wm_picture_count_reach_limit()), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(ResString.getString_wm_done()) + "(1/1)",
                ((Button) activity.findViewById(ResId.getId_add())).getText().toString());
    }

    @Test
    public void aTappedPictureOpensInTheGalleryChosenAndItsCheckTakesItBack() throws Exception {
        ChooseMultiPicturesActivity activity = open(3, true);
        GridView grid = openFolder(activity);
        // Tapping the picture itself, not its check box, opens the gallery on it and also chooses
        // it.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is found by its class name, the tag it is added with.
        ChooseMultiPicturesGalleryFragment gallery = (ChooseMultiPicturesGalleryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChooseMultiPicturesGalleryFragment.class.getName());
        assertNotNull(gallery);
        // The fragment's root view is the pager, holding both pictures of the folder and opened at
        // the tapped position 1.
        ViewPager pager = (ViewPager) gallery.getView();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the tapped picture is chosen, and the gallery's check shows it
        Button add = activity.findViewById(ResId.getId_add());
        assertEquals(View.VISIBLE, activity.getCheckStatus().getVisibility());
        assertTrue(activity.getCheckStatus().isChecked());
        assertEquals(app.getString(ResString.getString_wm_done()) + "(1/3)", add.getText().toString());

        // Unchecking in the gallery takes the picture out of the chosen set, so the count falls
        // back to 0/3.
        activity.getCheckStatus().performClick();
        assertFalse(activity.getCheckStatus().isChecked());
        assertEquals(app.getString(ResString.getString_wm_done()) + "(0/3)", add.getText().toString());
    }

    @Test
    public void aPictureOpenedInTheGalleryUnchosenShowsItsCheckClear() throws Exception {
        ChooseMultiPicturesActivity activity = open(1, true);
        GridView grid = openFolder(activity);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCheckStatus().isChecked());
        // Popping the gallery brings the grid back for the next tap; the first picture stays
        // chosen.
        activity.getSupportFragmentManager().popBackStackImmediate();

        // the limit is reached: the other picture opens without being chosen
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(ResString.getString_wm_done()) + "(1/1)",
                ((Button) activity.findViewById(ResId.getId_add())).getText().toString());
        // The gallery still opens on the tapped picture, but with the limit full it is not chosen
        // and its check shows clear.
        assertFalse(activity.getCheckStatus().isChecked());
    }

    @Test
    public void backFromTheGalleryAfterTheScreenIsRecreatedShowsTheGridAsBefore() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        Intent intent = new Intent(app, ChooseMultiPicturesActivity.class).putExtra("maxCountLimit", 3);
        ActivityController<ChooseMultiPicturesActivity> controller = Robolectric.buildActivity(ChooseMultiPicturesActivity.class, intent).setup();
        openFolder(controller.get());
        // turned while the grid shows: the grid comes back, then a picture opens in the gallery
        ChooseMultiPicturesActivity activity = controller.recreate().get();
        final GridView grid = activity.findViewById(ResId.getId_gridview());
        waitUntil(() -> grid.getAdapter() != null);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.getCheckStatus().getVisibility());

        // Back pops the gallery: its check box is hidden again, the selected area shows, and the
        // title is the folder's name.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.getCheckStatus().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ResId.getId_user_selected()).getVisibility());
        assertEquals("Camera", ((TextView) activity.findViewById(ResId.getId_title())).getText().toString());
    }

    @Test
    public void aChosenPictureIsStillChosenAfterTheScreenIsRecreated() throws Exception {
        Robolectric.setupContentProvider(Pictures.class, "media");
        Intent intent = new Intent(app, ChooseMultiPicturesActivity.class).putExtra("maxCountLimit", 3);
        ActivityController<ChooseMultiPicturesActivity> controller = Robolectric.buildActivity(ChooseMultiPicturesActivity.class, intent).setup();
        // Row id 1 is chosen before recreation.
        assertTrue(check(openFolder(controller.get()), 1).isChecked());

        ChooseMultiPicturesActivity activity = controller.recreate().get();
        Button add = activity.findViewById(ResId.getId_add());
        // Both the count and the chosen path must survive recreate.
        assertEquals(app.getString(ResString.getString_wm_done()) + "(1/3)", add.getText().toString());
        add.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(first, shadowOf(activity).getResultIntent().getStringArrayListExtra("chosen").get(0));
    }
}
