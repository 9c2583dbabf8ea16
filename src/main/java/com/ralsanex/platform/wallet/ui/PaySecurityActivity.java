package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;

/**
 * Screen that only inflates its layout; it binds no views and starts no requests.
 */
public class PaySecurityActivity extends BaseActivity {

    private Context appContext;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context fields are set before super.onCreate in case the base class inflates the
        // view from there.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_pay_security, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {

    }
}
