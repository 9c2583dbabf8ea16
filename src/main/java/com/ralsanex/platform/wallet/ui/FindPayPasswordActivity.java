/*
 * Recovers the payment password. The screen shows the user's mobile number partly masked, collects
 * an SMS code and an 18-character ID number, and can request the SMS code, which starts a
 * 60-second countdown. The next step posts the code and ID; on success it closes this screen and
 * opens the reset screen. countDownTimer is shared state: it is non-null only while a countdown
 * runs, and the text watcher relies on that to keep the get-code control disabled.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 找回交易密码
 */
public class FindPayPasswordActivity extends BaseActivity {
    private Context appContext;
    private Activity activity;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private EditText idCardInput;
    private Button nextButton;
    private TextView getCodeView;
    private Call resetCall;
    private Call smsCall;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_find_pay_password, null);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.find_pay_password));
        phoneInput = (EditText) ViewUtil.findView(activity, R.id.et_my_phone);
        verifyCodeInput = (EditText) ViewUtil.findView(activity, R.id.et_verify_code);
        idCardInput = (EditText) ViewUtil.findView(activity, R.id.et_identify);
        nextButton = (Button) ViewUtil.findView(activity, R.id.btn_next_step);
        getCodeView = (TextView) ViewUtil.findView(activity, R.id.tv_get_verify_code);

        // Characters 3 to 8 are replaced by six asterisks, so an 11-character number keeps its
        // first three and last two characters.
        phoneInput.setText(new StringBuilder(UserBean.getInstance().getMobile()).replace(3, 9, "******"));
    }

    private void bindListeners() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the code and ID fields carry this watcher, so both controls are recomputed
                // whenever either of them changes.
                nextButton.setEnabled(isFormValid());
                // Get-code is enabled only when no countdown is running and the ID field holds
                // exactly 18 characters.
                getCodeView.setEnabled(countDownTimer == null && isIdCardValid());
            }
        };
        verifyCodeInput.addTextChangedListener(watcher);
        idCardInput.addTextChangedListener(watcher);
        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    private boolean isIdCardValid() {
        // Only the length is checked, so any 18 characters pass.
        return StringUtils.getText(idCardInput).length() == 18;
    }

    private boolean isFormValid() {
        return StringUtils.isNotEmpty(StringUtils.getText(verifyCodeInput)) && isIdCardValid();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                requestVerifyCode();
                break;
            case R.id.btn_next_step:
                submitVerification();
                break;
        }
    }

    private void submitVerification() {
        // Connectivity is checked only for this submission, not for the SMS request.
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
            return;
        }
        showLoadDialog();
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (isFinishing()) return;
                closeLoadDialog();
                // The screen finishes before the reset screen starts, so going back from the reset
                // screen does not return here.
                finish();
                startActivity(new Intent(activity, ResetPayPasswordActivity.class));
            }

            @Override
            public boolean onFailure(String error_code, String msg) {
                if (isFinishing()) return true;
                closeLoadDialog();
                return false;
            }

            @Override
            public void onComplete() {

            }
        });
        request.addParam("code", StringUtils.getText(verifyCodeInput));
        request.addParam("idcard", StringUtils.getText(idCardInput));
        resetCall = request.send("wallet/find_pwd.json");
    }

    private void requestVerifyCode() {
        showLoadDialog();
        // The SMS request sends no parameters, and its call is kept for cancellation in onDestroy.
        smsCall = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (isFinishing()) return;
                closeLoadDialog();
                // Disabled at once; typing in either field does not re-enable it during the
                // countdown.
                getCodeView.setEnabled(false);
                // Any previous countdown is cancelled before a new one replaces it, so only one
                // timer updates the label.
                if (countDownTimer != null) countDownTimer.cancel();
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The label shows whole seconds left; for example, 59,500 ms remaining
                        // displays as 59.
                        getCodeView.setText(getString(R.string.verify_code_countdown, "" + millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the field lets the watcher's check pass again once the
                        // countdown ends.
                        countDownTimer = null;
                        getCodeView.setEnabled(true);
                        getCodeView.setText(R.string.get_verify_code);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public boolean onFailure(String error_code, String msg) {
                if (isFinishing()) return true;
                closeLoadDialog();
                return false;
            }

            @Override
            public void onComplete() {

            }
        }).send("wallet/get_sms.json");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(resetCall);
        RequestManager.cancel(smsCall);
        // Cancelling the timer stops ticks from updating the label after the screen is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
