/*
 * Starts the building detail activity for hid "102" under Robolectric, with the class-wide
 * ServerRule answering its requests. It checks that the activity hosts the normal building
 * fragment, passes the hid through and shows the building name. Loading runs over real time, so
 * the test alternates real sleeps with advancing the main looper's clock. It taps the error layout
 * to retry whenever that layout shows. It then keeps pumping until the page's follow-up requests
 * have landed, so none of them finishes after the test ends.
 */
package com.ralsanex.platform.buildinginfo.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuildingInformationActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensTheDetailPageOfTheBuildingItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingInformationActivity.class).putExtra("city", "bj").putExtra("hid", "102");
        BuildingInformationActivity activity = Robolectric.buildActivity(BuildingInformationActivity.class, intent).setup().get();
        // Allows up to 800 rounds of 25 ms, about 20 seconds, for the fragment to appear.
        // Thread.sleep lets work off the main looper progress. idleFor then advances the main
        // looper by the same 25 ms and runs whatever has come due.
        for (int i = 0; i < 800 && activity.getSupportFragmentManager().findFragmentById(R.id.building_container) == null; i++) {
            View error = activity.findViewById(R.id.errorLayout);
            // A shown error layout means a load failed; clicking it retries, and the loop keeps
            // waiting.
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // The cast throws ClassCastException if the activity chose a different fragment type for
        // this building.
        NormalBuildingInformationFragment page = (NormalBuildingInformationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.building_container);
        assertEquals("102", page.getArguments().getString("hid"));
        assertEquals("望京新城", ((TextView) page.getView().findViewById(R.id.tv_building_name)).getText().toString());
        // Once content is shown, the loading layer must be gone, not just covered.
        assertEquals(View.GONE, activity.findViewById(R.id.mLoadingLayer).getVisibility());
        // the page's own requests (its middle and side info, share info and follow state) land before the test ends
        View root = page.getView();
        for (int i = 0; i < 800 && (root.findViewById(R.id.mAskAnswer).getVisibility() != View.VISIBLE
                || root.findViewById(R.id.iv_share).getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // The follow-state answer changes nothing visible while the building is unfollowed, so
        // there is no condition to wait on. The test instead pumps a fixed 12 rounds, about 300
        // ms.
        for (int i = 0; i < 12; i++) { // the follow state's answer, which marks nothing while not followed
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }
}
