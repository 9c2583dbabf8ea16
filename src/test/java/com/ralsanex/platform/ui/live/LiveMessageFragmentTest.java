package com.ralsanex.platform.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.live.ui.widget.LoginDialog;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveMessageFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theInteractionTabGreetsWithTheRoomsWelcomeAndAsksAGuestToLogInBeforeWriting() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRTCPreLiveActivity.class)
                .putExtra("live_id", "l1").putExtra("room_id", "r1");
        TRTCPreLiveActivity activity = Robolectric.buildActivity(TRTCPreLiveActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        for (int i = 0; i < 800 && tabs.getTabCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveMessageFragment) page = fragment.requireView();
        }
        assertNotNull(page);

        assertEquals("置顶 系统消息  欢迎来到翠湖花园直播间", ((TextView) page.findViewById(R.id.tv_sys_message)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_praise)).getText().toString());

        page.findViewById(R.id.tv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
