/*
 * A single Robolectric test that starts LookFindHouseActivity with an empty intent and checks the
 * two tab labels and that currentTab starts at 1, the car tab.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LookFindHouseActivityTest {

    @Test
    public void showsTheBusAndCarTabsWithTheCarTabCurrent() {
        // as FastLoginActivity opens it after a login for a viewing trip
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookFindHouseActivity.class);
        // No extras are passed, so the car tab is selected by the activity's defaults alone.
        LookFindHouseActivity activity = Robolectric.buildActivity(LookFindHouseActivity.class, intent).setup().get();
        assertEquals("看房团", ((TextView) activity.findViewById(R.id.look_house_text)).getText().toString());
        assertEquals("看房车", ((TextView) activity.findViewById(R.id.car_text)).getText().toString());
        assertEquals(1, activity.currentTab);
    }
}
