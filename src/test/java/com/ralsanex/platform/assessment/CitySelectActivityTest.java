/*
 * Launches the city picker with no city chosen and follows it from its default to a user pick.
 * @Before clears all four static fields of AssessmentActivity, so the activity must fall back on
 * its own: it shows 上海 and sets result 110 already at creation. The test then waits for the list
 * adapter to appear, expects three cities and clicks the second, 北京. It checks that the pick is
 * returned to the caller with "city_change" true and is also written into the shared static
 * fields.
 */
package com.ralsanex.platform.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;

/** 城市选择 of the assessment, started for a result as AssessmentFragmentList starts it. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void noCityChosenYet() {
        AssessmentActivity.mCityEN = "";
        AssessmentActivity.mCityCN = "";
        AssessmentActivity.mCitys = null;
        AssessmentActivity.isSupportLJD = false;
    }

    @Test
    public void theCitiesOfTheStandInAreListedAndAPickedCityBecomesTheAssessmentCity() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class);
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class, start).setup().get();
        // without a city, Shanghai is taken and the caller told so
        assertEquals("上海", ((TextView) activity.findViewById(R.id.cur_city)).getText().toString());
        // The same shadow is read before and after the click, so result code 110 must be set at
        // creation and kept when the pick finishes the activity.
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(110, shadow.getResultCode());

        ListView list = activity.findViewById(R.id.listView1);
        AssessmentActivityTest.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        TextView second = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.city);
        assertEquals("北京", second.getText().toString());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(110, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("city_change", false));
        assertEquals("bj", AssessmentActivity.mCityEN);
        assertEquals("北京", AssessmentActivity.mCityCN);
        assertFalse(AssessmentActivity.isSupportLJD);
        // mCitys, set to null in @Before, now holds the same three cities the list shows.
        assertEquals(3, AssessmentActivity.mCitys.length);
    }
}
