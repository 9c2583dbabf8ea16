/*
 * Checks that the report sample screen starts on the new-house sample when "new" is true, and that
 * its first right title button flips to the second-hand sample. No ServerRule is declared because
 * nothing is waited for. Only the static isSupportLJD flag is set, and it is set inside the test
 * because it decides whether the loan entry is shown.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The report samples, opened from the list's banner ("new" true) and the community report ("new" false). */
@RunWith(RobolectricTestRunner.class)
public class HouseEvaluationReportDemoActivityTest {

    @Test
    public void theRightButtonSwitchesBetweenTheTwoSamples() {
        AssessmentActivity.isSupportLJD = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseEvaluationReportDemoActivity.class);
        intent.putExtra("new", true);
        HouseEvaluationReportDemoActivity activity = Robolectric.buildActivity(HouseEvaluationReportDemoActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_textview);
        assertEquals("新房房屋报告", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_house).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.secondhand_house).getVisibility());
        // a city without the loan keeps the loan entry hidden
        assertEquals(View.GONE, activity.findViewById(R.id.new_house_apply_for_loan).getVisibility());

        // One click swaps the title text and the visibility of both sample containers, so all
        // three are checked together.
        activity.btnRight1.performClick();
        assertEquals("二手房房屋报告", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.new_house).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondhand_house).getVisibility());
    }
}
