/*
 * Tests HouseTypeListActivity. For house 101 it checks the tabs that group the house types with
 * their counts, and that tapping a row in the 全部 list opens HouseTypeInformationActivity with that
 * row's seq. It also checks the price shown for a single-plan group served for house 109, and the
 * dial prompt from the free-phone button. The tests find the list by searching the fragments for
 * an rv_house_type RecyclerView with the expected item count. They then measure it and lay it out
 * by hand so getChildAt returns the rows.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.housetype.HouseTypeInformationActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HouseTypeListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void groupsTheBuildingsHouseTypesInTabsAndOpensOne() throws Exception {
        // Each test sets EIMInit.context to the application before building the activity.
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeListActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("houseName", "翠湖花园");
        HouseTypeListActivity activity = Robolectric.buildActivity(HouseTypeListActivity.class, intent).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.house_type_list_tabLayout);
        RecyclerView all = null;
        // Up to 800 rounds of 25 ms. Each round first clicks the empty or error view if it is
        // shown, so a failed first load is retried, and then scans the fragments for the list.
        for (int i = 0; i < 800 && all == null; i++) {
            for (View retry : new View[]{activity.findViewById(R.id.emptyBtn), activity.findViewById(R.id.errorLayout)}) {
                if (retry != null && retry.isShown()) retry.performClick();
            }
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null && page.getView().findViewById(R.id.rv_house_type) != null) {
                    RecyclerView list = page.getView().findViewById(R.id.rv_house_type);
                    // Only a list with three items is taken, which matches the 全部(3) tab. The 四居
                    // tab, for instance, would hold one.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() == 3) all = list;
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部(3)", tabs.getTitleView(0).getText().toString());
        assertEquals("四居(1)", tabs.getTitleView(2).getText().toString());
        // Measuring with 0, 0 (UNSPECIFIED) and then laying the list out at 1080 by 1920 makes it
        // bind its rows as child views for the lookups below.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        assertEquals("3室2厅1卫", ((TextView) all.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        all.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeInformationActivity.class.getName(), next.getComponent().getClassName());
        // The second row carries seq "2", and the tap passes it on as a string extra.
        assertEquals("2", next.getStringExtra("seq"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void aPlanWithoutAPricePrefixShowsItsPrice() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        // A single 两居 group for hid 109 whose one plan has hx_price_sum "520", price_unit "万/套"
        // and no price prefix. The list shows the two joined: "520" plus "万/套" gives "520万/套".
        JsonObject group = JsonParser.parseString("{\"hid\": \"109\", \"city\": \"bj\", \"name\": \"两居\", \"type\": \"2\", "
                + "\"list\": [{\"seq\": \"9\", \"room_parlor_toilet_desc\": \"2室1厅1卫\", \"room_name\": \"D户型\", "
                + "\"area_value\": \"89㎡\", \"tags_name\": [], \"hx_price_sum\": \"520\", \"price_unit\": \"万/套\"}]}").getAsJsonObject();
        // The server's building_housetypes source is replaced for this test only. In finally it is
        // set to a supplier of empty lists.
        SERVER.server().source("building_housetypes", () -> Collections.singletonList(group));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeListActivity.class)
                    .putExtra("city", "bj").putExtra("hid", "109").putExtra("houseName", "翠湖花园");
            HouseTypeListActivity activity = Robolectric.buildActivity(HouseTypeListActivity.class, intent).setup().get();
            // A one-element array lets the lambda store the list it finds, since it cannot assign
            // a local variable.
            RecyclerView[] all = new RecyclerView[1];
            waitFor(() -> {
                for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                    RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.rv_house_type);
                    if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1) all[0] = list;
                }
                return all[0] != null;
            });
            all[0].measure(0, 0);
            all[0].layout(0, 0, 1080, 1920);
            assertEquals("2室1厅1卫", ((TextView) all[0].getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("520万/套", ((TextView) all[0].getChildAt(0).findViewById(R.id.tv_price_desc)).getText().toString());
        } finally {
            SERVER.server().source("building_housetypes", ArrayList::new);
        }
    }

    @Test
    public void oneTapOnTheFreePhoneAsksToDialTheBuildingsNumber() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseTypeListActivity.class)
                .putExtra("city", "bj").putExtra("hid", "101").putExtra("houseName", "翠湖花园");
        HouseTypeListActivity activity = Robolectric.buildActivity(HouseTypeListActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_bottom_interact_description);
        // Waiting for the price text shows the house's details, and with them its phone number,
        // have loaded before the tap.
        waitFor(() -> price.getText().length() > 0);
        // past the one-second guard against double taps, on the wall clock
        Thread.sleep(1000);

        activity.findViewById(R.id.tv_bottom_interact_free_phone).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        // The prompt is the dialog's whole view, a TextView that embeds the building's 400 number.
        assertEquals("确认拨打 400-606-6969 ？", ((TextView) shadowOf(ask).getView()).getText().toString());
    }
}
