/*
 * Exercises the shake screen with a shadow accelerometer. Opening the page runs one shake that
 * draws a gift. On the sales tab, a real shake only vibrates and shows a notice, and a second
 * shake straight after is dropped. A shake also starts the six balls' animation. Each test resets
 * app setup and key data and logs in the same user against the server the class rule starts, then
 * builds the activity in steps so the sensor exists before it starts.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import com.nineoldandroids.view.animation.AnimatorProxy;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Uses the same polling as the other screen tests but with 1200 steps of 25 ms, about 30 s.
     * Each step sleeps for the network thread and moves the main looper's clock by the same
     * amount.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(ShakeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstShakeDrawsAGiftAndTheSalesTabIsNotOpenYet() throws Exception {
        // Setup is repeated in each test because Robolectric gives every test a fresh application.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "u100";
        user.token = "t-u100";
        user.setMobile("13800000000");
        LoginManager.getInstance().login(user);

        // Only create() runs here, so the accelerometer can be added to the shadow sensor manager
        // before start and resume run.
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).create();
        ShakeActivity activity = controller.get();
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // ShadowSensor.newInstance builds a sensor of accelerometer type that the shadow manager
        // then lists.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        controller.start().resume().visible();

        // opening the page shakes once: the gift box draw
        waitFor(() -> text(activity, R.id.shake_result_content_text).length() > 0);
        assertEquals("恭喜您获得了", text(activity, R.id.shake_result_hint_text));
        assertEquals("500元购房券", text(activity, R.id.shake_result_content_text));
        // "还有2次机会" reads as two chances left after this draw.
        assertEquals("还有2次机会，继续摇一摇", text(activity, R.id.shake_result_num_text));
        assertEquals("查看卡包", text(activity, R.id.shake_result_btn));
        // The result button starts CardHolderActivity, and getNextStartedActivity reads that
        // intent back.
        activity.findViewById(R.id.shake_result_btn).performClick();
        assertEquals(CardHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the sales tab answers a shake with a notice only
        ((RadioButton) activity.findViewById(R.id.center_radio_btn)).setChecked(true);
        // Switching to the sales tab hides the gift result layout.
        assertEquals(View.GONE, activity.findViewById(R.id.shake_result_content_layout).getVisibility());
        // the sensor takes one shake in 1.5 s: the clock passes that first, however fast the gift came
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // 1600 ms is more than the 1500 ms gap.
        looper.idleFor(Duration.ofMillis(1600));
        // The values are x, y and z in m/s²: a jolt of 30 on x, with 9.8 for gravity on z.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 9.8f}).build();
        sensors.sendSensorEventToListeners(shake);
        assertTrue(vibrator.isVibrating());
        // reset clears the vibrator state, so the next check sees only what the second event does.
        ShadowVibrator.reset();
        sensors.sendSensorEventToListeners(shake); // at once again: dropped
        assertFalse(vibrator.isVibrating());
        // Idling another 1600 ms runs what the shake posted before the toast is looked for.
        looper.idleFor(Duration.ofMillis(1600));
        // (the gift's share sheet toasts QQ is not available too, at a time that varies with the run's load)
        assertTrue(ShadowToast.showedToast("摇售楼员暂未开放，敬请期待"));
    }
    /** A shake sets the six balls moving along their paths (the sales tab's round runs them for a second). */
    @Test
    public void aShakeSetsTheBallsMoving() throws Exception {
        // frames come as the clock passes them, and do not push the clock on by themselves
        ShadowChoreographer.setPaused(true);
        // This is the same login and build sequence as the first test. The gift draw is awaited so
        // it is done before the sales tab is chosen.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "u100";
        user.token = "t-u100";
        user.setMobile("13800000000");
        LoginManager.getInstance().login(user);

        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class).create();
        ShakeActivity activity = controller.get();
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        controller.start().resume().visible();
        waitFor(() -> text(activity, R.id.shake_result_content_text).length() > 0);
        ((RadioButton) activity.findViewById(R.id.center_radio_btn)).setChecked(true);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // As in the first test, 1600 ms clears the 1.5 s gap before the shake.
        looper.idleFor(Duration.ofMillis(1600));

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 9.8f}).build());
        // the round starts 0.5 s after the shake; 0.2 s into it the balls are on their way
        for (int i = 0; i < 28; i++) { // the clock in steps, as frames pass
            // 28 steps of 25 ms make 700 ms, which is the 500 ms delay plus 200 ms into the round.
            looper.idleFor(Duration.ofMillis(25));
        }

        int[] balls = {R.id.shake_ball_icon01, R.id.shake_ball_icon02, R.id.shake_ball_icon03,
                R.id.shake_ball_icon04, R.id.shake_ball_icon05, R.id.shake_ball_icon06};
        for (int id : balls) {
            // Each ball is read through AnimatorProxy.wrap and counts as moved if either
            // translation is non-zero. The failure message names the ball by its resource entry
            // name.
            AnimatorProxy ball = AnimatorProxy.wrap(activity.findViewById(id));
            assertTrue(activity.getResources().getResourceEntryName(id) + " moved",
                    ball.getTranslationX() != 0 || ball.getTranslationY() != 0);
        }
    }
}
