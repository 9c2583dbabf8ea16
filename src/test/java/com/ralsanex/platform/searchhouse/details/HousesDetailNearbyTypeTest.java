/*
 * Opens the full house detail screen for house 902 and polls the main looper until its nearby list
 * has rows. It then checks that the first row shows the neighbour's name and a visible type label
 * drawn in the colour the server sends.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The house detail's nearby list (searchhouse NewHouseListAdapter): a top row with its type label in the server's colours. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HousesDetailNearbyTypeTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aTopNeighbourShowsItsTypeInTheColoursTheServerGives() throws InterruptedException {
        // Assigned before the activity is built, so the static context is already set while
        // setup() creates it.
        EIMInit.context = RuntimeEnvironment.getApplication();
        HousesDetailActivity activity = Robolectric.buildActivity(HousesDetailActivity.class, new Intent()
                .putExtra("city_intent_housesdetailactivity_tag", "bj")
                .putExtra("hid_intent_housesdetailactivity_tag", "902")).setup().get();
        ListView nearby = activity.findViewById(R.id.tv_housesdetail_nearbylist);
        // The same bounded poll as in the other tests: up to 200 rounds of 25 ms, after which the
        // assertions below report any timeout.
        for (int i = 0; i < 200 && nearby.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // its colours come as "0xff3300"
        View row = nearby.getAdapter().getView(0, null, nearby);
        assertEquals("望京新城西区", ((TextView) row.findViewById(R.id.tv_house_name)).getText().toString());
        TextView type = row.findViewById(R.id.tv_type_name);
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals("热销", type.getText().toString());
        // Color.parseColor with six hex digits gives an opaque colour, so the label must be
        // 0xFFFF3300, which is the server's "0xff3300" read as RGB with full alpha.
        assertEquals(Color.parseColor("#ff3300"), type.getCurrentTextColor());
    }
}
