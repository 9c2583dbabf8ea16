/*
 * Shows a sign-up confirmation for a house-viewing tour from values passed in the launching
 * intent, and prepares share text for it. init reads the extras, rewrites the date, then calls
 * initView, which fills the views from those fields, so the date must be rewritten first for the
 * new form to appear. init then builds the share message and a ShareBean holding the app name,
 * that message and the share URL. Clicks are tracked before being handled; the submit button packs
 * the sign-up details into a JSON string on a new CardItem.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.searchhouse.bean.ShareBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollLookSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView projectTimeView, nameView, phoneView, submitButton;
    private LinearLayout nameLayout, phoneLayout, lineLayout, routeLayout, timeLayout;
    private String projectId, projectTitle, userName, phone, line, time, shareContent;
    private ShareBean shareBean;

    /**
     * The title line joins the project title and the already reformatted time with a space; the
     * phone text is set only for an 11-character number and is left untouched otherwise.
     */
    private void initView() {
        projectTimeView = findViewById(R.id.txt_project_time);
        nameView = findViewById(R.id.txt_name);
        phoneView = findViewById(R.id.txt_phone);
        submitButton = findViewById(R.id.txt_submit);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        lineLayout = (LinearLayout) findViewById(R.id.line_layout);
        routeLayout = (LinearLayout) findViewById(R.id.route_layout);
        timeLayout = (LinearLayout) findViewById(R.id.project_time_layout);

        submitButton.setOnClickListener(this);
        projectTimeView.setText(projectTitle + " " + time);
        nameView.setText(userName);
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            String star = "****";
            // Keeps the first three and last four characters and masks the middle four, e.g.
            // 12345678901 becomes 123****8901.
            String newPhone = phone.substring(0, 3) + star + phone.substring(7, 11);
            phoneView.setText(newPhone);
        }

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_enroll_look_success;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("报名成功");
        projectId = getIntent().getStringExtra("id");
        projectTitle = getIntent().getStringExtra("title");
        userName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        line = getIntent().getStringExtra("line");
        time = getIntent().getStringExtra("time");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dataFormat = new SimpleDateFormat("MM月dd日");
        if (!TextUtils.isEmpty(time)) {
            try {
                // Parses the year-month-day value and renders it again as month and day with the 月
                // and 日 suffixes; if parsing fails, time keeps the raw extra.
                time = dataFormat.format(sdf.parseObject(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        initView();

        if (!TextUtils.isEmpty(projectTitle)) {
            // A title already ending in 看房团 is used as is, otherwise that word is appended, so it
            // never appears twice; with an empty title shareContent stays unset.
            if (projectTitle.endsWith("看房团")) {
                shareContent = "我报名了“" + time + projectTitle + "“\n小伙伴们快来一起去看房吧";
            } else {
                shareContent = "我报名了“" + time + projectTitle + "看房团“\n小伙伴们快来一起去看房吧";
            }
        }

        shareBean = new ShareBean();
        shareBean.setTitle(getString(R.string.app_name));
        shareBean.setContent(shareContent);
        shareBean.setUrl(getString(R.string.share_url));

    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.txt_submit:
                try {
                    JSONObject extraObject = new JSONObject();
                    extraObject.put("username", userName);
                    extraObject.put("mobile", phone);
                    // createtime is the current epoch milliseconds as a string; line carries the
                    // project title and route carries the line extra.
                    extraObject.put("createtime", System.currentTimeMillis() + "");
                    extraObject.put("line", projectTitle);
                    extraObject.put("route", line);
                    CardItem cardItem = new CardItem();
                    cardItem.content_extra = extraObject.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.back:
                finish();
                break;

        }
    }
}
