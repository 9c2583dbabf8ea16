/*
 * Opens the city price analysis for "sh" and checks its heading, price line and region entry once
 * the name view has been filled. @Before sets both the English code and the Chinese name of the
 * shared city, and the Chinese name matches the "上海" at the head of the expected title.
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

/** 房价分析 of the assessment city, as the list's "房价分析" starts it. */
@RunWith(RobolectricTestRunner.class)
public class HousePriceAnalyseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void shanghai() {
        AssessmentActivity.mCityEN = "sh";
        AssessmentActivity.mCityCN = "上海";
    }

    @Test
    public void theCitysPriceAnalysisIsShown() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePriceAnalyseActivity.class);
        intent.putExtra("city", "sh");
        HousePriceAnalyseActivity activity = Robolectric.buildActivity(HousePriceAnalyseActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        AssessmentActivityTest.waitFor(() -> name.getText().length() > 0);

        assertEquals("上海房价分析", name.getText().toString());
        // Price and monthly change share one text, separated by three spaces, so any formatting
        // change in the screen breaks this exact match.
        assertEquals("60000元/㎡   +0.5%", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("区域板块选择", ((TextView) activity.findViewById(R.id.region_list)).getText().toString());
    }
}
