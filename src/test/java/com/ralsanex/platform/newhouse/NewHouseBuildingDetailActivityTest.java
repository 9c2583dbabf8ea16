/*
 * Tests the older new-house detail screen, which loads one building's details for a given city and
 * shows the sales phone passed in the intent. Its waitUntil helper is package-private and static,
 * and the other screen tests in this package reuse it to poll until their asynchronous loads show.
 * Each test sets AppContext.cityCN, starts the screen with a phone value, waits until the
 * developer text is filled in, then checks the details or the phone text and the dialog it opens.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** The older new-house detail screen: a building's details from xf/options.json. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseBuildingDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, sleeping 25 ms of real time for background work and advancing the
     * main looper by 25 ms so posted and delayed tasks run. A check that never holds returns
     * silently after about five seconds, leaving the assertions to fail. The final idle() runs any
     * remaining due work even when the check held at once.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the phone differs between tests: a number with an extension, an empty string or null.
     */
    private static NewHouseBuildingDetailActivity start(String phone) {
        // as the building pages start it: the building, its city and the sales phone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseBuildingDetailActivity.class);
        intent.putExtra("hid", "101");
        intent.putExtra("city", "bj");
        intent.putExtra("city_cn", "北京");
        intent.putExtra("phone", phone);
        return Robolectric.buildActivity(NewHouseBuildingDetailActivity.class, intent).setup().get();
    }

    private static String text(NewHouseBuildingDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBuildingsDetailsFromTheServerWithItsSalesPhone() throws InterruptedException {
        // The price-trend tab label is built from this static field, so it is set before the
        // activity starts.
        AppContext.cityCN = "北京";
        NewHouseBuildingDetailActivity activity = start("4000000101,8");
        final View developer = activity.findViewById(R.id.developer);
        // The developer text stays empty until the details arrive, so it marks the end of the
        // load.
        waitUntil(() -> ((TextView) developer).getText().length() > 0);

        assertEquals("楼盘详情", text(activity, R.id.title_textview));
        assertEquals("翠湖置业", text(activity, R.id.developer));
        assertEquals("板楼", text(activity, R.id.building_type));
        assertEquals("65000元/㎡", text(activity, R.id.price_display));
        assertEquals("精装修", text(activity, R.id.decorate));
        assertEquals("2027年6月", text(activity, R.id.checkin_time));
        assertEquals("会所、地下车库、儿童游乐场。", text(activity, R.id.insite_peitao_full));
        // the extension comma is shown as " 转 "
        assertEquals("售楼电话：4000000101 转 8", text(activity, R.id.btn_phone_text));
        // the trend tab names the current city
        assertEquals("北京房价", text(activity, R.id.rBtnRight));
        // The price-trend block is shown for this building.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.price_trend_linear).getVisibility());

        activity.btnLeft.performClick();
        // The left title button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASalesPhoneTheDefaultNumberIsShown() throws InterruptedException {
        AppContext.cityCN = "北京";
        NewHouseBuildingDetailActivity activity = start("");
        final View developer = activity.findViewById(R.id.developer);
        waitUntil(() -> ((TextView) developer).getText().length() > 0);

        // An empty phone is replaced by the default sales number.
        assertEquals("售楼电话：400-000-0000", text(activity, R.id.btn_phone_text));
    }

    @Test
    public void aBuildingWithoutASalesPhoneCallsTheDefaultNumber() throws InterruptedException {
        AppContext.cityCN = "北京";
        // as the building page starts it for a building whose phone is unset
        NewHouseBuildingDetailActivity activity = start(null);
        final View developer = activity.findViewById(R.id.developer);
        waitUntil(() -> ((TextView) developer).getText().length() > 0);

        // A null phone falls back to the same default number; clicking the phone text opens a call
        // dialog for it.
        activity.findViewById(R.id.btn_phone_text).performClick();
        // ShadowDialog.getLatestDialog returns the last dialog shown, which here has to be the
        // call prompt.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("呼叫电话：400-000-0000", ((TextView) call.findViewById(R.id.phone_number)).getText().toString());
    }
}
