/*
 * Drives the radar view with heading readings and checks which houses it shows and which one it
 * reports as selected. The view gets a fixed 600×400 layout without a parent, plus a listener that
 * records the selected Poi and its state. Two houses lie at 90 and 180 degrees. The readings 0,
 * 85, 90 and 170 trace how the view behaves. The first reading draws nothing. At 5 degrees off,
 * east is shown but not selected; straight ahead, it is selected with state 1. Turned to 170, east
 * is dropped and unselected with state 0, and south is shown.
 */
package com.ralsanex.platform.discovery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.bean.Poi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildViewTest {

    /**
     * Written only by the listener; -1 tells apart a state that was never reported.
     */
    private Poi selected;
    private int selectedState = -1;

    /**
     * Sets only name, distance and angle; every other Poi field keeps its default.
     */
    private static Poi house(String name, double distance, double angle) {
        Poi poi = new Poi();
        poi.name = name;
        poi.distance = distance;
        poi.angle = angle;
        return poi;
    }

    @Test
    public void theRadarShowsOnlyHousesAheadAndSelectsTheOneInTheMiddle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuildView radar = new BuildView(activity, null);
        // Layout is called directly, so the view has a size without being attached to a window.
        radar.layout(0, 0, 600, 400);
        radar.setActivity(activity, 200);
        radar.setmUpdateScanRaderCenterListener((poi, state) -> {
            selected = poi;
            selectedState = state;
        });
        Poi east = house("east", 480.7, 90);
        Poi south = house("south", 2300, 180);
        radar.addPoint(east);
        radar.addPoint(south);

        radar.setSensorData(new float[]{0});   // first reading only finds the centre
        assertEquals(0, radar.getChildCount());

        radar.setSensorData(new float[]{85});  // facing east: 5 degrees off
        assertEquals(1, radar.getChildCount());
        View shown = radar.getChildAt(0);
        assertSame(east, shown.getTag());
        // A distance of 480.7 is shown as "480m": the fraction is dropped, not rounded up to 481.
        assertEquals("480m", ((TextView) shown.findViewById(R.id.tv_houses_name)).getText().toString());
        // Shown at 5 degrees off, but not yet selected.
        assertNull(selected);

        radar.setSensorData(new float[]{90});  // straight ahead: selected
        assertSame(east, selected);
        assertEquals(1, selectedState);

        // South is 10 degrees off and shown; east is 80 degrees off, so it is removed and the
        // listener gets null with state 0.
        radar.setSensorData(new float[]{170}); // turned south: east leaves and is unselected
        assertEquals(1, radar.getChildCount());
        assertSame(south, radar.getChildAt(0).getTag());
        assertNull(selected);
        assertEquals(0, selectedState);
    }
}
