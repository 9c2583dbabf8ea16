/*
 * Drives the route screen as a new-house page opens it, with coordinates, an address and an entry
 * index in the extras, and checks what it shows before any route is planned. Robolectric's setup()
 * runs the activity through create, start and resume, so the title and route text are already
 * filled when the first assertions read them. The subway tap is followed by idling the main
 * looper, so whatever the tap posts, here the no-results toast, has been delivered before the
 * colours and toast are checked.
 */
package com.ralsanex.platform.renthouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import org.robolectric.shadows.ShadowToast;

/** The older screens' address map with its nearby-place buttons (map stand-in: searches fail). */
@RunWith(RobolectricTestRunner.class)
public class RentHouseLookRoutActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheAddressAndANearbySearchWithoutAnswerSaysSo() {
        // as the new-house pages start it
        Bundle bundle = new Bundle();
        bundle.putDouble("x", 116.30);
        bundle.putDouble("y", 39.99);
        bundle.putString("address", "翠湖花园");
        // With FROM_NEW_HOUSE_INDEX as the entry index, the title asserted below is the new-house
        // address one.
        bundle.putInt("index", RentHouseLookRoutAct.FROM_NEW_HOUSE_INDEX);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseLookRoutAct.class).putExtras(bundle);
        RentHouseLookRoutAct activity = Robolectric.buildActivity(RentHouseLookRoutAct.class, intent).setup().get();

        assertEquals("新房楼盘-地址", activity.titleView.getText().toString());
        assertEquals("我的位置->翠湖花园", ((TextView) activity.findViewById(R.id.route_myPosition)).getText().toString());
        // No route has been planned yet, so the route panel and its detail button are both gone,
        // not just invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.route_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.routeDetailBtn).getVisibility());

        TextView subway = activity.findViewById(R.id.poi_subway_btn);
        subway.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped button takes the highlight colour, while the other category buttons, such as
        // bus, keep the grey one.
        assertEquals(Color.parseColor("#819ddf"), subway.getCurrentTextColor());
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) activity.findViewById(R.id.poi_bus_btn)).getCurrentTextColor());
        assertEquals("很遗憾，附近没有结果", ShadowToast.getTextOfLatestToast());
    }
}
