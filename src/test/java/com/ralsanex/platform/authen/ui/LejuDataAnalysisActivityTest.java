/*
 * Opens the data overview as a logged-in user and waits until the read count is filled from the
 * server. It then checks the three totals and the cut-off label, and that the works picture opens
 * LejuWorksAnalysisActivity.
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
public class LejuDataAnalysisActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theOverviewShowsTheTotalsAndOpensTheWorksAnalysis() throws Exception {
        UserBean user = new UserBean();
        user.uid = "44";
        user.token = "t44";
        // Logging in before building the screen lets its first request carry this user.
        LoginManager.getInstance().login(user);
        LejuDataAnalysisActivity activity = Robolectric.buildActivity(LejuDataAnalysisActivity.class).setup().get();
        TextView reads = activity.findViewById(R.id.work_read_num);
        // Empty text marks the data as not loaded yet. The loop stops at the first non-empty value
        // and assumes the other fields were set in the same pass.
        for (int i = 0; i < 400 && reads.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("3480", reads.getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.work_article_num)).getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.domain_ranking_num)).getText().toString());
        // The label puts the server's date inside a bracketed prefix text.
        assertEquals("(截止2026-12-13)", ((TextView) activity.findViewById(R.id.leju_date)).getText().toString());

        // The click is synchronous, so the started intent is already queued when it is read.
        activity.findViewById(R.id.work_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LejuWorksAnalysisActivity.class.getName(), next.getComponent().getClassName());
    }
}
