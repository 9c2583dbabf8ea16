/*
 * Builds the report screen and presses submit twice. With the reason empty it expects a refusal
 * toast and the screen to stay open. With text entered it expects a confirmation toast and the
 * screen to finish.
 */
package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The chat box's report screen, as its title menu opens it: an empty report is refused, a written one sent. */
@RunWith(RobolectricTestRunner.class)
public class PublicReportTest {

    @Test
    public void anEmptyReportIsRefusedAndAWrittenOneClosesTheScreen() {
        PublicReport activity = Robolectric.buildActivity(PublicReport.class).setup().get();

        // No reason has been typed yet.
        activity.findViewById(R.id.report_submit).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.report_reason)).setText("发送广告");
        activity.findViewById(R.id.report_submit).performClick();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true only after the written report is sent.
        assertTrue(activity.isFinishing());
    }
}
