/*
 * Gives BaseActivity the activity_pay_security layout and nothing else: init does no work and no
 * presenter is created.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.R;

public class PaySecurityActivity extends BaseActivity {

    private Context appContext;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pay_security;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null, so this screen has no presenter.
        return null;
    }
}
