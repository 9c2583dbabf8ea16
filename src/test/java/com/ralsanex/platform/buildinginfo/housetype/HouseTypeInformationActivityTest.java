package com.ralsanex.platform.buildinginfo.housetype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HouseTypeInformationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheFirstPlanOfTheBuildingsHouseTypes() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeInformationActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("seq", "1").putExtra("id", "");
        HouseTypeInformationActivity activity = Robolectric.buildActivity(HouseTypeInformationActivity.class, intent).setup().get();
        TextView building = activity.findViewById(R.id.tv_building_name);
        for (int i = 0; i < 800 && building.getText().length() == 0; i++) {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("翠湖花园", building.getText().toString());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("南北通透，双卫设计", ((TextView) activity.findViewById(R.id.tv_building_desc)).getText().toString());
    }
}
