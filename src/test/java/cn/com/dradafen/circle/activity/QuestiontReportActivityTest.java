/*
 * Exercises the report form for a comment. The intent carries the reported user's name, the
 * content, the relation id, puid and type, and the header shows the name and content. Submitting
 * first requires a reason and then, for the other option, its typed text. Choosing the ad reason
 * lets the request go out, after which the activity finishes with a success toast and the server
 * holds the relation id with the reason's label.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestiontReportActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aReportNeedsAReasonAndIsSentWithTheReportedComment() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        // a comment's menu on a topic page reports it this way
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestiontReportActivity.class)
                .putExtra("name", "王先生").putExtra("content", "加微信低价转车位")
                .putExtra("relationid", "c9").putExtra("puid", "p9").putExtra("type", "2");
        QuestiontReportActivity activity = Robolectric.buildActivity(QuestiontReportActivity.class, intent).setup().get();
        // The name is shown wrapped as 举报 @name：, not as the bare extra.
        assertEquals("举报 @王先生：", ((TextView) activity.findViewById(R.id.report_name_tv)).getText().toString());
        assertEquals("加微信低价转车位", ((TextView) activity.findViewById(R.id.report_content_tv)).getText().toString());

        // Nothing is selected yet, so validation stops at the missing reason.
        activity.findViewById(R.id.report_submit_btn).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // The other option demands its own text, which is still empty here, so a second, different
        // toast follows.
        activity.findViewById(R.id.report_reason_other_rb).performClick();
        activity.findViewById(R.id.report_submit_btn).performClick();
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());

        // A preset reason needs no typed text, so this submit goes through.
        activity.findViewById(R.id.report_reason_ad_rb).performClick();
        activity.findViewById(R.id.report_submit_btn).performClick();
        // Polls for about 10 seconds (400 × 25 ms) until the send finishes the activity.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = SERVER.server().stored("esf1_reports").get(0);
        assertEquals("c9", sent.get("relationid").getAsString());
        // The reason is sent as its displayed label 广告营销, not as a code.
        assertEquals("广告营销", sent.get("reason").getAsString());
    }
}
