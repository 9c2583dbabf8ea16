/*
 * Confirms a finished payment. Its complete button broadcasts pay_outer_success, the one
 * outward-facing result in these screens, which otherwise use the pay_inner_* actions, and then
 * closes the screen.
 */
package com.ralsanex.mobile.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.util.ActivityHelper;
import com.ralsanex.mobile.pay.util.PayUtils;
import com.ralsanex.mobile.pay.util.TitleBarHelper;

/**
 * <p>
 * 支付成功页
 * <p>
 */
public class PaySuccessActivity extends PayBaseActivity {
    private Button completeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initViews();
        setListeners();
        initPlaceholder();
    }

    private void setListeners() {
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This class sends the broadcast only on this click, so leaving the screen any
                // other way sends nothing from here.
                sendBroadcast(new Intent("pay_outer_success"));
                finish();
            }
        });
    }

    private void initViews() {
        // Passes false where the other payment screens pass true to setupBackButton.
        TitleBarHelper.setupBackButton(activity, false);
        TitleBarHelper.setTitle(activity, R.string.p_pay_success);
        ActivityHelper.initWindow(activity);
        completeButton = PayUtils.findView(activity, R.id.btn_complete);
    }

    private void initPlaceholder() {
    }
}
