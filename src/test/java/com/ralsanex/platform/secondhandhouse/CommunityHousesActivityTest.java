/*
 * Opens a community's house list with the community the community page holds and checks it against
 * the test server. The test waits until paging and the city's conditions have settled, then reads
 * the community card and a row. It also checks that a tap on the position past the last row starts
 * nothing. A tap on a real row must start the house detail carrying the community's id and title.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A community's houses (esf/house_unit.json), opened as the community page's "all houses" button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHousesActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 rounds of 25 ms, advancing the main looper by each sleep, then drains it. It
     * returns silently on timeout.
     */
    private static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the found view to TextView, so it throws if the id is missing from root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCommunitysHousesAboveItsCardAndARowOpensTheHouseWithTheCommunity() throws InterruptedException {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        // the community as the community page holds it
        Community community = new Community();
        community.id = 201;
        community.city_en = "bj";
        community.city_cn = "北京";
        community.title = "翠湖小区";
        community.price = "68000元/平米";
        community.addres = "海淀区翠湖路2号";
        community.pic = "";
        // The city extra is taken from the community's own city code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityHousesActivity.class)
                .putExtra("city", community.city_en).putExtra("community", community);
        CommunityHousesActivity activity = Robolectric.buildActivity(CommunityHousesActivity.class, intent).setup().get();
        // the first page, then (the list being at its end) the next one, which is empty; and the city's conditions
        waitUntil(() -> activity.adpter.getCount() > 0 && !activity.loading
                && activity.currentPage >= activity.pages && activity.houseConditons != null);

        View window = activity.getWindow().getDecorView();
        assertEquals("翠湖小区", text(window, R.id.communit_houselistbottom_title));
        // The price is shown with a fixed prefix in front of the community's price.
        assertEquals("均价68000元/平米", text(window, R.id.communit_houselistbottom_price));
        assertEquals("海淀区翠湖路2号", text(window, R.id.communit_houselistbottom_adress));
        ListView list = activity.findViewById(R.id.houses_list_listview);
        assertEquals(2, activity.adpter.getCount());
        // Builds row 1, which should be the second house.
        View row = activity.adpter.getView(1, null, list);
        assertEquals("翠湖小区精装两居", text(row, R.id.secondhouse_houselist_item_title));

        // a tap past the rows (the loading footer) opens nothing
        activity.onItemClick(list, null, activity.adpter.getCount(), 0);
        // The position equal to the row count is the loading footer, and clicking it must start no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clicking row 1 should pass house e5002 with the community id 201 as text and the
        // community title.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondHouseDetail.class.getName(), next.getComponent().getClassName());
        SecondHouse house = (SecondHouse) next.getSerializableExtra("secondHouse");
        assertEquals("e5002", house.id);
        assertEquals("201", house.communityId);
        assertEquals("翠湖小区", house.communityTitle);
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
