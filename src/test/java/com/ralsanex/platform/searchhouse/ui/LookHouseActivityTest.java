/*
 * Tests LookHouseActivity as opened from a new-house detail for hid 101 and viewing group aid 601.
 * Each test starts signed out in Beijing, builds the activity and reads its car page and team page
 * through the ViewPager's FragmentPagerAdapter. It then polls until each page's field
 * (carTimeBean, info) has been filled from the server replies. ShadowWeiboSsoSdk stands in for the
 * Weibo SDK class in these tests. The booking test checks the two checks run on submit: a
 * departure time must be chosen first, and then a phone number is asked for through
 * ConciseLoginFragment.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class LookHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void loggedOutInBeijing() {
        // Both cityCode and currentCityCode are set to "bj".
        LocationConfig.cityCode = "bj";
        LocationConfig.currentCityCode = "bj";
        // signed out: rows that earlier tests' logins left in the user table are removed (each
        // getInstance reads the table again)
        for (int i = 0; i < 3; i++) {
            // The fixed count of three limits how many leftover user rows are cleared.
            UserBean.getInstance().clean();
        }
    }

    /** started as the new-house detail's look-house entry starts it, for a house with both services */
    private static LookHouseActivity open() {
        return Robolectric.buildActivity(LookHouseActivity.class, new Intent()
                .putExtra("insert_look_house", 3).putExtra("show_look_house", 0)
                .putExtra("houseName", "翠湖花园").putExtra("hid", "101")
                .putExtra("kftName", "望京看房团").putExtra("aid", "601")).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds; a timeout is silent.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The generic findViewById return type lets the result be returned as a TextView without a
     * cast.
     */
    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void showsTheCarPageAndTheTeamPage() throws InterruptedException {
        LookHouseActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.lookhouseViewpager);
        // The pager holds two pages, and the car page comes first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // the car page: the house, and its default sales office from the stand-in
        final CarFragment car = (CarFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The test waits on the instance that getItem returns, until its carTimeBean is set.
        waitFor(() -> car.carTimeBean != null);
        assertEquals("翠湖花园", text(car.getView(), R.id.tv_hname).getText().toString());
        assertEquals("售楼处：翠湖路接待中心", text(car.getView(), R.id.tv_address).getText().toString());
        // addrNames holds the two sales offices sent back for the house.
        assertEquals(2, car.addrNames.size());

        // the team tab: the viewing group's line with its houses
        activity.findViewById(R.id.team_look_button).performClick();
        // The team button moves the pager to page 1; the idle lets that page's work run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        final LookHouseTeamFragment team = (LookHouseTeamFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> team.info != null);
        assertEquals("望京看房团", text(team.getView(), R.id.team_name).getText().toString());
        ListView houses = team.getView().findViewById(R.id.houseslist);
        // The viewing group's line lists two houses.
        assertEquals(2, houses.getAdapter().getCount());
    }

    @Test
    public void aCarBookingWithoutATimeOrAPhoneIsNotSent() throws InterruptedException {
        LookHouseActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.lookhouseViewpager);
        final CarFragment car = (CarFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> car.carTimeBean != null);

        // no departure time chosen yet
        ShadowToast.reset();
        // Toasts were reset just before, so the latest toast comes from this click.
        car.getView().findViewById(R.id.ll_submit).performClick();
        assertEquals("请选择出发时间", ShadowToast.getTextOfLatestToast());
        // No login fragment was added, which means the booking stopped at the time check.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));

        // a time chosen (the time row opens the picker, whose confirm reports the first choices)
        car.getView().findViewById(R.id.ll_address).performClick();
        // Called directly with index 0 for each wheel, as the picker's confirm would.
        car.onPickerSelect(0, 0, 0);
        String time = text(car.getView(), R.id.tv_time).getText().toString();
        // The time text itself is the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(time, time.startsWith("2099-01-0"));

        // but no phone: the booking asks for the phone number first
        car.getView().findViewById(R.id.ll_submit).performClick();
        // Idles so the fragment transaction commits before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ConciseLoginFragment login = (ConciseLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login");
        assertNotNull(login);
        // The login sheet's title comes from its arg_title argument.
        assertEquals("请输入报名手机号，方便司机与您联系", login.getArguments().getString("arg_title"));
    }
}
