/*
 * Walks the floating video flow. The show button on the vertical screen starts FloatViewService
 * with a command. The test feeds that command to the service, which starts the full-screen
 * LJVideoActivity, and a back key there finishes the player. Robolectric runs no services by
 * itself, so the test builds the service, registers its binder for bindService and calls
 * onStartCommand directly.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.floatview.FloatViewManager;
import com.ralsanex.platform.floatview.FloatViewService;
import com.ralsanex.platform.floatview.LJVideoActivity;

import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class VideoVerticalActivityTest {

    @Test
    public void showOpensTheSampleInTheFullScreenPlayerAndBackClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the FloatViewManager singleton by reflection so state from another test cannot
        // carry into this one.
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        FloatViewService service = Robolectric.buildService(FloatViewService.class).create().get();
        // Any bindService call to FloatViewService now receives the binder of the service built
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), service.onBind(null));
        VideoVerticalActivity activity = Robolectric.buildActivity(VideoVerticalActivity.class).setup().get();

        activity.findViewById(R.id.show_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The newest started-service intent is the one the click produced, and its cmd extra must
        // be cmd_show_video.
        Intent show = started.get(started.size() - 1);
        assertEquals("cmd_show_video", show.getStringExtra("cmd"));
        service.onStartCommand(show, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(LJVideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("isFirst", full.getStringExtra("parameter_key"));
        LJVideoActivity player = Robolectric.buildActivity(LJVideoActivity.class, full).setup().get();
        // idleFor advances the looper clock by one second, running delayed posts before the
        // container is checked for its single child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup container = player.findViewById(R.id.video_container_layout);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.video_close_btn));

        player.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Advancing another second lets delayed work after the back key run before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isFinishing());
    }
}
