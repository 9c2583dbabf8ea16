/*
 * Opens the rent detail page with the extras the shop's rent list passes, then checks it against
 * the test server for a known house and an unknown one. The first test waits for both the title
 * text and the description line count, so the page's layout timer has run before anything is
 * asserted. It then follows the shop button and checks the extras carried over. The second test
 * waits for the not-found toast, then checks that the page stayed empty and that the phone button
 * shows no dialog.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** A gold agent's house to let (fnjesf/rentinfo.json), opened from the agent's shop as its rent list does. */
@RunWith(RobolectricTestRunner.class)
public class AgentOnRentHouseDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls for at most 200 rounds of 25 ms, each advancing the main looper as far as the thread
     * slept, and then drains the looper. It gives up without failing, so a timeout shows up as a
     * failed assert.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AgentOnRentHouseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the description's line count, which the page's timer reads once the text is laid out (then it stops) */
    private static int lineNum(AgentOnRentHouseDetailActivity activity) {
        // Reads the private field by reflection. A renamed or missing field turns into an
        // AssertionError, so the test fails at once instead of polling until the limit.
        try {
            Field f = AgentOnRentHouseDetailActivity.class.getDeclaredField("lineNum");
            f.setAccessible(true);
            return f.getInt(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the extras CommunityGoldShopActivity's rent list hands over */
    private static AgentOnRentHouseDetailActivity open(String hid) {
        // Sets the city name static before launch, since open passes only the city code as an
        // extra.
        AppContext.cityCN = "北京";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentOnRentHouseDetailActivity.class)
                .putExtra("city", "bj")
                .putExtra("agentid", "a901")
                .putExtra("communityId", 201)
                .putExtra("hid", hid);
        return Robolectric.buildActivity(AgentOnRentHouseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHouseToLetAndItsShopOpensFromIt() throws InterruptedException {
        AgentOnRentHouseDetailActivity activity = open("r6001");
        // Waiting on the title alone is not enough here: the line count is only set once the timer
        // has seen the laid-out text.
        waitUntil(() -> text(activity, R.id.rent_house_detail_title).length() > 0 && lineNum(activity) > 0);

        assertEquals("出租房源详情", activity.titleView.getText().toString());
        assertEquals("翠湖小区一居出租", text(activity, R.id.rent_house_detail_title));
        assertEquals("4500元/月", text(activity, R.id.rent_house_detail_moneytwo));
        assertEquals("整租", text(activity, R.id.rent_style));
        assertEquals("押一付三", text(activity, R.id.pay_type));
        assertEquals("店主：赵经理", text(activity, R.id.rent_house_detail_storekeeper));
        assertEquals("13900000901", text(activity, R.id.btn_phone_text));

        // the shop, with the extras the page was opened with
        activity.findViewById(R.id.go_more_btn).performClick();
        // The shop intent should carry the agent id and house id that this page was opened with.
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityGoldShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("a901", shop.getStringExtra("agentid"));
        assertEquals("r6001", shop.getStringExtra("hid"));
    }

    @Test
    public void aHouseTheServerDoesNotKnowLeavesThePageEmptyAndThePhoneButtonDoesNothing() throws InterruptedException {
        // Clears earlier toasts so the wait below cannot be satisfied by a stale one.
        ShadowToast.reset();
        AgentOnRentHouseDetailActivity activity = open("r9999");
        // Waits on the toast, because in this case no text ever appears that the test could wait
        // for.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.rent_house_detail_title));
        activity.findViewById(R.id.btn_phone_text).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes both when no dialog was ever made and when the latest one is not showing.
        assertTrue(shown == null || !shown.isShowing());
    }
}
