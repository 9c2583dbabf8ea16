/*
 * Drives the augmented-reality screen under Robolectric against the shared test server from the
 * class rule. Before each test, the setup clears the location singleton and grants location
 * permission. It also puts a last-known GPS fix at 39.97, 116.30 into the shadow location manager,
 * so every test starts from the same place. The tests poll the main looper until the label view
 * holds its four communities. They then check the first label and the community page its click
 * opens. They also check that a screen destroyed before its fix leaves its tip untouched, and that
 * only orientation events scroll the label strip.
 */
package com.ralsanex.platform.augmentedreality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.secondhandhouse.CommunityDetail;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * 实景看房: the older home page's entry (MainView, "实景看房") starts AugmentedReality without extras; it
 * locates the user and puts the communities around (esf/local_search.json) over the camera picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AugmentedRealityTest {

    /**
     * One server serves every test in the class, so its answers and recorded state outlive a
     * single test.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls at most 400 rounds. Each round sleeps 25 ms of real time so background work can
     * finish, then advances the paused main looper by 25 ms so delayed posts also run. That gives
     * about 10 s of sleep. It returns quietly on timeout and leaves the failure to the assertion
     * that follows.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Runs whatever the last round posted, so the checks see a settled screen even when the
        // condition turned true mid-round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void theUserStandsInHaidian() throws Exception {
        // the location client is a process-wide singleton that keeps the first caller's context
        Field client = LejuLocationClient.class.getDeclaredField("client");
        // The field is private and static, so it is reached by reflection and cleared on the class
        // itself, with a null target.
        client.setAccessible(true);
        // Nulling it makes the next caller build a new client bound to this test's application,
        // because Robolectric creates a fresh application for each test.
        client.set(null, null);
        LocationClient.setAgreePrivacy(true);
        // The later checks expect this city code on the first community and on the detail intent's
        // cityen extra.
        AppContext.CURRENT_LOCATION_CITY_EN = "bj";
        AppContext.CURRENT_LOCATION_CITY_CN = "北京";
        Application app = RuntimeEnvironment.getApplication();
        // Without these grants the shadow application reports the permissions as denied.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.97);
        here.setLongitude(116.30);
        here.setTime(System.currentTimeMillis());
        // The shadow manager hands this fix back to anyone asking for the last known GPS location,
        // so no real provider is needed.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void theCommunitiesAroundStandOverTheCameraAndALabelOpensItsCommunity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and visible in order, so the screen is fully up
        // before the wait starts.
        AugmentedReality activity = Robolectric.buildActivity(AugmentedReality.class,
                new Intent(app, AugmentedReality.class)).setup().get();
        BuildView labels = activity.mBuildView;
        // The size check runs on the main thread between looper steps, so the list is read only
        // while no posted task is changing it.
        waitFor(() -> labels.pois.size() == 4);

        assertEquals(4, labels.pois.size());
        Poi first = labels.pois.get(0);
        assertEquals(201, first.id);
        assertEquals("翠湖小区", first.title);
        assertEquals("bj", first.city_en);
        // about 1.4 km from where the user stands, to the north-east
        assertTrue(String.valueOf(first.distance), first.distance > 1000 && first.distance < 2000);
        // The tip is hidden once the fix and the list have arrived.
        assertEquals(View.GONE, activity.findViewById(R.id.load_tip).getVisibility());
        // each community has its label and a twin for the next turn of the view, both laid out
        assertEquals("翠湖小区", labels.poiViews.get(0).getText().toString());
        // Both the label and its twin must already be children of the view, not just created.
        assertEquals(labels, labels.poiViews.get(0).getParent());
        assertEquals(labels, labels.bufferpoiViews.get(0).getParent());

        TextView label = labels.poiViews.get(0);
        label.performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so each started
        // activity can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetail.class.getName(), next.getComponent().getClassName());
        // The whole Poi travels as a serializable extra, so its id survives the round trip.
        assertEquals(201, ((Poi) next.getSerializableExtra("community")).id);
        assertEquals("bj", next.getStringExtra("cityen"));
    }

    @Test
    public void aScreenLeftBeforeItIsLocatedAsksNothingWhenTheFixComes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only create() runs. The screen never starts or resumes before it is destroyed.
        ActivityController<AugmentedReality> controller = Robolectric.buildActivity(AugmentedReality.class,
                new Intent(app, AugmentedReality.class)).create();
        AugmentedReality activity = controller.get();
        // Destroying before the looper runs means any location callback lands on a finished
        // screen.
        controller.destroy();
        // Runs anything still queued, including a late fix, so the check below sees its effect if
        // there is one.
        shadowOf(Looper.getMainLooper()).idle();

        // the fix came after the screen was gone: its "locating" tip was never touched
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_tip).getVisibility());
    }

    @Test
    public void onlyTheCompassTurnsTheLabels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is only created at this point, so sensors can be added before start and
        // resume. A shadow SensorManager has no sensors until they are added.
        ActivityController<AugmentedReality> controller = Robolectric.buildActivity(AugmentedReality.class,
                new Intent(app, AugmentedReality.class)).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The remaining lifecycle steps run only after both sensors exist, so the screen can find
        // them when it registers.
        AugmentedReality activity = controller.start().resume().visible().get();
        BuildView labels = activity.mBuildView;
        waitFor(() -> labels.pois.size() == 4);

        // a shake of the phone is no turn
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {90f, 0f, 9.8f}).build());
        // mTextView is static, so it is read through the class and still holds an empty string
        // after the ignored event.
        assertEquals("", AugmentedReality.mTextView.getText().toString());
        assertEquals(0, labels.mScroller.getFinalX());

        // facing east: the strip scrolls a quarter turn (the camera sees 60 degrees a screen)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[] {90f, 0f, 0f}).build());
        assertTrue(AugmentedReality.mTextView.getText().toString().endsWith("当前角度=90.0"));
        // There are screenWidth/60 pixels per degree. For example, a width of 1080 gives 18 px per
        // degree, so 90 degrees lands at 1620, one and a half screens. The float product is
        // truncated by the int cast.
        assertEquals((int) (90f * (AppContext.screenWidth / 60f)), labels.mScroller.getFinalX());
    }
}
