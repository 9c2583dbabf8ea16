package com.ralsanex.platform.discovery.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;

/**
 * The chat box's report screen (its title menu's "举报"): the user writes what is wrong and sends
 * it; an empty report is refused. The code names no report service, so a sent report is only
 * acknowledged and the screen closes.
 */
public class PublicReport extends BaseActivity {

    private EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reasonEdit = findViewById(R.id.report_reason);
        findViewById(R.id.report_submit).setOnClickListener(this);
        findViewById(R.id.report_back).setOnClickListener(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_public_report;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_back) {
            finish();
        } else if (v.getId() == R.id.report_submit) {
            if (TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                Toast.makeText(this, "请填写举报内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "举报已提交", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
