/*
 * Drives the second-hand house detail screen under Robolectric against the test server held by
 * ServerRule, once with a house passed as the secondHouse extra and once with a house named only
 * by a URI. The first test waits for the price text to fill, checks the bound fields, then toggles
 * the favourite through btnRight1 and reads the stored row back with SecondHouseDao before opening
 * the calculator. The second waits for the toast the screen shows when the server has no such
 * house. Both wait with waitUntil, which advances the main looper while background loads finish.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.platform.daobean.SecondHouseDao;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older second-hand house detail: the house from esf/house_info.json, kept as a favourite. */
@RunWith(RobolectricTestRunner.class)
public class SecondHouseDetailTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls at most 200 times, each round sleeping 25 ms of real time for background threads and
     * then running 25 ms of main-looper tasks, so a check that never holds gives up after roughly
     * 5 s without failing. The final idle runs whatever the last answer posted, and the caller's
     * assertions report any failure.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns an empty string instead of throwing when the layout has no view with that id, so a
     * waitUntil on the length stays false rather than crashing.
     */
    private static String text(SecondHouseDetail activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void showsTheHouseFromTheCommunityListAndKeepsItAsAFavourite() throws InterruptedException {
        // AppContext.cityEN is static and outlives each test, so it is reset here before the
        // screen is built.
        AppContext.cityEN = "bj";
        // as the community's house list starts it: the tapped house
        SecondHouse house = new SecondHouse();
        house.id = "e5001";
        house.communityId = "201";
        house.communityTitle = "翠湖小区";
        house.ciyt_en = "bj";
        house.ciyt_cn = "北京";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHouseDetail.class);
        intent.putExtra("secondHouse", house);
        SecondHouseDetail activity = Robolectric.buildActivity(SecondHouseDetail.class, intent).setup().get();
        // The price text is the sign that the detail answer has been bound; the later assertions
        // read views filled from that same answer.
        waitUntil(() -> text(activity, R.id.house_detail_totleprice).length() > 0);

        assertEquals("房源详情", activity.titleView.getText().toString());
        assertEquals("860", text(activity, R.id.house_detail_totleprice));
        assertEquals("翠湖小区南北通透三居", text(activity, R.id.house_detail_housetitle));
        assertEquals("安居房产\n赵经理\n13900000901", text(activity, R.id.agent_bottom_info));
        assertEquals("小       区：翠湖小区", text(activity, R.id.housedetail_info_item_commname));
        assertEquals("住宅类别：普通住宅", text(activity, R.id.housedetail_info_item_housetype));

        // Any row left under this id is deleted first, so the first click is known to add the
        // favourite rather than remove it.
        new SecondHouseDao(activity).delete("e5001");
        activity.btnRight1.performClick();
        SecondHouse kept = new SecondHouseDao(activity).findById("e5001");
        assertNotNull(kept);
        assertEquals("翠湖小区南北通透三居", kept.title);
        assertEquals("860", kept.totlePrice);
        // A second click on the same button removes the row again, leaving the database as it was
        // before the test.
        activity.btnRight1.performClick();
        assertNull(new SecondHouseDao(activity).findById("e5001"));

        // the calculator opens for the house's city
        activity.findViewById(R.id.house_detail_calculator).performClick();
        // Reads the next intent the activity recorded as started; only its target class is
        // checked, not the city it carries.
        Intent calc = shadowOf(activity).getNextStartedActivity();
        assertEquals(MortgageCalculatorAcitivity.class.getName(), calc.getComponent().getClassName());
    }

    @Test
    public void aLinkToAHouseTheServerDoesNotKnowShowsItsAnswer() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHouseDetail.class);
        // There is no secondHouse extra here, so the screen must take the house id and city from
        // the URI's query parameters; e9999 is an id the test server answers with no house.
        intent.setData(Uri.parse("leju://esf?id=e9999&city=bj"));
        SecondHouseDetail activity = Robolectric.buildActivity(SecondHouseDetail.class, intent).setup().get();
        // ShadowToast keeps the latest toast, so the loop ends as soon as the screen has shown any
        // toast at all.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());
    }
}
