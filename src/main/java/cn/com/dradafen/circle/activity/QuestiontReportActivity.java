/*
 * Collects a report on a post or comment: the caller's extras supply the ids sent to the server
 * and the name and content shown. submit checks that a reason is chosen and non-empty, then posts
 * relationid, puid, type and reason to the report endpoint. On success it shows a toast and closes
 * the screen; on failure it shows the server's message and stays open.
 */
package cn.com.dradafen.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * 举报帖子或评论：显示被举报人和内容，选择举报原因（选“其他”时填写说明）后提交
 */
public class QuestiontReportActivity extends TitleActivity {

    /**
     * These three ids come straight from the intent and are sent unchanged; this screen does not
     * check them.
     */
    private String relationid;
    private String puid;
    private String type;
    private RadioGroup reasonRg;
    private EditText otherEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_question_report);
        setTitle("举报");
        relationid = getIntent().getStringExtra("relationid");
        puid = getIntent().getStringExtra("puid");
        type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.report_name_tv)).setText("举报 @" + (name == null ? "" : name) + "：");
        ((TextView) findViewById(R.id.report_content_tv)).setText(content);
        reasonRg = findViewById(R.id.report_reason_rg);
        otherEt = findViewById(R.id.report_other_et);
        findViewById(R.id.report_submit_btn).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            submit();
        });
    }

    /**
     * 选中的举报原因；选“其他”时为填写的说明，未选或说明为空时为空串
     */
    String getReason() {
        // RadioGroup returns -1 when no button is checked.
        int checkedId = reasonRg.getCheckedRadioButtonId();
        if (checkedId == -1) {
            return "";
        }
        if (checkedId == R.id.report_reason_other_rb) {
            // The note is trimmed, so a note of only spaces counts as empty.
            return otherEt.getText().toString().trim();
        }
        // Any other reason sends the button's own label text.
        return ((RadioButton) findViewById(checkedId)).getText().toString();
    }

    private void submit() {
        // This is checked separately so the two failures get different prompts: nothing chosen,
        // versus "other" chosen with no note.
        if (reasonRg.getCheckedRadioButtonId() == -1) {
            showToast("请选择举报原因");
            return;
        }
        String reason = getReason();
        if (TextUtils.isEmpty(reason)) {
            showToast("请填写举报原因");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("relationid", relationid);
        params.put("puid", puid);
        params.put("type", type);
        params.put("reason", reason);
        new HttpRequestUtil(this).doAsyncRequestPost(HttpConstant.getUrl("appnew_topic/report"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String json) {
                showToast("举报成功");
                finish();
            }

            @Override
            public void requestFailure(int errId, String errMsg) {
                // The screen stays open so the user can retry.
                showToast(errMsg);
            }
        }, true);
    }
}
