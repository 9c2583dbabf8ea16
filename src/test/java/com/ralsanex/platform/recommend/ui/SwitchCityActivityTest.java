/*
 * Exercises SwitchCityActivity against the class-wide ServerRule: loading the city list, picking a
 * city, filtering by search text, and switching to the located city. A switch is observed in three
 * ways: a SwitchCityObserverManager listener receives the CityBean, LejuApplication.esfCity takes
 * the city's English code, and the activity finishes. The first test also waits for a subscription
 * record to reach the server. Static state is reset before each test, and waitFor pumps the main
 * looper while the loads finish in the background.
 */
package com.ralsanex.platform.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import com.google.gson.JsonObject;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.util.LocationHelper;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SwitchCityActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void aFreshListAndBeijingChosen() {
        // These statics live on from one test to the next in the same JVM. Resetting them gives
        // each test no cached city data, an empty second-hand city, and "bj" as the current city,
        // and the list and switch assertions depend on that.
        LejuApplication.cityData = null;
        LejuApplication.esfCity = "";
        LocationConfig.currentCityCode = "bj";
        EIMInit.context = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 600 times, each time sleeping 25 ms and then running all queued main-looper
     * work, which gives about 15 seconds in total. It returns quietly on timeout, so the
     * assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheCitiesAndAPickSwitchesToIt() throws Exception {
        List<CityBean> switched = new ArrayList<>();
        // The listener collects every switched city so the test can check that exactly one
        // callback fired. It is removed in finally because the manager is a shared singleton that
        // would otherwise keep it.
        SwitchCityObserverManager.SwitchCityListener listener = switched::add;
        SwitchCityObserverManager.getInstance().addListener(listener);
        try {
            SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
            ListView cities = activity.findViewById(R.id.lv_city);
            waitFor(() -> cities.getAdapter().getCount() > 0);

            // the hot cities' row first, then the cities by pinyin
            assertEquals(5, cities.getAdapter().getCount());
            assertEquals(2, ((CityBean) cities.getAdapter().getItem(0)).getHotList().size());
            assertEquals("北京", ((CityBean) cities.getAdapter().getItem(1)).getCity_cn());
            assertEquals("成都", ((CityBean) cities.getAdapter().getItem(2)).getCity_cn());
            assertEquals("广州", ((CityBean) cities.getAdapter().getItem(3)).getCity_cn());

            // Position 3 is 广州, as asserted just above. The click is made with a null view and id
            // 3.
            cities.performItemClick(null, 3, 3);

            assertEquals(1, switched.size());
            assertEquals("gz", switched.get(0).getCity_en());
            assertEquals("gz", LejuApplication.esfCity);
            assertTrue(activity.isFinishing());
            // The subscription record appears only after the activity has finished, so the test
            // polls until the server has stored at least one before reading the first.
            waitFor(() -> !server.server().stored("homeold_subscriptions").isEmpty());
            JsonObject subscription = server.server().stored("homeold_subscriptions").get(0);
            assertEquals("gz", subscription.get("subscriptionType").getAsString());
        } finally {
            SwitchCityObserverManager.getInstance().removeListener(listener);
        }
    }

    @Test
    public void theSearchListShowsOnlyWhileThereIsText() throws Exception {
        SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.lv_city);
        ListView found = activity.findViewById(R.id.lv_filter_city);
        EditText search = activity.findViewById(R.id.et_search_city);
        waitFor(() -> cities.getAdapter().getCount() > 0);

        // The filter list is checked straight after setText with no looper pumping, so filtering
        // and the visibility change both happen during the setText call.
        search.setText("shang");
        assertEquals(View.VISIBLE, found.getVisibility());
        // The pinyin text "shang" matches only one city in the served list.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("上海", ((CityBean) found.getAdapter().getItem(0)).getCity_cn());

        // Clearing the text hides the filter list again, which is the "only while there is text"
        // half of the rule.
        search.setText("");
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void theLocatedCityIsSwitchedToWithItsSecondHandCity() throws Exception {
        // Both location permissions are granted before the activity is built, so they are already
        // in place when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class).setup().get();
        AMapLocation place = new AMapLocation("test");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        place.setCity("sh");
        // The fix is delivered directly to the activity's LocationHelper instance instead of
        // coming from a location provider. Its city field "sh" is what the located-city row
        // resolves to 上海.
        LocationHelper.getInstance(activity).onLocationChanged(place);
        TextView local = activity.findViewById(R.id.tv_local_city);
        // The local-city label fills in later, so the test polls until it names the city.
        waitFor(() -> local.getText().toString().contains("上海"));

        // Tapping the located city switches to it like a list pick: esfCity becomes "sh" and the
        // screen finishes.
        activity.findViewById(R.id.layout_local_city).performClick();
        assertEquals("sh", LejuApplication.esfCity);
        assertTrue(activity.isFinishing());
    }
}
