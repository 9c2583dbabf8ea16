/*
 * Follows the community report of "c101" from its loaded prices to the start of a house
 * assessment. After the name fills, the test checks the prices and the room drawer, and a start
 * click made before any room is picked is refused with a toast. Picking the room opens
 * BuildingRoomSelectActivity with the community id. Its answer is fed back by hand with result
 * code 100, the code the picker sets. With no verified phone stored, start then leads to
 * PhoneVerifyActivity with an address built from road, building and room.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 小区报告, started with the community's id as the assessment list starts it. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandBuildingReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
    }

    @Test
    public void theCommunityReportIsShownAndARoomLeadsToThePhoneCheck() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondHandBuildingReportActivity.class);
        intent.putExtra("id", "c101");
        SecondHandBuildingReportActivity activity = Robolectric.buildActivity(SecondHandBuildingReportActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        AssessmentActivityTest.waitFor(() -> name.getText().length() > 0);

        assertEquals("静安花园", name.getText().toString());
        assertEquals("86000元/㎡", ((TextView) activity.findViewById(R.id.bidding_price)).getText().toString());
        assertEquals("85000元/㎡", ((TextView) activity.findViewById(R.id.sale_price)).getText().toString());
        // is_data "1": the room picker is offered
        assertEquals(View.VISIBLE, ((SlidingDrawer) activity.findViewById(R.id.slidingdrawer)).getVisibility());

        // starting before a room is picked is refused
        activity.findViewById(R.id.slider_btn_start).performClick();
        assertEquals("请选择房间号！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.slider_room).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingRoomSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("c101", select.getStringExtra("id"));

        Intent picked = new Intent();
        picked.putExtra("road", "南京西路100弄");
        picked.putExtra("building", "1号楼");
        picked.putExtra("room", "101室");
        picked.putExtra("room_id", "r1");
        // receiveResult delivers the result as if the picker had finished. The extras mirror those
        // BuildingRoomSelectActivityTest expects, plus the room name shown on the slider.
        shadowOf(activity).receiveResult(select, 100, picked);
        // Idling the main looper runs any pending main-thread work, so the room text is read only
        // after the result has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101室", ((TextView) activity.findViewById(R.id.slider_room)).getText().toString());

        // no verified phone yet: the phone check comes first
        SharedPrefUtil.put("leju_pref_field_verify_mobile", (String) null);
        activity.findViewById(R.id.slider_btn_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerifyActivity.class.getName(), next.getComponent().getClassName());
        // The address joins road "南京西路100弄", building "1号楼" and room "101室" inside 《》, and the
        // room id is passed on as "id".
        assertEquals("《南京西路100弄1号楼101室》", next.getStringExtra("address"));
        assertEquals("r1", next.getStringExtra("id"));
    }
}
