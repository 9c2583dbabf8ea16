/*
 * Drives a screen where a user enters a phone number, asks for a verification code, then sets a
 * new password with a confirmation. Four text watchers keep the phone, code and password fields in
 * sync with their inputs and enable the submit button only when all four are filled. The code
 * button calls the presenter's sendCode, which answers through onCodeSent, which starts a
 * 60-second countdown, or through onCodeError. Submit runs validateInputs, then resetPassword,
 * which answers through onResetSuccess or onResetError. Each request shows the loading layout, and
 * every callback restores rootLayout.
 */
package com.ralsanex.platform.forgetpassword.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.forgetpassword.contract.ForgetPasswordContract;
import com.ralsanex.platform.forgetpassword.presenter.ForgetPasswordPresenter;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.dialog.IconMessageDialog;
import com.platform.lib.util.StringUtils2;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordContract.View, ForgetPasswordContract.Presenter>
        implements ForgetPasswordContract.View, View.OnClickListener {

    private FrameLayout rootLayout;
    private LoadLayout loadLayout;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextView getCodeButton;
    private TextView submitButton;
    private TextView errorText;
    private TextView phoneHintText;

    private EditText phoneEdit;
    private TextView tipText;
    /**
     * The phone, code, password and confirmPassword fields hold the trimmed text of their inputs.
     * The text watchers write them, and validateInputs also writes phone and code.
     */
    private String phone = "";
    private String code = "";
    private String password = "";
    /**
     * This field starts as null rather than empty. TextUtils.isEmpty treats null as empty, so
     * submit stays disabled until this field has been typed into.
     */
    private String confirmPassword;
    /**
     * This flag is true from onCodeSent until the countdown finishes. onResetError reads it so
     * that a failed reset does not re-enable the code button during the countdown.
     */
    private boolean countingDown;

    /**
     * The timer runs for 60 seconds with a tick each second, writing the seconds left into the
     * code button label. When it finishes, the button's label and enabled state come back.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42750 ms left shows as 42.
            int secondsRemaining = (int) (millisUntilFinished / 1000);
            String str = getResources().getString(R.string.send_code_countdown_text2);
            getCodeButton.setText(String.format(str, String.valueOf(secondsRemaining)));
        }

        @Override
        public void onFinish() {
            countingDown = false;
            getCodeButton.setEnabled(true);
            getCodeButton.setText(getResources().getString(R.string.get_verification_code_text));
        }
    };

    // Shows either the error text or the "code sent" hint (or neither) and sets the submit button state.
    private void showHint(TextView errorText, TextView phoneHintText, String message,
                          boolean error, boolean phone,boolean si) {
        // If error and phone are both true, the phone branch runs second and hides the error text,
        // so the code-sent hint wins. In every branch the submit button takes the value of si.
        if(error||phone) {
            if(error) {
                tipText.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                String text = message;
                // An empty message falls back to the generic invalid-phone string.
                if(TextUtils.isEmpty(message) ){
                    text=getResources().getString(R.string.forget_err_phone_text);
                }
                errorText.setText(text);
                phoneHintText.setVisibility(View.GONE);
            }
            if(phone) {
                tipText.setVisibility(View.GONE);
                phoneHintText.setVisibility(View.VISIBLE);
                String phoneStr = getResources().getString(R.string.forget_phone_code_tip);
                // The hint uses the phone field rather than any argument, masked by
                // StringCodec.maskSegment.
                phoneStr = String.format(phoneStr, StringCodec.maskSegment(this.phone));
                phoneHintText.setText(phoneStr);

                errorText.setVisibility(View.GONE);
            }
            submitButton.setEnabled(si);
        }else{
            // With neither flag set, tipText becomes INVISIBLE rather than GONE, so it keeps its
            // layout space while hidden.
            tipText.setVisibility(View.INVISIBLE);
            errorText.setVisibility(View.GONE);
            phoneHintText.setVisibility(View.GONE);
            submitButton.setEnabled(si);
        }
    }

    /**
     * Re-reads phone and code from their inputs and checks them in order: empty phone, non-numeric
     * phone, phone failing isPhoneNumber, then empty code. Empty fields disable submit without a
     * message. A bad phone shows the error text but leaves submit as it was. Neither password is
     * checked here.
     */
    private boolean validateInputs() {
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {

            submitButton.setEnabled(false);
            return  false;
        }
        if (!StringUtils2.isNumeric(phone)) {
            errorText.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.forget_err_phone_text);
            errorText.setText(text);
            return false;
        }
        if (!StringUtils2.isPhoneNumber(phone)) {
            errorText.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.forget_err_phone_text);
            errorText.setText(text);
            return false;
        }
        code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            submitButton.setEnabled(false);
            return false;
        }
        return true;
    }

    @Override
    public void showError(String message) {
        // Dismisses the loading state and shows the message when there is one.
        loadLayout.hideAllAndShow(rootLayout);
        // An empty message leaves the hints as they are.
        if(!TextUtils.isEmpty(message)) {
            showHint(errorText,phoneHintText,message, true, false,submitButton.isEnabled());
        }
    }

    @Override
    public void onResetSuccess(String message) {
        // Shows a confirmation dialog, then a two-second timer dismisses it and closes the screen.
        loadLayout.hideAllAndShow(rootLayout);
        IconMessageDialog dialog = new IconMessageDialog.Builder(mContext)
                .setIconType(2)
                .setMessage(getResources().getString(R.string.forget_done_tip))
                .create(true);
        dialog.show();


        // Observable.timer emits a single value after the delay, so onNext runs once.
        Observable.timer(2L, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long tick) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onResetError(String message) {
        loadLayout.hideAllAndShow(rootLayout);
        // While the countdown runs, the code button stays disabled; it comes back here only when
        // no countdown is in progress.
        if (!countingDown) {
            getCodeButton.setEnabled(true);
        }
        if(!TextUtils.isEmpty(message)) {
            // Submit is passed as enabled so the user can retry with the same inputs.
            showHint(errorText,phoneHintText,message, true, false,true);
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    private void onBackClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setLeftClickListener(this::onBackClick);

        rootLayout = (FrameLayout)findViewById(R.id.root_layout);
        loadLayout = (LoadLayout)findViewById(R.id.load_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        phoneHintText = (TextView) findViewById(R.id.phone_hint_text);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        tipText = (TextView) findViewById(R.id.tip_text);
        codeEdit = (EditText)findViewById(R.id.code_edit);
        getCodeButton = (TextView)findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(this);
        submitButton = (TextView)findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        passwordEdit = (EditText)findViewById(R.id.password_edit);
        confirmPasswordEdit = (EditText)findViewById(R.id.confirm_password_edit);

        // Each of the four watchers stores its trimmed field and enables submit only when all four
        // fields are non-empty. None of them sets the error or phone flag, so any edit clears a
        // shown error or code-sent hint. For example, typing a code while the others are filled
        // enables submit, and clearing any field disables it again.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showHint(errorText,phoneHintText,"", false, false,false);
                    return;
                }
                if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
                    showHint(errorText,phoneHintText,"", false, false,true);
                    return;
                }

                showHint(errorText,phoneHintText,"", false, false,false);
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showHint(errorText,phoneHintText,"", false, false,false);
                    return;
                }
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
                    showHint(errorText,phoneHintText,"", false, false,true);
                    return;
                }

                showHint(errorText,phoneHintText,"", false, false,false);
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showHint(errorText,phoneHintText,"", false, false,false);
                    return;
                }
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(confirmPassword)){
                    showHint(errorText,phoneHintText,"", false, false,true);
                    return;
                }
                showHint(errorText,phoneHintText,"", false, false,false);
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPassword = s.toString().trim();
                if (TextUtils.isEmpty(confirmPassword)) {
                    showHint(errorText,phoneHintText,"", false, false,false);
                    return;
                }
                if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)){
                    showHint(errorText,phoneHintText,"", false, false,true);
                    return;
                }
                showHint(errorText,phoneHintText,"", false, false,false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);

        switch (v.getId()) {
            case R.id.get_code_button:
                // Reads the phone field kept by the watcher. A valid number shows loading and
                // requests a code with type 2, and an empty one is ignored. Anything else shows
                // the invalid-phone error and hides the code-sent hint.
                if (StringUtils2.isPhoneNumber(phone)) {
                    loadLayout.showLoading();
                    getPresenter().sendCode(phone ,2 );
                }else if(TextUtils.isEmpty(phone)){
                    return;
                }else {
                    errorText.setVisibility(View.VISIBLE);
                    String text = getResources().getString(R.string.forget_err_phone_text);
                    errorText.setText(text);
                    phoneHintText.setVisibility(View.GONE);
                }
                break;
            case R.id.submit_button:
                // validateInputs refreshes phone and code and may show an error; when it fails,
                // nothing is sent and the code button keeps its state.
                if (!validateInputs()) {
                    return;
                }
                // Locking the code button stops a new code request while the reset is in flight;
                // onCodeError and onResetError (outside the countdown) re-enable it.
                getCodeButton.setEnabled(false);
                loadLayout.showLoading();
                // Hiding the keyboard uncovers the loading layout while the reset runs.
                KeyboardUtil.hideKeyboard(phoneEdit);
                StringCodec.encodeWrapped(password);
                StringCodec.encodeWrapped(confirmPassword);
                getPresenter().resetPassword(phone, code, password, confirmPassword);
                break;
        }

    }

    @Override
    public void onCodeSent(String message) {
        getCodeButton.setEnabled(true);
        loadLayout.hideAllAndShow(rootLayout);
        // Starts the 60-second countdown and sets countingDown, and the button ends up disabled
        // until the timer's onFinish re-enables it.
        countDownTimer.start();
        countingDown = true;
        getCodeButton.setEnabled(false);
        boolean milli =false;
        // Submit is enabled only if all four fields are already filled, for example when the code
        // was typed before this reply came back.
        if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
            milli =true;
        }
        // The phone flag is set, so the masked-number hint is shown and any error text is hidden.
        showHint(errorText,phoneHintText,"", false, true,milli);
    }

    @Override
    public void onCodeError(String message) {
        // The button is re-enabled so the user can request a code again.
        getCodeButton.setEnabled(true);
        loadLayout.hideAllAndShow(rootLayout);
        boolean milli =false;
        if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(confirmPassword)){
            milli =true;
        }
        // The error flag is set, so the error message is shown, and the countdown is not started.
        showHint(errorText,phoneHintText,message, true, false,milli);
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise update the button of a destroyed screen.
        if(countDownTimer!=null)countDownTimer.cancel();
    }
}
