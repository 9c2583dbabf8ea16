/*
 * Checks the shake screen under Robolectric: an accelerometer event strong enough to count as a
 * shake loads the city's agents into the list, and tapping an agent starts a screen carrying that
 * Agent. A stored shake preference decides between the two cases: set to "true" the hint row
 * lvTiShi stays hidden and a shake fetches, empty it shows the hint and a shake fetches nothing.
 * start() registers a shadow accelerometer before the activity goes past create, and shake() sends
 * one event to the registered listeners.
 */
package com.ralsanex.platform.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.secondhandhouse.bean.Agent;
import com.ralsanex.platform.util.SharedPrefUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The older shake page: a strong shake lists the city's agents from v2/esf/shake.json. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The same bounded poll as in the other screen tests: up to 200 rounds of a 25 ms sleep and 25
     * ms of looper time, then a final idle; it returns quietly when the check never holds.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page on a device with an accelerometer. */
    private static ShakeAct start() {
        // The accelerometer is added after create() but before start() and resume(), so it is
        // present by the time the activity moves through its later lifecycle steps.
        ActivityController<ShakeAct> controller = Robolectric.buildActivity(ShakeAct.class).create();
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return controller.start().resume().visible().get();
    }

    private static void shake(ShakeAct activity) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Values are x, y and z in m/s²: 18 sideways, 2 and gravity's 9.8 give a magnitude of
        // about 20.6 (the square root of 324 + 4 + 96.04), well above the 9.8 of a still device.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {18f, 2f, 9.8f}).build();
        // Delivered to each registered listener, then the idle runs whatever the listener posted
        // to the main thread.
        shadowOf(sensors).sendSensorEventToListeners(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShakeListsTheCitysAgentsAndAnAgentOpensTheirHouses() throws InterruptedException {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        // Stored before start(), since the hint's visibility is checked right after the screen
        // starts.
        SharedPrefUtil.put("leju_pref_field_shake", "true");
        final ShakeAct activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.lvTiShi).getVisibility());

        shake(activity);
        final ListView list = (ListView) activity.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The first row joins the agency and the agent's name with a newline and a space, while
        // the second agent's row shows the name alone.
        assertEquals("安居地产\n 王经理", ((TextView) first.findViewById(R.id.agent_houselist_bottom_name)).getText().toString());
        assertEquals("共12套房源", ((TextView) first.findViewById(R.id.tvHouseCount)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("赵经理", ((TextView) second.findViewById(R.id.agent_houselist_bottom_name)).getText().toString());

        // performItemClick goes through the list's item click listener with position 1 and id 1,
        // as a tap on the second row would.
        list.performItemClick(second, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        Agent agent = (Agent) next.getSerializableExtra("agent");
        // The Agent extra carries id 502 and a Chinese city name matching the AppContext.cityCN
        // set at the start.
        assertEquals(502, agent.id);
        assertEquals("北京", agent.cityCn);
    }

    @Test
    public void onTheFirstVisitTheHintShowsAndAShakeFetchesNothing() throws InterruptedException {
        AppContext.cityEN = "bj";
        SharedPrefUtil.put("leju_pref_field_shake", "");
        ShakeAct activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvTiShi).getVisibility());

        shake(activity);
        // A fixed 300 ms of real time instead of a poll, because the expected outcome is that
        // nothing arrives; an empty adapter afterwards shows no list was loaded.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ListView) activity.findViewById(R.id.list)).getAdapter().getCount() == 0);
    }
}
