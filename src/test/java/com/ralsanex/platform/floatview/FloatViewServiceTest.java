/*
 * Starts FloatViewService with a show-video command and checks that one visible window appears
 * holding the bean's title in the video controller. Clicking the window's close button must then
 * remove it. The service is created, bound through Robolectric, handed to the manager, and only
 * then started, with the main looper drained after the start and after the click.
 */
package com.ralsanex.platform.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralsanex.platform.R;
import com.sina.sinavideo.sdk.VDVideoViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {

    @Test
    public void showsTheVideoInAFloatingWindowAndItsCloseButtonClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        VDVideoBean bean = new VDVideoBean();
        bean.title = "示例视频";
        bean.playUrl = "http://127.0.0.1/v.mp4";
        Intent intent = new Intent(app, FloatViewService.class).putExtra("cmd", "cmd_show_video")
                .putExtra("content", bean).putExtra("content_type", FloatViewController.FloatType.Vertical_Float);
        // Only onCreate runs here; the command is delivered after the bind mapping and the manager
        // exist.
        ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class, intent).create();
        // Lets a bindService for FloatViewService return this service's binder instead of failing
        // in the test environment.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), service.get().onBind(intent));
        FloatViewManager.create(app);
        service.startCommand(0, 1);
        // Idling the main looper runs the work the start command posted, so the window exists
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> windows = windows(app);
        assertEquals(1, windows.size());
        assertEquals(View.VISIBLE, windows.get(0).getVisibility());
        // The bean's title reaches the SDK controller's current video as mTitle.
        assertEquals("示例视频", VDVideoViewController.getInstance(app).getCurrentVideo().mTitle);

        windows.get(0).findViewById(R.id.video_close_btn).performClick();
        // The close click may post its removal, so the looper is drained before checking that no
        // windows remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows(app).isEmpty());
    }

    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }
}
