/*
 * Opens the report of new building "n201", checks its name and score once loaded, and follows the
 * 户型分析 entry. The click on that entry is checked through the next started intent rather than a
 * launched screen. That intent must target HouseTypeAnalyseActivity and pass the same "id" on,
 * which is the intent BuildingAnalysesTest builds by hand.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** 楼盘报告 of a new building, started with its unit id as the assessment list starts it. */
@RunWith(RobolectricTestRunner.class)
public class NewBuildingReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
    }

    @Test
    public void theBuildingsReportIsShownAndItsAnalysesOpenWithItsId() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBuildingReportActivity.class);
        intent.putExtra("id", "n201");
        NewBuildingReportActivity activity = Robolectric.buildActivity(NewBuildingReportActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        AssessmentActivityTest.waitFor(() -> name.getText().length() > 0);

        assertEquals("徐汇新城", name.getText().toString());
        // ejscore holds the score as digits only, with no unit.
        assertEquals("88", ((TextView) activity.findViewById(R.id.ejscore)).getText().toString());

        activity.findViewById(R.id.housetype_analyse).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded without starting it, so
        // only its class name and extras can be checked here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeAnalyseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n201", next.getStringExtra("id"));
    }
}
