/*
 * Shows the pay_error_message extra as the failure reason. The retry button only finishes this
 * screen, returning to whatever launched it. From the channel screen, that leaves the channel list
 * open for another attempt.
 */
package com.ralsanex.mobile.pay.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.mobile.pay.R;
import com.ralsanex.mobile.pay.util.ActivityHelper;
import com.ralsanex.mobile.pay.util.PayUtils;
import com.ralsanex.mobile.pay.util.TitleBarHelper;

/**
 * <p>
 * 支付失败页
 * <p>
 */
public class PayFailedActivity extends PayBaseActivity {
    private Button retryButton;
    private TextView reasonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failed);
        initViews();
        setListeners();
        initPlaceholder();
    }

    private void setListeners() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is all a retry does here; choosing and submitting a channel again
                // happens on the screen underneath.
                finish();
            }
        });
    }

    private void initViews() {
        TitleBarHelper.setupBackButton(activity, true);
        TitleBarHelper.setTitle(activity, R.string.p_pay_failed);
        ActivityHelper.initWindow(activity);
        retryButton = PayUtils.findView(activity, R.id.btn_retry);
        reasonText = PayUtils.findView(activity, R.id.tv_error_reason);
        // A missing extra passes null to setText, which leaves the reason empty.
        reasonText.setText(getIntent().getStringExtra("pay_error_message"));
    }

    private void initPlaceholder() {
    }
}
