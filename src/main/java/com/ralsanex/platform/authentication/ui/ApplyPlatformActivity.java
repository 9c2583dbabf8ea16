/*
 * Shows the entry screen for applying to join the platform, with a personal route and a company
 * route. Tapping either layout starts the matching verification screen for a result, with request
 * code 1000 for personal and 1001 for company. When that flow returns RESULT_OK with
 * "clear_activities" set, this screen passes the same flag back to its own caller and finishes, so
 * the whole chain closes. The init hook must find the views before wiring listeners, since the
 * listeners are attached to the views found there.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * 申请入驻平台
 */
public class ApplyPlatformActivity extends BaseActivity {

    private LinearLayout personalLayout;
    private LinearLayout companyLayout;
    private Context appContext;
    private Activity activity;

    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate because onCreateView and initView read appContext and
        // activity; if the base class calls those hooks from its own onCreate, the fields must
        // already hold values.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(bundle);
    }

    private void initData() {

    }

    private void setClickListeners() {
        personalLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
    }

    @Override
    protected String getUMengTagName() {
        return getString(R.string.apply_enter_platform);
    }

    @Override
    protected void init() {
        // Order matters: setClickListeners dereferences the layouts that initView assigns, so
        // swapping the two calls would throw a NullPointerException.
        initView();
        setClickListeners();
        initData();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.apply_enter_platform));
        personalLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_apply_personal);
        companyLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_apply_company);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(appContext).inflate(R.layout.activity_apply_platform, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK, and a flag left at false, keep this screen open so the
        // user can pick the other route.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                case 1001:
                    boolean isClear = intent.getBooleanExtra("clear_activities", false);
                    if (isClear) {
                        setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_apply_personal:
                Intent personalIntent = new Intent(activity, PersonalAuthActivity.class);
                startActivityForResult(personalIntent, 1000);
                break;
            case R.id.ll_apply_company:
                Intent companyIntent = new Intent(activity, CompanyAuthActivity.class);
                startActivityForResult(companyIntent, 1001);
                break;
        }
    }
}
