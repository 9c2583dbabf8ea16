/*
 * Starts HouseInfoActivity for bj/101 against the test server after the app init. It polls until
 * the building name is bound, tapping the error view to retry, then checks the name and the
 * description.
 */
package com.ralsanex.platform.recommend.ui.house_info;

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
public class HouseInfoActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheDetailedInformationOfTheBuildingItIsStartedFor() throws Exception {
        // what the app does at start once the privacy terms are agreed (the map and its searches need it)
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseInfoActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101");
        HouseInfoActivity activity = Robolectric.buildActivity(HouseInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.info_house_name);
        // Up to 800 passes of 25 ms, about 20 seconds. An empty name means the data hasn't been
        // bound yet.
        for (int i = 0; i < 800 && name.getText().length() == 0; i++) {
            View error = activity.findViewById(R.id.view_loading_error);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("翠湖花园", name.getText().toString());
        // The description lives in a separate view from the name, so it is checked on its own.
        assertEquals("翠湖花园位于城市核心区，交通便利。", ((TextView) activity.findViewById(R.id.info_house_desc)).getText().toString());
    }
}
