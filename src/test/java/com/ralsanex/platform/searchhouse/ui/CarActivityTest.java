/*
 * Robolectric tests for the car booking screen, opened with an explicit component and no extras.
 * The @Before step fixes the city to Beijing and signs in a user with a phone. The first test
 * walks the whole booking: the city's houses load, picking one fills the destination and its sales
 * office, and a typed start word brings suggestions. The time row then fetches bookable days, and
 * submitting stores a signup on the server and opens the success screen. The others check the
 * refusals for a missing house or time, and a time picker filled with no days, reaching
 * package-visible fields and methods of CarActivity directly.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.searchhouse.bean.CarTimeBean;
import com.ralsanex.platform.searchhouse.view.WordsListView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void inBeijingSignedInWithAPhone() {
        // LocationConfig is static and outlives a test, so the city is set and the address cleared
        // before each one.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationAddress = null;
        // the older user store: rows earlier tests left are removed, then this user is set
        for (int i = 0; i < 3; i++) {
            UserBean.getInstance().clean();
        }
        // The mobile set here is the one the stored signup and the success screen are later
        // checked to carry.
        UserBean user = UserBean.getInstance();
        user.setUid("u-car");
        user.setToken("t-car");
        user.setUserName("张三");
        user.setMobile("13800000001");
    }

    /** as the older map search's "专车" button starts it: no extras */
    private static CarActivity open() {
        // setClassName gives the intent an explicit component and nothing else.
        return Robolectric.buildActivity(CarActivity.class,
                new Intent().setClassName("com.ralsanex.platform", CarActivity.class.getName())).setup().get();
    }

    /**
     * Polls up to 400 rounds of 25 ms, about ten seconds, before the assertions run regardless.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheCitysCarHousesAndBooksATrip() throws InterruptedException {
        final CarActivity activity = open();
        final ListView houses = activity.findViewById(R.id.lstv_car_dest_history);
        waitFor(() -> houses.getAdapter() != null);
        assertEquals(2, houses.getAdapter().getCount());
        // The adapter's items are the house names themselves.
        assertEquals("翠湖花园", houses.getAdapter().getItem(0));
        assertEquals("望京新城", houses.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_car_result).getVisibility());

        // the house: its default sales office is chosen
        houses.performItemClick(houses.getChildAt(0), 0, 0);
        assertEquals("翠湖花园", activity.destEdit.getText().toString());
        assertEquals("售楼处：翠湖花园售楼处", ((TextView) activity.findViewById(R.id.tv_car_address)).getText().toString());

        // the start place, from the places the stand-in suggests for the typed word
        activity.startAddrEdit.setText("中关村");
        final WordsListView words = activity.findViewById(R.id.lstv_car_reminder);
        waitFor(() -> words.getAdapter().getCount() > 0);
        assertEquals(2, words.getAdapter().getCount());
        // Position 0 picks the first suggestion, which is "中关村大街".
        words.performItemClick(null, 0, 0);
        assertEquals("中关村大街", activity.startAddrEdit.getText().toString());

        // the departure time: the time row asks the stand-in for the house's bookable days; the
        // picker's confirm reports its first choices
        activity.findViewById(R.id.ll_car_time_layout).performClick();
        // timeInfo is filled once the bookable days arrive, and only then is the picker confirmed.
        waitFor(() -> activity.timeInfo != null);
        activity.onPickerSelect(0, 0, 0);
        String time = ((TextView) activity.findViewById(R.id.et_car_time)).getText().toString();
        // The arguments 0, 0, 0 take the first choice in every picker column. The prefix matches
        // any day from 01 to 09 of that month, so the exact day is not pinned.
        assertTrue(time, time.startsWith("2099-01-0"));

        // submitted: the stand-in keeps the booking, the success screen shows it
        activity.findViewById(R.id.ll_car_submit_layout).performClick();
        // The submit goes to the server, so the test polls its stored list under
        // "srmap_car_signups" until the booking appears.
        waitFor(() -> !SERVER.server().stored("srmap_car_signups").isEmpty());
        List<JsonObject> signups = SERVER.server().stored("srmap_car_signups");
        assertEquals(1, signups.size());
        JsonObject signup = signups.get(0);
        assertEquals("101", signup.get("hid").getAsString());
        assertEquals("13800000001", signup.get("mobile").getAsString());
        assertEquals("中关村大街", signup.get("start_name").getAsString());
        // Compared as a string, so the coordinate's text form matters.
        assertEquals("39.98", signup.get("tlat").getAsString());
        // peekNextStartedActivity looks without taking, so the poll leaves the intent for
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollCarSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("翠湖花园", success.getStringExtra("title"));
        assertEquals("中关村大街", success.getStringExtra("location"));
        assertEquals("13800000001", success.getStringExtra("phone"));
    }

    @Test
    public void aSubmitWithoutAHouseOrATimeIsRefused() throws InterruptedException {
        final CarActivity activity = open();
        final ListView houses = activity.findViewById(R.id.lstv_car_dest_history);
        waitFor(() -> houses.getAdapter() != null);

        // Clears earlier toasts so the latest one comes from this test.
        ShadowToast.reset();
        activity.findViewById(R.id.ll_car_submit_layout).performClick();
        assertEquals("请先选择您要去的楼盘", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_car_time_layout).performClick();
        // The time row refuses with the same message, so a house is required before the time as
        // well as before submitting.
        assertEquals("请先选择您要去的楼盘", ShadowToast.getTextOfLatestToast());

        // a house but no time: nothing is sent
        houses.performItemClick(houses.getChildAt(1), 1, 0);
        activity.startAddrEdit.setText("望京");
        final WordsListView words = activity.findViewById(R.id.lstv_car_reminder);
        waitFor(() -> words.getAdapter().getCount() > 0);
        words.performItemClick(null, 0, 0);
        activity.findViewById(R.id.ll_car_submit_layout).performClick();
        // The toast shows the submit stopped at the time check after the house and start place
        // passed.
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // The server lives for the whole class, so a signup from another test may already be
        // stored; matching on hid keeps this check independent of test order.
        assertTrue(SERVER.server().stored("srmap_car_signups").stream()
                .noneMatch(s -> "102".equals(s.get("hid").getAsString())));
    }

    @Test
    public void aHouseWithoutBookableDaysLeavesTheTimeUnchosen() {
        CarActivity activity = open();
        // An empty date_range gives the picker no days to offer.
        CarTimeBean noDays = new CarTimeBean();
        noDays.date_range = new HashMap<>();
        noDays.c_hours_earlier = "0";

        // Called directly with the empty days, without the server.
        activity.fillTimePicker(noDays);
        // The time field keeps its prompt text.
        assertEquals("请选择出发时间", ((TextView) activity.findViewById(R.id.et_car_time)).getText().toString());
    }
}
