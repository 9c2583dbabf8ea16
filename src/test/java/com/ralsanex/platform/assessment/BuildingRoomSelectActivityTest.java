/*
 * Drives the road, building and room picker of a second-hand community through a full selection
 * and checks what it hands back. The room list is filled only after a building is clicked, so the
 * test waits twice: once for buildings after launch and once for rooms after the click. A room
 * click then finishes the activity with result code 100 and an intent carrying the road, the
 * building name, and the building and room ids.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 楼栋选择: road, building and room of a second-hand community, as the community report starts it. */
@RunWith(RobolectricTestRunner.class)
public class BuildingRoomSelectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
    }

    /**
     * Builds a row view straight from the adapter with no recycled view, and the same kind of view
     * is what performItemClick is given as the clicked row.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theRoomPickedIsHandedBackWithItsBuilding() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingRoomSelectActivity.class);
        intent.putExtra("id", "c101");
        intent.putExtra("isNew", false);
        BuildingRoomSelectActivity activity = Robolectric.buildActivity(BuildingRoomSelectActivity.class, intent).setup().get();
        ListView roads = activity.findViewById(R.id.list_road);
        ListView buildings = activity.findViewById(R.id.list_building);
        ListView rooms = activity.findViewById(R.id.list_room);
        AssessmentActivityTest.waitFor(() -> buildings.getAdapter().getCount() > 0);

        assertEquals(1, roads.getAdapter().getCount());
        assertEquals(2, buildings.getAdapter().getCount());
        assertEquals("1号楼", ((TextView) row(buildings, 0)).getText().toString());

        // Clicking position 0 with id 0 picks "1号楼". Its id "b1" is expected later in the result,
        // although the test never reads an id from the row.
        buildings.performItemClick(row(buildings, 0), 0, 0);
        AssessmentActivityTest.waitFor(() -> rooms.getAdapter().getCount() > 0);
        assertEquals(2, rooms.getAdapter().getCount());
        assertEquals("101室", ((TextView) row(rooms, 0)).getText().toString());

        rooms.performItemClick(row(rooms, 0), 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("南京西路100弄", result.getStringExtra("road"));
        assertEquals("1号楼", result.getStringExtra("building"));
        assertEquals("b1", result.getStringExtra("building_id"));
        assertEquals("r1", result.getStringExtra("room_id"));
    }
}
