/*
 * Exercises the floating-video broadcast path under Robolectric. It clears the manager and sensor
 * singletons and checks that a switch broadcast is dropped before the manager exists. It then
 * starts the float service with a video, binds it, and sends a command-less broadcast, a switch
 * and a close. Each send drains the main looper, so the assertions then see the started
 * activities, the window manager's views and the sensor helper's private enabled flag.
 */
package com.ralsanex.platform.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatViewReceiverTest {

    /** the broadcast the player's controller sends (FloatViewController) */
    private static void send(Application app, Object command, Object parameter) {
        // setPackage limits delivery to components inside the app's own package.
        Intent intent = new Intent("com.ralsanex.platform.videoview_action").setPackage(app.getPackageName());
        // A null command or parameter leaves that extra out entirely, which is how the
        // command-less case is built; any non-null value must be Serializable or the cast throws.
        if (command != null) intent.putExtra("action_cmd_key", (java.io.Serializable) command);
        if (parameter != null) intent.putExtra("parameter_key", (java.io.Serializable) parameter);
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast through the main looper, so idling it runs the
        // receivers before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchAndCloseBroadcastsOpenTheFullScreenPlayerAndCloseTheWindow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Nulling the static instance fields makes the run start with no manager or sensor helper
        // left over from another test in the same JVM.
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SensorHelper.class, "instance", null);

        // before any screen has made the manager, a switch is dropped
        send(app, FloatViewController.FloatType.Vertical_Full, FloatViewController.ShowState.FirstShow);
        assertNull(shadowApp.getNextStartedActivity());

        VDVideoBean bean = new VDVideoBean();
        bean.title = "示例视频";
        bean.playUrl = "http://127.0.0.1/v.mp4";
        Intent show = new Intent(app, FloatViewService.class).putExtra("cmd", "cmd_show_video")
                .putExtra("content", bean).putExtra("content_type", FloatViewController.FloatType.Vertical_Float);
        // create() runs onCreate only, and startCommand comes later, so the bind mapping below is
        // in place before the manager is made.
        ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class, show).create();
        // Robolectric answers a bindService for this component with the service's own binder, so a
        // bind during FloatViewManager.create reaches this instance.
        shadowApp.setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), service.get().onBind(show));
        FloatViewManager.create(app);
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, windows(app).size());
        // the window's open-sensor broadcast turned the orientation sensor on
        assertTrue((Boolean) ReflectionHelpers.getField(SensorHelper.getInstance(app), "enabled"));
        // Drains every activity start recorded so far, so the following null check and the switch
        // assertion see only starts caused by the broadcasts below.
        while (shadowApp.getNextStartedActivity() != null) { }

        // a broadcast without its command does nothing
        send(app, null, FloatViewController.ShowState.FirstShow);
        assertNull(shadowApp.getNextStartedActivity());

        send(app, FloatViewController.FloatType.Vertical_Full, FloatViewController.ShowState.FirstShow);
        // The switch opens LJVideoActivity with the FloatType it was sent, and the FirstShow state
        // arrives as the string parameter isFirst.
        Intent full = shadowApp.getNextStartedActivity();
        assertEquals(LJVideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(FloatViewController.FloatType.Vertical_Full, full.getSerializableExtra("FloatType"));
        assertEquals("isFirst", full.getStringExtra("parameter_key"));

        send(app, FloatViewController.VideoActionType.CloseClick, null);
        assertTrue(windows(app).isEmpty());
        // and the window's close-sensor broadcast turned it off
        assertFalse((Boolean) ReflectionHelpers.getField(SensorHelper.getInstance(app), "enabled"));
    }

    /**
     * Each floating window is one view added through the shadow window manager, so the list size
     * counts open windows.
     */
    private static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }
}
