/*
 * Opens NewLookHouseMapActivity with a line of houses passed as an extra, runs the main looper
 * once, and inspects the Baidu MapView it holds. With the first house's coordinates set, the map
 * sits at zoom 10, is centred on that house and has one ItemizedOverlay with a marker per house.
 * Tapping a marker shows a popup with the house's name, offer and price, and clicking the popup
 * starts NewHouseBuildingInfoActivity for that house and city. If the first house has blank
 * coordinates, the map keeps a fresh MapView's default centre. If the line has no houses, the map
 * still gets an empty overlay.
 */
package com.ralsanex.platform.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.ralsanex.platform.R;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.newlookhouse.NewLookHouseMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The look-house line's map page, as its host NewLookHouseMapActivity shows it: one marker a house. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseMapFragmentTest {

    /** Line 301 of the stand-in's lookhouse_lines.json as the line cards hand it on. */
    private static NewLookHouseInfo.NewLookHouseParentItemInfo line(String x, String y) {
        // x is the longitude string and y the latitude string: the first test passes "116.27" and
        // "40.05" and reads them back in that order.
        NewLookHouseInfo.NewLookHouseParentItemInfo line = new NewLookHouseInfo.NewLookHouseParentItemInfo();
        line.setId(301);
        line.setTitle("海淀专线");
        line.setCity_name("bj");
        line.setLine_time("12月20日 09:00-15:00");
        NewLookHouseInfo.NewLookHouseChildItemInfo house = new NewLookHouseInfo.NewLookHouseChildItemInfo();
        house.setHid(101);
        house.setName("翠湖花园");
        house.setCity_code("bj");
        house.setPrice("65000元/㎡");
        house.setBuy("到场送礼");
        house.setX(x);
        house.setY(y);
        // The house is added to the list the getter returns, and the third test clears that same
        // list.
        line.getListOfNewLookHouseChildInfoList().add(house);
        return line;
    }

    /**
     * Passes the line under "NewLookHouseParentItemInfo", with "from_where" set to false.
     */
    private static MapView open(NewLookHouseInfo.NewLookHouseParentItemInfo line) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewLookHouseMapActivity.class);
        intent.putExtra("from_where", false);
        intent.putExtra("NewLookHouseParentItemInfo", line);
        NewLookHouseMapActivity activity = Robolectric.buildActivity(NewLookHouseMapActivity.class, intent).setup().get();
        // Idling runs posts queued during setup, so the map is placed and markers are added before
        // the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.mapView);
    }

    /**
     * Returns the first ItemizedOverlay and fails if there is none. The empty-case tests therefore
     * also need the overlay to exist, with size 0.
     */
    private static ItemizedOverlay<?> markers(MapView map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof ItemizedOverlay) {
                return (ItemizedOverlay<?>) overlay;
            }
        }
        throw new AssertionError("no marker overlay");
    }

    @Test
    public void centresOnTheFirstHouseAndItsMarkerLeadsToTheBuilding() throws Exception {
        MapView map = open(line("116.27", "40.05"));

        assertEquals(10f, map.getZoomLevel(), 0.01f);
        // Map points store microdegrees, so 40.05 becomes 40,050,000 and is divided by 1e6 for
        // comparison.
        assertEquals(40.05, map.getMapCenter().getLatitudeE6() / 1e6, 1e-4);
        assertEquals(116.27, map.getMapCenter().getLongitudeE6() / 1e6, 1e-4);
        ItemizedOverlay<?> markers = markers(map);
        assertEquals(1, markers.size());
        assertEquals(40050000, markers.getItem(0).getPoint().getLatitudeE6());

        // a tap on the marker, as the map delivers it to the overlay
        Method tap = markers.getClass().getDeclaredMethod("onTap", int.class);
        tap.setAccessible(true);
        tap.invoke(markers, 0);
        // The popup is read from the application shadow, which records the latest popup window
        // shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        assertEquals("翠湖花园", ((TextView) content.findViewById(R.id.tv_house_title)).getText().toString());
        assertEquals("到场送礼", ((TextView) content.findViewById(R.id.tv_privilege_info)).getText().toString());
        assertEquals("65000元/㎡", ((TextView) content.findViewById(R.id.tv_house_price)).getText().toString());

        content.performClick();
        // The map's context is the host activity, whose shadow records the next started intent.
        Intent next = shadowOf((android.app.Activity) map.getContext()).getNextStartedActivity();
        assertEquals(NewHouseBuildingInfoActivity.class.getName(), next.getComponent().getClassName());
        // The numeric hid 101 is passed on as the string "101".
        assertEquals("101", next.getStringExtra("hid"));
        assertEquals("bj", next.getStringExtra("city"));
    }

    @Test
    public void aFirstHouseWithoutCoordinatesLeavesTheMapWhereItWas() {
        MapView map = open(line("", ""));

        assertEquals(10f, map.getZoomLevel(), 0.01f);
        assertEquals(0, markers(map).size());
        // A new MapView supplies the default centre to compare with.
        MapView fresh = new MapView(map.getContext());
        assertEquals(fresh.getMapCenter().getLatitudeE6(), map.getMapCenter().getLatitudeE6());
        assertEquals(fresh.getMapCenter().getLongitudeE6(), map.getMapCenter().getLongitudeE6());
    }

    @Test
    public void aLineWithoutHousesOpensAMapWithoutMarkers() {
        NewLookHouseInfo.NewLookHouseParentItemInfo line = line("116.27", "40.05");
        line.getListOfNewLookHouseChildInfoList().clear();

        MapView map = open(line);

        assertEquals(10f, map.getZoomLevel(), 0.01f);
        assertEquals(0, markers(map).size());
    }
}
