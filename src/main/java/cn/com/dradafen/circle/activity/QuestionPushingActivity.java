/*
 * Shows the confirmation after a question is posted, with a count-specific message when the caller
 * passed a positive agentNum, and closes when the done button is tapped.
 */
package cn.com.dradafen.circle.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * 提问发布后：告诉用户问题已推送给所选小区附近的经纪人（人数 agentNum 由提问页传入）
 */
public class QuestionPushingActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_questionpushing);
        setTitle("提问");
        int agentNum = getIntent().getIntExtra("agentNum", 0);
        TextView tipTv = findViewById(R.id.question_pushing_tip_tv);
        // A missing extra reads as 0, which falls back to the message without a count.
        tipTv.setText(agentNum > 0 ? "您的问题已推送给附近" + agentNum + "位经纪人，请留意回答" : "您的问题已发布，请留意回答");
        findViewById(R.id.question_pushing_done_btn).setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            finish();
        });
    }
}
