/*
 * Opens the building location page for two buildings served by ServerRule. Building 201 has
 * coordinates. Its page must show the address and traffic texts and size the map box from
 * AppContext.screenWidth. A tap on the map must then start RentHouseLookRoutAct with the
 * coordinates, index 2 and the address. Building 202 has none, so its texts still show but the tap
 * starts nothing.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older building location page (xf/detail.json, module location): address, traffic and the map. */
@RunWith(RobolectricTestRunner.class)
public class BuildingLocationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void setUp() {
        // screenWidth and density are static and are fixed before each test so the map height has
        // a known value.
        AppContext.screenWidth = 480;
        AppContext.density = 1.5f;
    }

    private static BuildingLocationActivity start(String hid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingLocationActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("city", "bj");
        return Robolectric.buildActivity(BuildingLocationActivity.class, intent).setup().get();
    }

    private static String text(BuildingLocationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAddressAndTrafficAndTheMapOpensTheRoute() throws InterruptedException {
        BuildingLocationActivity activity = start("201");
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.location).length() > 0);

        assertEquals("楼盘位置", activity.titleView.getText().toString());
        assertEquals("海淀区翠湖路1号", text(activity, R.id.location));
        assertEquals("翠湖花园周边交通：", text(activity, R.id.traffic));
        assertEquals("地铁16号线翠湖站；公交365路、387路翠湖路口站", text(activity, R.id.traffic_info));
        // the map is two thirds of the screen width high
        assertEquals(320, activity.findViewById(R.id.webview_layout).getLayoutParams().height);

        activity.findViewById(R.id.webview_flow).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseLookRoutAct.class.getName(), route.getComponent().getClassName());
        // The coordinates are doubles, so they are compared with a 1e-9 tolerance; a missing extra
        // would give the default 0 and fail.
        assertEquals(116.2801, route.getDoubleExtra("x", 0), 1e-9);
        assertEquals(40.0432, route.getDoubleExtra("y", 0), 1e-9);
        assertEquals(2, route.getIntExtra("index", 0));
        assertEquals("海淀区翠湖路1号", route.getStringExtra("address"));
    }

    @Test
    public void withoutCoordinatesTheTextsStayAndTheMapOpensNothing() throws InterruptedException {
        BuildingLocationActivity activity = start("202");
        NewHouseBuildingDetailActivityTest.waitUntil(() -> text(activity, R.id.location).length() > 0);

        assertEquals("公交运通105路西山站", text(activity, R.id.traffic_info));
        activity.findViewById(R.id.webview_flow).performClick();
        // A null next intent means the map tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
