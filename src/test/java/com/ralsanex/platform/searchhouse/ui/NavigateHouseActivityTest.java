package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigateHouseActivityTest {

    @Test
    public void showsTheHousesNameUnderTheSurroundingsTitle() {
        // the privacy terms were accepted, as on every start after the first
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // as the map search's house card opens it: coordinates as strings
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigateHouseActivity.class)
                .putExtra("house_name", "翠湖花园")
                .putExtra("latitude", "39.98")
                .putExtra("longitude", "116.31");
        NavigateHouseActivity activity = Robolectric.buildActivity(NavigateHouseActivity.class, intent).setup().get();
        assertEquals("楼盘位置及周边", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.navi_hosuename)).getText().toString());
        // no route yet: neither distance nor fare is shown
        assertEquals("", ((TextView) activity.findViewById(R.id.distance_text)).getText().toString());
    }
}
