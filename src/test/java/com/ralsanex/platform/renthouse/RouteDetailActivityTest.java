/*
 * Starts the route step list with the four extras the route screen passes, then checks the header
 * texts and the rows the list adapter builds. The given steps are framed by a start row and an end
 * row named after the start and end extras. An empty step list leaves the ListView with no adapter
 * at all.
 */
package com.ralsanex.platform.renthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The older route map's step list (RentHouseLookRoutAct's detail button). */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Only the step list varies between the tests; the start, end and distance extras stay fixed.
     */
    private static RouteDetailActivity start(ArrayList<String> steps) {
        // as RentHouseLookRoutAct starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteDetailActivity.class);
        intent.putStringArrayListExtra("detail", steps);
        intent.putExtra("start", "我的位置");
        intent.putExtra("end", "翠湖花园");
        intent.putExtra("distance", "3");
        return Robolectric.buildActivity(RouteDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheStepsBetweenStartAndDestination() {
        RouteDetailActivity activity = start(new ArrayList<>(Arrays.asList("步行200米到翠湖站", "乘16号线到西苑站")));
        assertEquals("路线详情", activity.titleView.getText().toString());
        assertEquals("我的位置->翠湖花园", ((TextView) activity.findViewById(R.id.route_myPosition)).getText().toString());
        // The distance extra is shown with a kilometre unit appended, so "3" becomes "3公里".
        assertEquals("3公里", ((TextView) activity.findViewById(R.id.route_distance)).getText().toString());
        ListView list = activity.findViewById(R.id.routeDetailLv);
        // Two steps plus the framing start and end rows give four items, which puts the second
        // step at index 2.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("起点（我的位置）", list.getAdapter().getItem(0));
        assertEquals("乘16号线到西苑站", list.getAdapter().getItem(2));
        assertEquals("终点（翠湖花园）", list.getAdapter().getItem(3));
    }

    @Test
    public void withoutStepsNothingIsListed() {
        RouteDetailActivity activity = start(new ArrayList<>());
        // With no steps, no adapter is set, rather than one holding only the start and end rows.
        assertNull(((ListView) activity.findViewById(R.id.routeDetailLv)).getAdapter());
    }
}
