/*
 * Both tests open the fan analysis as the same logged-in user and poll until chart1 holds server
 * data. The first test checks a three-point daily line whose last point is 3, plus the added,
 * cancelled and total counters. The second test taps the period selector and expects a dialog on
 * screen. Waiting for data first means the picker is opened on a loaded screen.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LejuFanceAnalysisActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theFanCountersAndTheDailyLineComeFromTheServer() throws Exception {
        UserBean user = new UserBean();
        user.uid = "43";
        user.token = "t43";
        LoginManager.getInstance().login(user);
        LejuFanceAnalysisActivity activity = Robolectric.buildActivity(LejuFanceAnalysisActivity.class).setup().get();
        LineChart chart = activity.findViewById(R.id.chart1);
        // getData() stays null until the screen sets the chart's data, which marks the response as
        // handled.
        for (int i = 0; i < 400 && chart.getData() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The daily line is the first and only data set checked.
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        assertEquals(3, line.getEntryCount());
        // A delta of 0 requires the exact float value.
        assertEquals(3f, line.getEntryForIndex(2).getY(), 0f);
        assertEquals("26", ((TextView) activity.findViewById(R.id.fance_added_num)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.fance_cancel_attention_num)).getText().toString());
        assertEquals("418", ((TextView) activity.findViewById(R.id.fance_total_num)).getText().toString());
    }

    @Test
    public void thePeriodSelectorOpensThePicker() throws Exception {
        UserBean user = new UserBean();
        user.uid = "43";
        user.token = "t43";
        LoginManager.getInstance().login(user);
        LejuFanceAnalysisActivity activity = Robolectric.buildActivity(LejuFanceAnalysisActivity.class).setup().get();
        LineChart chart = activity.findViewById(R.id.chart1);
        for (int i = 0; i < 400 && chart.getData() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.date_select_layout).performClick();

        // getLatestDialog returns the most recently created dialog, so isShowing is checked too,
        // to tell a shown picker from one that was only built.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
