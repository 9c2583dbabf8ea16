/*
 * Pages through ScanAlbumActivity's pictures and checks the count and caption shown above them. It
 * first moves inside the first group, then switches to the house-type tab, where the caption shows
 * the room layout. settle polls the main looper until the count text matches and then sleeps a
 * full second of wall-clock time, so each step is checked only after the caption has caught up.
 */
package com.ralsanex.platform.recommend.ui.houseBanner.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumScanOuterFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static String text(ScanAlbumActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void settle(ScanAlbumActivity activity, String count) throws InterruptedException {
        // Up to 800 rounds of 25 ms each, about 20 seconds. It does not fail on timeout; the
        // asserts that follow report it.
        for (int i = 0; i < 800 && !count.equals(text(activity, R.id.scan_album_tv_count)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // past the caption's throttle for quick paging (a second of the wall clock)
        Thread.sleep(1000);
    }

    @Test
    public void theAlbumPagesCaptionEachPictureAndTheHouseTypeTabItsRooms() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAlbumActivity.class)
                .putExtra("scanAlbumCity", "bj").putExtra("scanAlbumHid", "101")
                .putExtra("scanAlbumTypeName", "").putExtra("houseName", "翠湖花园");
        ScanAlbumActivity activity = Robolectric.buildActivity(ScanAlbumActivity.class, intent).setup().get();
        settle(activity, "1/2");
        assertEquals("1/2", text(activity, R.id.scan_album_tv_count));
        assertEquals("小区入口效果图", text(activity, R.id.scan_album_tv_title));

        // The first fragment in the activity's manager is taken to be the one holding the picture
        // pager. Moving its ViewPager to index 1 shows the second picture, so the count becomes
        // 2/2.
        Fragment pictures = activity.getSupportFragmentManager().getFragments().get(0);
        ((ViewPager) pictures.requireView().findViewById(R.id.album_outer_scan_viewPager)).setCurrentItem(1);
        settle(activity, "2/2");
        assertEquals("中心花园效果图", text(activity, R.id.scan_album_tv_title));

        ((SlidingTabLayout) activity.findViewById(R.id.scan_album_tabLayout)).setCurrentTab(2);
        settle(activity, "1/1");
        assertEquals("1/1", text(activity, R.id.scan_album_tv_count));
        assertEquals("3室2厅2卫", text(activity, R.id.scan_album_tv_title));
    }
}
