/*
 * Opens the index analysis as a logged-in user and waits for the radar chart. It checks that each
 * of the five scores is drawn as its share of the maximum score, times 100. It also checks the
 * ranking and increase texts, plus the day rows with their scores.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LejuNumAnalysisActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theIndexScoresAreDrawnOnTheRadarAsPercentagesOfTheMaximum() throws Exception {
        UserBean user = new UserBean();
        user.uid = "41";
        user.token = "t41";
        LoginManager.getInstance().login(user);
        LejuNumAnalysisActivity activity = Robolectric.buildActivity(LejuNumAnalysisActivity.class).setup().get();
        RadarChart chart = activity.findViewById(R.id.chart1);
        for (int i = 0; i < 400 && chart.getData() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The radar has one data set, with one entry per index in the server's order.
        IRadarDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(5, set.getEntryCount());
        // spread 40, active 60, focus 30, health 80, original 70 against a maximum of 80
        assertEquals(50f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(75f, set.getEntryForIndex(1).getY(), 0.01f);
        assertEquals(37.5f, set.getEntryForIndex(2).getY(), 0.01f);
        assertEquals(100f, set.getEntryForIndex(3).getY(), 0.01f);
        assertEquals(87.5f, set.getEntryForIndex(4).getY(), 0.01f);
        assertEquals("9", ((TextView) activity.findViewById(R.id.ranking_num)).getText().toString());
        assertEquals("2.1", ((TextView) activity.findViewById(R.id.increase_num)).getText().toString());

        ListView days = activity.findViewById(R.id.nums_analysis_list);
        // ListView wraps its adapter when it has headers or footers, so both are subtracted to
        // count only the day rows.
        assertEquals(2, days.getAdapter().getCount() - days.getHeaderViewsCount() - days.getFooterViewsCount());
        // Position 1 is counted in the list's own adapter, which includes any header rows.
        TextView score = days.getAdapter().getView(1, null, days).findViewById(R.id.tv_analysis_score);
        assertEquals("76.5", score.getText().toString());
    }
}
