/*
 * Exercises LookFindHouseActivity, a pager whose tab 0 is LookHouseCarFragment for booking a car
 * to a house and whose tab 1 lists the city's viewing lines. The @Before puts the static
 * LocationConfig in Beijing, clears stored key data and removes the tip flag, so every test starts
 * located in bj with the tip unseen. open() starts the car tab with or without a fixed house.
 * pickTime() reaches the page's private DateTimePicker by reflection to choose a time, and
 * LoginManager signs a user in before a booking. The tests then check the toasts and the intents
 * the page starts.
 */
package com.ralsanex.platform.lookhousecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.ui.EnrollCarSuccessActivity;
import com.ralsanex.platform.searchhouse.ui.LookHouseTeamMapDetailActivity;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.view.DateTimePicker;
import com.ralsanex.platform.view.FlexibleListLayout;
import com.ralsanex.platform.view.OnPickerSelectListener;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LookFindHouseActivityTest {

    /**
     * One ServerRule answers the requests of all the tests in the class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void inBeijingAndLocated() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Stored key data is cleared so no test starts with what an earlier one left behind.
        KeyDataUtil.clearKeyData();
        // These location fields are static and outlive a test, so each is set again before every
        // test. aBookingFromAnotherCityIsRefused changes only locationCity. The location hint and
        // the booking's location extra both come from locationAddress.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationCity = "bj";
        LocationConfig.locationAddress = "中关村大街";
        LocationConfig.longitudeString = "116.31";
        LocationConfig.latitudeString = "39.98";
        LocationConfig.latitude = 39.98;
        LocationConfig.longitude = 116.31;
        // the car tip shows once: its flag stays at its default (true) until the tip has shown
        PrefUtil.remove("isShowTipImageKey");
    }

    /** started with the extras it reads (nothing built opens it): the car tab (come_flag 0), for one house or for none */
    private static LookFindHouseActivity open(String hid, String houseName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookFindHouseActivity.class).putExtra("come_flag", 0);
        // Without hid the page has no fixed house and shows its search box.
        if (hid != null) {
            intent.putExtra("hid", hid).putExtra("houseName", houseName);
        }
        LookFindHouseActivity activity = Robolectric.buildActivity(LookFindHouseActivity.class, intent).setup().get();
        // Idles so the pager's fragments are attached before the tests read their views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LookHouseCarFragment car(LookFindHouseActivity activity) {
        // The tests read this fragment's views, so they rely on getItem(0) returning the fragment
        // the pager already shows.
        return (LookHouseCarFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.mPager.getAdapter()).getItem(0);
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // At most 400 rounds of 25 ms of real sleep plus an idle, about 10 s. It returns quietly
        // on timeout, and the asserts after it decide.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * the time row fills the page's DateTimePicker (it opens over the focused view, which a test window does not
     * give), then its confirm reports the first choices of its three columns to the page's listener
     */
    private static void pickFirstTime(final LookHouseCarFragment car) throws Exception {
        pickTime(car, 0, 0, 0);
    }

    /**
     * day, hour and minute are indexes into the picker's three columns, not clock values. For
     * example, pickTime(car, 1, 0, 3) yields a time ending " 0:30".
     */
    private static void pickTime(final LookHouseCarFragment car, int day, int hour, int minute) throws Exception {
        car.activity_my_car_ll_select_time.performClick();
        Field pickerField = LookHouseCarFragment.class.getDeclaredField("timePicker");
        pickerField.setAccessible(true);
        DateTimePicker picker = (DateTimePicker) pickerField.get(car);
        // The listener is taken from the picker and called directly, in place of its confirm
        // button.
        Field listenerField = DateTimePicker.class.getDeclaredField("selectListener");
        listenerField.setAccessible(true);
        final OnPickerSelectListener listener = (OnPickerSelectListener) listenerField.get(picker);
        // The old text is kept so the loop can tell when the choice has taken effect.
        final String before = text(car.activity_my_car_tv_time);
        // the times may still be on their way from the stand-in
        waitFor(() -> {
            try {
                listener.onPickerSelect(day, hour, minute);
            } catch (IndexOutOfBoundsException notYet) {
                return false;
            }
            return !before.equals(text(car.activity_my_car_tv_time));
        });
    }

    @Test
    public void bookingACarForTheHouseItWasOpenedFor() throws Exception {
        LookFindHouseActivity activity = open("101", "翠湖花园");
        final LookHouseCarFragment car = car(activity);
        // the tip over the car page, shown this once
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip is the latest dialog shown and holds iv_car_tip. Showing it sets
        // isShowTipImageKey to false, so it does not show again.
        assertNotNull(tip.findViewById(R.id.iv_car_tip));
        assertTrue(!PrefUtil.getBoolean("isShowTipImageKey", true));

        // the house is fixed: its name instead of the search box, its default sales office from the stand-in
        waitFor(() -> text(car.activity_my_car_tv_sale).endsWith("接待中心"));
        assertEquals(View.GONE, car.activity_my_car_et_name.getVisibility());
        assertEquals("翠湖花园", text(car.fg_my_car_tv_name));
        assertEquals("售楼处：翠湖路接待中心", text(car.activity_my_car_tv_sale));
        // The hint is built from LocationConfig.locationAddress.
        assertEquals("我的位置-中关村大街", car.activity_my_car_et_location.getHint().toString());

        pickFirstTime(car);
        String time = text(car.activity_my_car_tv_time);
        // The first day, hour and minute the server offers give a time text starting with
        // 2099-01-0.
        assertTrue(time, time.startsWith("2099-01-0"));

        // signed in with a phone, from the located city: the booking goes out and its success screen opens
        UserBean user = new UserBean();
        user.uid = "u301";
        user.username = "看房人";
        user.setMobile("13800000001");
        // The user must be signed in with a mobile number before the call tap books. The success
        // screen receives that mobile and the username.
        LoginManager.getInstance().login(user);
        car.activity_my_car_ll_call.performClick();
        // peek leaves the intent queued, so getNextStartedActivity can take it next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnrollCarSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("翠湖花园", next.getStringExtra("title"));
        assertEquals("13800000001", next.getStringExtra("phone"));
        assertEquals("看房人", next.getStringExtra("name"));
        // The location extra is the bare address, without the 我的位置 prefix that the hint carries.
        assertEquals("中关村大街", next.getStringExtra("location"));
    }

    @Test
    public void theBookedStartTimeKeepsItsMinutes() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u303";
        user.setMobile("13800000003");
        // Here the user signs in before the page opens, unlike the first test.
        LoginManager.getInstance().login(user);
        LookFindHouseActivity activity = open("101", "翠湖花园");
        LookHouseCarFragment car = car(activity);
        // a later day, its first hour (0) and its fourth minute (30)
        pickTime(car, 1, 0, 3);
        assertTrue(text(car.activity_my_car_tv_time), text(car.activity_my_car_tv_time).endsWith(" 0:30"));
        car.activity_my_car_ll_call.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The time extra counts seconds, so it is multiplied by 1000 for Date. The format uses the
        // JVM's default time zone, so 00:30 holds only if the page worked in that same zone.
        long sent = Long.parseLong(shadowOf(activity).getNextStartedActivity().getStringExtra("time"));
        assertEquals("00:30", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(sent * 1000)));
    }

    @Test
    public void aBookingFromAnotherCityIsRefused() throws Exception {
        // Located in sh while the page's city stays bj, a combination the booking refuses.
        LocationConfig.locationCity = "sh";
        UserBean user = new UserBean();
        user.uid = "u302";
        user.setMobile("13800000002");
        LoginManager.getInstance().login(user);
        LookFindHouseActivity activity = open("101", "翠湖花园");
        final LookHouseCarFragment car = car(activity);
        waitFor(() -> text(car.activity_my_car_tv_sale).endsWith("接待中心"));

        // Clears toasts raised while the page opened, so the next read sees only the call tap's
        // toast.
        ShadowToast.reset();
        car.activity_my_car_ll_call.performClick();
        // With no time chosen, the call tap stops at the time check and asks for a departure time,
        // before the city is looked at.
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());

        pickFirstTime(car);
        car.activity_my_car_ll_call.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a time chosen the city check is reached: cross-city car booking is not offered, and
        // nothing is started.
        assertEquals("暂未开通跨城市约车服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchingTheHouseToVisit() throws Exception {
        LookFindHouseActivity activity = open(null, null);
        final LookHouseCarFragment car = car(activity);
        assertEquals(View.VISIBLE, car.activity_my_car_et_name.getVisibility());

        // "browse all" opens the search result screen for the car service
        car.look_house_car_total.performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), all.getComponent().getClassName());
        ConditionData condition = (ConditionData) all.getSerializableExtra("condition_car");
        assertEquals("car", condition.getTransferValue());
        assertEquals("专车", condition.getDisplayName());

        // no house chosen yet: neither a time nor a booking
        ShadowToast.reset();
        car.activity_my_car_ll_select_time.performClick();
        // Without a chosen house, the time row only toasts to ask for a house first and opens no
        // picker.
        assertEquals("请先选择您要去的楼盘", ShadowToast.getTextOfLatestToast());

        // typing a name lists the car houses that match it, from the stand-in
        car.activity_my_car_et_name.setText("翠湖");
        final ListView words = car.activity_my_car_wordslist;
        waitFor(() -> words.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals(1, words.getAdapter().getCount());

        // choosing it fills the name and its default sales office, and closes the list
        shadowOf(words).performItemClick(0);
        assertEquals("翠湖花园", car.activity_my_car_et_name.getText().toString());
        assertEquals("售楼处：翠湖路接待中心", text(car.activity_my_car_tv_sale));
        assertEquals(View.GONE, words.getVisibility());

        // now its times come from the stand-in
        pickFirstTime(car);
        assertTrue(text(car.activity_my_car_tv_time).startsWith("2099-01-0"));
    }

    @Test
    public void theTeamTabListsTheCitysLines() throws Exception {
        LookFindHouseActivity activity = open(null, null);
        assertEquals(0, activity.mPager.getCurrentItem());
        // The jump button moves the pager to tab 1, and look_house_text turns white (0xFFFFFFFF).
        car(activity).look_house_car_jump_to_team.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.mPager.getCurrentItem());
        assertEquals(0xFFFFFFFF, activity.look_house_text.getCurrentTextColor());

        final View team = ((androidx.fragment.app.FragmentPagerAdapter) activity.mPager.getAdapter()).getItem(1).getView();
        final ListView lines = team.findViewById(R.id.look_house_bottom_listview);
        // The line list and the hot-line list each get an adapter only once their data is back.
        waitFor(() -> lines.getAdapter() != null && ((ListView) team.findViewById(R.id.look_house_hot_line_list)).getAdapter() != null);
        assertEquals("该城市共2条看房线路", text(team.findViewById(R.id.activity_look_house_team_tv_total)));
        // the list has its footer row besides the two lines
        assertEquals(3, lines.getAdapter().getCount());
        assertEquals(View.VISIBLE, team.findViewById(R.id.edit_look_house_request_layout).getVisibility());

        // the district filter: all, then the city's districts; a district keeps the lines through it
        FlexibleListLayout nav = team.findViewById(R.id.nav_list_text_layout);
        assertEquals(3, nav.getChildCount());
        assertEquals("全部", text(nav.getChildAt(0)));
        // Tapping the first district, 海淀, filters the lines. The count falls from 3 to 2, which
        // with the footer row leaves one line.
        nav.getChildAt(1).performClick();
        assertEquals("海淀", text(nav.getChildAt(1)));
        assertEquals(2, lines.getAdapter().getCount());
        // Robolectric lays out the list's rows so getChildAt can reach the first one.
        shadowOf(lines).populateItems();
        assertEquals("海淀学区看房团", text(lines.getChildAt(0).findViewById(R.id.look_house_line_title)));

        // a hot line opens its map
        ListView hot = team.findViewById(R.id.look_house_hot_line_list);
        assertEquals(2, hot.getAdapter().getCount());
        // A hot line opens LookHouseTeamMapDetailActivity with its id and title.
        shadowOf(hot).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookHouseTeamMapDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("601", next.getStringExtra("id"));
        assertEquals("望京看房团", next.getStringExtra("title"));

        // and the car button takes the user back to the car tab
        team.findViewById(R.id.look_house_car_jump_to_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mPager.getCurrentItem());
    }

    @Test
    public void aCityTheServerDoesNotKnowShowsTheError() throws Exception {
        // xa is a city the server does not know, so the team tab's request ends in its error view.
        LocationConfig.cityCode = "xa";
        LookFindHouseActivity activity = open(null, null);
        // Goes straight to tab 1 instead of using the car page's jump button.
        activity.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        final View team = ((androidx.fragment.app.FragmentPagerAdapter) activity.mPager.getAdapter()).getItem(1).getView();
        final View error = team.findViewById(R.id.view_loading_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // On error the loading-error view shows, sliding_layout is hidden and the line list gets
        // no adapter.
        assertEquals(View.GONE, team.findViewById(R.id.sliding_layout).getVisibility());
        assertNull(((ListView) team.findViewById(R.id.look_house_bottom_listview)).getAdapter());
    }
}
