/*
 * Checks two analysis screens of a new building by launching each through Robolectric with the
 * unit id "n201" and reading the views it fills. A class-wide ServerRule stays up for both tests.
 * @Before sets the shared static city code to "sh", so every launch sees the same city. Each test
 * waits until one text view is non-empty before asserting, because the other fields are read only
 * after that one has been filled.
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

/** 户型分析 and 楼栋分析 of a new building, started with its unit id as the building report starts them. */
@RunWith(RobolectricTestRunner.class)
public class BuildingAnalysesTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
    }

    /**
     * Both activities are launched through this one intent builder, so a change to the "id" key or
     * the unit value affects both tests at once.
     */
    private static Intent startWith(Class<?> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", "n201");
        return intent;
    }

    @Test
    public void theHouseTypeAnalysisShowsTheTypeWithItsStrengthsAndWeaknesses() throws InterruptedException {
        HouseTypeAnalyseActivity activity = Robolectric.buildActivity(HouseTypeAnalyseActivity.class, startWith(HouseTypeAnalyseActivity.class)).setup().get();
        TextView type = activity.findViewById(R.id.type_name);
        AssessmentActivityTest.waitFor(() -> type.getText().length() > 0);
        assertEquals("A户型 三房两厅", type.getText().toString());
        assertEquals("120㎡", ((TextView) activity.findViewById(R.id.area)).getText().toString());
        // Child counts are the numbers of rows added to each list, here two strengths and one
        // weakness for this unit.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.superior_list)).getChildCount());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.inferior_list)).getChildCount());
    }

    @Test
    public void theBuildingAnalysisShowsTheFirstBuildingsScore() throws InterruptedException {
        BuildingAnalyseActivity activity = Robolectric.buildActivity(BuildingAnalyseActivity.class, startWith(BuildingAnalyseActivity.class)).setup().get();
        TextView score = activity.findViewById(R.id.score);
        AssessmentActivityTest.waitFor(() -> score.getText().length() > 0);
        assertEquals("86", score.getText().toString());
        assertEquals("1号楼评分：", ((TextView) activity.findViewById(R.id.block_number)).getText().toString());
        // housetype_layout is expected to hold a single child for the first building.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.housetype_layout)).getChildCount());
    }
}
