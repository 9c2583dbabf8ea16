/*
 * Opens the second-hand house report for a room id and checks both a room the server knows and one
 * it does not. start builds the launch intent with isNew false and the given id, and text reads a
 * view's text. For "r1" the test waits for the total price, then checks the price range, unit
 * price, area and date. For "r999" it waits for any toast, expects the server's message 没有找到 and
 * finds the total price still empty.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The second-hand house report: the assessed price of the room picked in the community report. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
    }

    private static SecondHandHouseReportActivity start(String roomId) {
        // as SecondHandBuildingReportActivity starts it once the phone is verified
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseReportActivity.class);
        intent.putExtra("isNew", false);
        intent.putExtra("id", roomId);
        return Robolectric.buildActivity(SecondHandHouseReportActivity.class, intent).setup().get();
    }

    private static String text(SecondHandHouseReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoomsAssessedPriceIsShown() throws InterruptedException {
        SecondHandHouseReportActivity activity = start("r1");
        AssessmentActivityTest.waitFor(() -> text(activity, R.id.total_price).length() > 0);

        assertEquals("761万元", text(activity, R.id.total_price));
        assertEquals("740万-780万", text(activity, R.id.range_price));
        assertEquals("85000元/㎡", text(activity, R.id.price));
        assertEquals("89.5㎡", text(activity, R.id.area));
        assertEquals("评估日期：2015-06-01", text(activity, R.id.time));
    }

    @Test
    public void anUnknownRoomShowsTheServersError() throws InterruptedException {
        SecondHandHouseReportActivity activity = start("r999");
        // The wait accepts any toast at all, and the assertion below then fixes which message it
        // was.
        AssessmentActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());
        // An empty total price shows that nothing was written when the lookup failed.
        assertEquals("", text(activity, R.id.total_price));
    }
}
