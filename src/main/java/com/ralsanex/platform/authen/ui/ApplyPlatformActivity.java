/*
 * Shows the page for applying to join, with a personal and a company authentication option. init
 * sets up the title bar's back button, finds the two option layouts and makes this activity their
 * click listener. onClick sends a logged-in user to the matching authentication page with request
 * code 1000 or 1001, and sends anyone else to the login page. When either page returns RESULT_OK
 * with clear_activities set, this page passes the same flag to its own caller and finishes, so the
 * chain of pages closes.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.lib.util.ViewUtil;

/**
 * ---- 申请入驻页
 */
public class ApplyPlatformActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both are assigned before super.onCreate runs, so any callback that the base onCreate
     * triggers already sees them.
     */
    private Context appContext;
    private Activity activity;
    private LinearLayout personalAuthLayout;
    private LinearLayout companyAuthLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter initPresenter() {
        // The page has no presenter, so the base class gets null.
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_apply_platform;
    }

    /**
     * Must run before registerClickListeners, which dereferences the two layouts found here; in
     * the other order it throws a NullPointerException.
     */
    private void initView() {
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("申请入驻");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        personalAuthLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_jurisdiction_personal_auth);
        companyAuthLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_jurisdiction_company_auth);
    }

    private void registerClickListeners() {
        personalAuthLayout.setOnClickListener(this);
        companyAuthLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            // The login page is started without a result, so nothing here resumes authentication
            // after login; the user taps the option again.
            case R.id.ll_jurisdiction_personal_auth:
                //判断是否登录，没有登录进行登录操作
                if (LoginManager.getInstance().isLoggedIn()) {
                    // Request code 1000 (1001 for the company page) is what onActivityResult
                    // matches to relay the clear_activities flag.
                    startActivityForResult(new Intent(activity, PersonalAuthActivity.class), 1000);
                } else {
                    startActivity(new Intent(appContext, LoginActivity.class));
                }
                break;
            case R.id.ll_jurisdiction_company_auth:
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivityForResult(new Intent(activity, CompanyAuthActivity.class), 1001);
                } else {
                    startActivity(new Intent(appContext, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The views are looked up first because the listener registration uses them.
        initView();
        registerClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed authentication page leaves this page open and does nothing else.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:  //个人认证页面清除堆栈
            case 1001: {  //企业认证页面清除堆栈
                // The flag defaults to false when the extra is absent, so only an explicit true
                // closes this page.
                boolean isClearActivity = data.getBooleanExtra("clear_activities", false);
                if (isClearActivity) {
                    // This page's own launching intent is reused as the result, with the flag
                    // added, so its caller can close in turn.
                    setResult(RESULT_OK, getIntent().putExtra("clear_activities", true));
                    finish();
                }
                break;
            }
        }
    }
}
