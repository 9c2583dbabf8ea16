/*
 * Loads a community's description: it sends the intent's id with the city parameters to
 * cricesf/description.json and places the two text fields of the response into their TextViews.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.R;

import org.json.JSONObject;

public class CommunityDescActivity extends AssessmentBaseActivity implements
        View.OnClickListener {
    private void initViews() {
        addDataLayout(R.layout.assessment_activity_community_desc);

        setTitle("小区描述");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);

        putCity();
        put("id", getIntent().getStringExtra("id"));
        doAsyncRequestGet("cricesf/description.json");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onRequestSuccess(JSONObject result) {
        try {
            // A missing or null entry leaves the views untouched; each field is checked on its
            // own, so one absent field still lets the other show.
            if (result != null && !result.isNull("entry")) {
                JSONObject entry = (JSONObject) result.getJSONObject("entry");
                if (!entry.isNull("gujia_info")) {
                    bindTextView(R.id.gujia_info,
                            entry.getString("gujia_info"));
                }
                if (!entry.isNull("base_info")) {
                    bindTextView(R.id.base_info, entry.getString("base_info"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("解析数据失败，请重试!");
        }
    }
}
