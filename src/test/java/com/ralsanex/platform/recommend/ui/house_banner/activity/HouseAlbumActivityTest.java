/*
 * Covers HouseAlbumActivity, the screen that lists every album group, reached in two ways: from
 * ScanAlbumActivity's picture count and by being opened for one named album. The first test
 * replays the intent that the count click starts and checks the four group rows. The second test
 * holds all main-thread Rx work in a list until the screen has window focus, then releases it and
 * checks that the requested group is scrolled into view. findText searches a view tree, and
 * waitFor pumps the main looper.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HouseAlbumActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth first, starting with the view itself, returns the first TextView whose text equals
     * text exactly, or null if there is none. A view that is not a ViewGroup ends the loop at
     * once.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls up to 800 rounds of 25 ms sleep plus 25 ms of looper time, and returns without failing
     * on timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void theAlbumsCountOpensTheListOfAllItsGroups() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAlbumActivity.class)
                .putExtra("scanAlbumCity", "bj").putExtra("scanAlbumHid", "101")
                .putExtra("scanAlbumTypeName", "").putExtra("houseName", "翠湖花园");
        ScanAlbumActivity scan = Robolectric.buildActivity(ScanAlbumActivity.class, intent).setup().get();
        TextView count = scan.findViewById(R.id.scan_album_tv_count);
        // The count is clicked only once it shows 1/2, which means the first picture's data has
        // loaded.
        waitFor(() -> "1/2".contentEquals(count.getText()));
        count.performClick();

        Intent started = shadowOf(scan).getNextStartedActivity();
        assertEquals(HouseAlbumActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is built into a new controller, so the album screen receives exactly
        // the extras the scan screen put in it.
        HouseAlbumActivity album = Robolectric.buildActivity(HouseAlbumActivity.class, started).setup().get();
        LinearLayout groups = album.findViewById(R.id.lin_inner_root);
        waitFor(() -> groups.getChildCount() == 4);

        assertEquals("楼盘相册", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, groups.getChildCount());
        assertNotNull(findText(groups.getChildAt(0), "效果图(2)"));
        // Row 2 is the 三居 group with one picture. Rows 0 and 2 together show that the list keeps
        // the groups' order and counts.
        assertNotNull(findText(groups.getChildAt(2), "三居(1)"));
    }

    @Test
    public void theAlbumAskedForIsScrolledToWhenTheGroupsArriveAfterTheScreenShows() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        // the answers are held until the screen has its focus, as a slow network brings them on a device
        List<Runnable> answers = new CopyOnWriteArrayList<>();
        // Schedulers.from wraps answers::add as an Executor, so every task sent to RxAndroid's
        // main-thread scheduler becomes a Runnable in answers. Nothing scheduled there runs until
        // the loop below runs it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> Schedulers.from(answers::add));
        HouseAlbumActivity album;
        LinearLayout groups;
        try {
            // as the pictures page opens it for one album
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseAlbumActivity.class)
                    .putExtra("scanAlbumCity", "bj").putExtra("scanAlbumHid", "101")
                    .putExtra("houseName", "翠湖花园").putExtra("houseAlbumTypeName", "三居");
            // Window focus arrives before any answer has run. That order, focus first and data
            // second, is what this test is about.
            album = Robolectric.buildActivity(HouseAlbumActivity.class, intent).setup().windowFocusChanged(true).get();
            groups = album.findViewById(R.id.lin_inner_root);
            // Zero rows shows the answers really were held back.
            assertEquals(0, groups.getChildCount());
            // then the answers come
            for (int i = 0; i < 800 && groups.getChildCount() == 0; i++) {
                Thread.sleep(25);
                // Each answer is removed before it runs. The CopyOnWriteArrayList iterates over a
                // snapshot, so a task that queues another does not disturb this pass; the new one
                // is picked up in the next round.
                for (Runnable answer : answers) {
                    answers.remove(answer);
                    answer.run();
                }
            }
        } finally {
            // The handler is reset in finally, so later tests get the normal main-thread scheduler
            // even if this one fails.
            RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        }
        assertEquals(4, groups.getChildCount());
        // One second of looper time lets the scroll request posted for the new rows run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NestedScrollView scroll = album.findViewById(R.id.nsv_house_album);
        View threeRooms = groups.getChildAt(2);
        assertNotNull(findText(threeRooms, "三居(1)"));
        // the 三居 group moves to the top, as far as the list can scroll
        int end = groups.getHeight() - scroll.getHeight();
        assertEquals(Math.min(threeRooms.getTop(), end), scroll.getScrollY());
    }
}
