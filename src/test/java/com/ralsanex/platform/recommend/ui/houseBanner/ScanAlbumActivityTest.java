/*
 * Opens ScanAlbumActivity for house 101 in city bj, named 翠湖花园, and checks the tabs and footer it
 * builds from the server's data. With an empty type name the album opens on the first group. A
 * type name taken from a banner slide makes that group's tab the selected one. Each test
 * initialises the app and clears KeyDataUtil's key data before building the activity. It then
 * polls the main looper in 25 ms steps for up to 800 rounds, about 20 seconds, and finally gives
 * it 200 ms more so late work can finish.
 */
package com.ralsanex.platform.recommend.ui.houseBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanAlbumActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheAlbumsGroupsInTabsWithTheHousesBottomBar() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAlbumActivity.class)
                .putExtra("scanAlbumCity", "bj").putExtra("scanAlbumHid", "101")
                .putExtra("scanAlbumTypeName", "").putExtra("houseName", "翠湖花园");
        ScanAlbumActivity activity = Robolectric.buildActivity(ScanAlbumActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.scan_album_tabLayout);
        TextView houseName = activity.findViewById(R.id.tv_bottom_interact_title);
        // The loop waits for both at least two tabs and the house name in the footer, because the
        // album groups and the house details may appear at different times.
        for (int i = 0; i < 800 && (tabs.getTabCount() < 2 || !"翠湖花园".contentEquals(houseName.getText())); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // The extra 200 ms of looper time lets the remaining tabs be added. The loop waited for
        // only two, but four are expected below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("楼盘相册", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Four tabs in all. Each title carries its group's picture count in parentheses, for
        // example two pictures give 效果图(2).
        assertEquals(4, tabs.getTabCount());
        assertEquals("效果图(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("实景图(1)", tabs.getTitleView(1).getText().toString());
        assertEquals("户型图(1)", tabs.getTitleView(2).getText().toString());
        // the house's footer: its name and price, and a free call to its 400 number
        assertEquals("翠湖花园", houseName.getText().toString());
        assertEquals("65000元/㎡", ((TextView) activity.findViewById(R.id.tv_bottom_interact_description)).getText().toString());
        // The free-phone button is enabled, which shows the house details with its phone number
        // were loaded.
        assertTrue(activity.findViewById(R.id.tv_bottom_interact_free_phone).isEnabled());
    }

    /** The album as the building banner's slide of that type opens it, once its first tabs are there. */
    private static ScanAlbumActivity openAlbumOn(String type, int tabCount) throws InterruptedException {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAlbumActivity.class)
                .putExtra("scanAlbumCity", "bj").putExtra("scanAlbumHid", "101")
                .putExtra("scanAlbumTypeName", type).putExtra("houseName", "翠湖花园");
        ScanAlbumActivity activity = Robolectric.buildActivity(ScanAlbumActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.scan_album_tabLayout);
        for (int i = 0; i < 800 && tabs.getTabCount() < tabCount; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void theBannersShortVideoSlideOpensTheAlbumOnTheShortVideo() throws Exception {
        ScanAlbumActivity activity = openAlbumOn("短视频", 3);
        SlidingTabLayout tabs = activity.findViewById(R.id.scan_album_tabLayout);
        // getCurrentTab returns the selected tab, so this check passes only if the activity moved
        // to the short-video group instead of staying on the first.
        assertEquals("短视频(1)", tabs.getTitleView(tabs.getCurrentTab()).getText().toString());
    }

    @Test
    public void theBannersRealViewSlideShowsThatPicturesCaption() throws Exception {
        ScanAlbumActivity activity = openAlbumOn("实景图", 2);
        // the first 效果图 picture reports itself first; the 实景图 tab's own picture, a moment later, still sets the caption
        assertEquals("小区实景图", ((TextView) activity.findViewById(R.id.scan_album_tv_title)).getText().toString());
        // "1/1" because the 实景图 group holds a single picture.
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.scan_album_tv_count)).getText().toString());
    }
}
