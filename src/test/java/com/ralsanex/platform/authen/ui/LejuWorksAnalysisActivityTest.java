/*
 * The first test checks that published and read counts become two chart lines, and reads the
 * default period label and the first work's title. The second test stops the server before the
 * screen loads and waits for the error view. It then restarts the server on the same port and taps
 * the error view to retry. The chart must then load and the loading layout must go away.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LejuWorksAnalysisActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void publishedAndReadCountsBecomeTwoLinesAndTheWorksAreListed() throws Exception {
        UserBean user = new UserBean();
        user.uid = "42";
        user.token = "t42";
        LoginManager.getInstance().login(user);
        LejuWorksAnalysisActivity activity = Robolectric.buildActivity(LejuWorksAnalysisActivity.class).setup().get();
        LineChart chart = activity.findViewById(R.id.chart1);
        for (int i = 0; i < 400 && chart.getData() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Data set 0 holds the published counts and data set 1 holds the read counts, with entries
        // matched by day.
        assertEquals(2, chart.getData().getDataSetCount());
        ILineDataSet published = chart.getData().getDataSetByIndex(0);
        ILineDataSet read = chart.getData().getDataSetByIndex(1);
        assertEquals(3, published.getEntryCount());
        assertEquals(1f, published.getEntryForIndex(1).getY(), 0f);
        assertEquals(260f, read.getEntryForIndex(1).getY(), 0f);
        assertEquals("12", ((TextView) activity.findViewById(R.id.work_send_num)).getText().toString());
        // With no period chosen, the label shows the default seven-day period.
        assertEquals("近7天", ((TextView) activity.findViewById(R.id.date_select_text)).getText().toString());

        ListView works = activity.findViewById(R.id.works_analysis_list);
        // Passing the header count as the position skips the header rows and lands on the first
        // work.
        TextView title = works.getAdapter().getView(works.getHeaderViewsCount(), null, works).findViewById(R.id.tv_work_title);
        assertEquals("翠湖花园开盘实探", title.getText().toString());
    }

    @Test
    public void aFailedAnalysisRequestShowsTheErrorViewAndItsRetryLoadsTheChart() throws Exception {
        UserBean user = new UserBean();
        user.uid = "42";
        user.token = "t42";
        LoginManager.getInstance().login(user);
        // The port is saved so the server comes back at the address the app already uses.
        int port = java.net.URI.create(SERVER.server().baseUrl()).getPort();
        // With the server down, the screen's first request fails and the error view appears.
        SERVER.server().stop();
        LejuWorksAnalysisActivity activity = Robolectric.buildActivity(LejuWorksAnalysisActivity.class).setup().get();
        View error = activity.findViewById(R.id.view_loading_error);
        for (int i = 0; i < 400 && !error.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is restarted before the assertion. If the check fails, the other tests of the
        // class still find it running.
        SERVER.server().start(port);
        assertTrue(error.isShown());

        error.performClick();
        LineChart chart = activity.findViewById(R.id.chart1);
        for (int i = 0; i < 400 && chart.getData() == null; i++) {
            Thread.sleep(25);
            // idleFor moves the looper clock forward, so retries posted with a delay also run,
            // which plain idle() would not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, chart.getData().getDataSetCount());
        // Once the retry succeeds, the loading layout that holds the error view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }
}
