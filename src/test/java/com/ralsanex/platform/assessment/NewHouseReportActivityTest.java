/*
 * Opens the report of one new-house room and checks its total price, assessment date and strengths
 * list once the total price view fills. The room is named by unit, block and room ids plus a
 * display address. isSupportLJD is cleared in @Before next to the city code, since both are static
 * and would otherwise carry over from earlier tests.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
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

/** The new house's report, started as NewBuildingReportActivity starts it for the room picked. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.isSupportLJD = false;
    }

    @Test
    public void theRoomsAssessedPriceAndStrengthsAreShown() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseReportActivity.class);
        // Unit "n201" is the same building opened in the other new-house tests, and the block and
        // room ids narrow it to one room.
        intent.putExtra("isNew", true);
        intent.putExtra("unit_id", "n201");
        intent.putExtra("block_id", "nb1");
        intent.putExtra("room_id", "nr1");
        intent.putExtra("address", "《漕溪北路300号1号楼801室》");
        NewHouseReportActivity activity = Robolectric.buildActivity(NewHouseReportActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.total_price);
        AssessmentActivityTest.waitFor(() -> total.getText().length() > 0);

        assertEquals("840万元", total.getText().toString());
        assertEquals("评估日期：2015-06-01", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // superior_list is expected to hold two rows for this room.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.superior_list)).getChildCount());
    }
}
