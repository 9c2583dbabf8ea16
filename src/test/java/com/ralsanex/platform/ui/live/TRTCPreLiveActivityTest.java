/*
 * Opens TRTCPreLiveActivity for live l1 in room r1 against the server held by the SERVER class
 * rule. It checks the host, the topic, the two tabs, and the LivePreviewFragment's title,
 * reservation count and countdown. The test polls until the preview fragment exists and has a
 * view, then idles the main looper once more so that bound data reaches the views before the
 * assertions.
 */
package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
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
public class TRTCPreLiveActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheComingLiveWithItsHouseAndCountsDownToItsStart() throws Exception {
        // The app is set up and the key data cleared before the activity starts, since the
        // activity begins its requests during setup.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCPreLiveActivity.class)
                .putExtra("live_id", "l1").putExtra("room_id", "r1");
        TRTCPreLiveActivity activity = Robolectric.buildActivity(TRTCPreLiveActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        LivePreviewFragment preview = null;
        // Runs up to 800 rounds, each a 25 ms real sleep plus 25 ms of looper time, so about 20 s.
        // When time runs out the loop ends without failing, and assertNotNull below reports a
        // missing fragment.
        for (int i = 0; i < 800 && (preview == null || preview.getView() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof LivePreviewFragment) preview = (LivePreviewFragment) page;
            }
        }
        // This final idle flushes anything still queued after the fragment's view appeared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("置业顾问小王", ((TextView) activity.findViewById(R.id.mHostSrcName)).getText().toString());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.mLinkTopicName)).getText().toString());
        assertEquals(2, tabs.getTabCount());
        assertEquals("直播预告", tabs.getTabAt(0).getText().toString());
        assertEquals("互动", tabs.getTabAt(1).getText().toString());

        assertNotNull(preview);
        TextView title = preview.requireView().findViewById(R.id.txt_live_title);
        assertEquals("翠湖花园实景看房直播", title.getText().toString());
        assertEquals("已预约36人", ((TextView) preview.requireView().findViewById(R.id.btn_reserve)).getText().toString());
        // the server's start time is six days after its "now": the countdown runs from there
        String day = ((TextView) preview.requireView().findViewById(R.id.tv_day)).getText().toString();
        String hour = ((TextView) preview.requireView().findViewById(R.id.tv_hour)).getText().toString();
        // The time left to the start is converted to hours: days times 24 plus hours, so 6 days
        // and 0 hours gives 144.
        int hours = Integer.parseInt(day) * 24 + Integer.parseInt(hour);
        // Both 144 and 143 pass, because by the time the views are read the countdown may already
        // be below six full days: 5 days and 23 hours gives 143.
        assertTrue("countdown " + day + "d " + hour + "h", hours == 144 || hours == 143);
    }
}
