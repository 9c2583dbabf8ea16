/*
 * Runs UseCameraActivity under Robolectric and checks how it opens the camera and hands a picture
 * path back. The capture intent need not be started during setup, so waitForCamera polls the
 * shadow's queue of activities started for a result while idling the main looper. Each test then
 * feeds a result back through receiveResult. The cases are a kept picture, a cancelled capture,
 * and a result that arrives after the activity was recreated.
 */
package com.bellabex.openchat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.bellabex.openchat.core.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UseCameraActivityTest {

    @Before
    public void sdkStarted() {
        // The activity uses LoginManager's static context and foreground flag, set here before
        // each build.
        LoginManager.applicationContext = RuntimeEnvironment.getApplication();
        LoginManager.isForeground = true;
    }

    private static Intent waitForCamera(UseCameraActivity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // Up to 200 rounds of 25 ms, about five seconds; peek leaves the intent in the queue, so a
        // test can still pass it to receiveResult.
        for (int i = 0; i < 200; i++) {
            Intent started = shadow.peekNextStartedActivityForResult() == null
                    ? null : shadow.peekNextStartedActivityForResult().intent;
            if (started != null) {
                return started;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the camera was not opened");
    }

    @Test
    public void opensTheCameraOnAFileOfItsOwnAndHandsThePathBack() throws Exception {
        UseCameraActivity activity = Robolectric.buildActivity(UseCameraActivity.class).setup().get();
        // A progress dialog is already showing once setup ends.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        Intent camera = waitForCamera(activity);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file lies under a wm_open_chat/camera folder with a .jpg name; this same path
        // must come back under IMAGE_PATH.
        assertTrue(out.getPath().contains("/wm_open_chat/camera/"));
        assertTrue(out.getPath().endsWith(".jpg"));

        // RESULT_OK with an empty intent: the returned path comes from the EXTRA_OUTPUT the
        // activity chose, not from the result data.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(out.getPath(), shadowOf(activity).getResultIntent().getStringExtra(UseCameraActivity.IMAGE_PATH));
    }

    @Test
    public void aCancelledCaptureReportsNoPicture() throws Exception {
        UseCameraActivity activity = Robolectric.buildActivity(UseCameraActivity.class).setup().get();
        Intent camera = waitForCamera(activity);
        // A cancel with null data must still finish the activity and pass RESULT_CANCELED on.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPictureTakenWhileTheScreenWasRecreatedStillHandsItsPathBack() throws Exception {
        ActivityController<UseCameraActivity> controller = Robolectric.buildActivity(UseCameraActivity.class).setup();
        Intent camera = waitForCamera(controller.get());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the device turns while the camera app is open
        UseCameraActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        assertEquals(out.getPath(), shadowOf(recreated).getResultIntent().getStringExtra(UseCameraActivity.IMAGE_PATH));
    }
}
