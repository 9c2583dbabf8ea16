/*
 * Runs the phone-number registration screen. Three text watchers keep phone, password and code in
 * fields and toggle the register button. The send-code button asks the presenter for a code and
 * starts a 60-second resend countdown, and the register button checks input and the agreement box
 * before calling the presenter. Presenter results arrive through the RegisterContract.View
 * methods, which switch to the UI thread and update the error line, hint line and loading layer.
 * On success the user is logged in locally and in the chat manager, a dialog is shown, and timers
 * open the main screen and then flag the login.
 */
package com.ralsanex.platform.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralratra.chat.EIMManager;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralratra.chat.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.login.bean.UserPojo;
import com.ralsanex.platform.mine.ui.UserProtocolActivity;
import com.ralsanex.platform.register.contract.RegisterContract;
import com.ralsanex.platform.register.presenter.RegisterPresenter;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.NetworkUtils;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.dialog.IconMessageDialog;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View,
        View.OnClickListener {

    private TextView errorText;
    private EditText phoneEdit, passwordEdit, codeEdit;

    private LoadLayout loadLayout;
    private TextView registerButton, sendCodeButton, hintText;

    /**
     * Hold the trimmed input text and are written by the text watchers and by validateInput. The
     * watchers compare all three to decide whether registration may be enabled.
     */
    private String code = "", phone = "", password = "";

    private CheckBox agreementCheckBox;
    /**
     * One-shot timer of 60 seconds that ticks each second; sendCodeButton stays disabled until
     * onFinish restores its label and re-enables it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45300 ms left shows as 45 in the formatted countdown
            // label.
            int secondsRemaining = (int) (millisUntilFinished / 1000);
            String message = RegisterActivity.this.getResources().getString(R.string.send_code_count_down); // 获取模板
            sendCodeButton.setText(String.format(message, String.valueOf(secondsRemaining)));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(RegisterActivity.this.getResources().getString(R.string.send_code));
        }
    };

    private void initView(){
        loadLayout = findViewById(R.id.loadLayout);
        errorText = findViewById(R.id.errorText);
        hintText = findViewById(R.id.hintText);
        phoneEdit = findViewById(R.id.phoneEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        sendCodeButton = findViewById(R.id.sendCode);
        sendCodeButton.setOnClickListener(this);
        codeEdit = findViewById(R.id.codeEdit);
        registerButton = findViewById(R.id.register);
        registerButton.setOnClickListener(this);
        findViewById(R.id.userProtocol).setOnClickListener(this);
        agreementCheckBox = findViewById(R.id.agreementCheckBox);
        // Ticking or unticking the agreement re-evaluates whether the register button may be
        // enabled.
        agreementCheckBox.setOnCheckedChangeListener((buttonView,isChecked) -> onAgreementChanged(buttonView, isChecked));
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher stores its own field, hides both the error and hint lines, and
                // enables registration only when all three fields hold text. The agreement box is
                // not read here, so onClick checks it again before sending.
                phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else {
                    updateFieldState(errorText, hintText, "", false, false, true);
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, keyed on the password field.
                password = s.toString().trim();
                if (TextUtils.isEmpty(password)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else {
                    updateFieldState(errorText, hintText, "", false, false, true);
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule again, keyed on the code field.
                code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    updateFieldState(errorText, hintText, "", false, false, false);
                } else {
                    updateFieldState(errorText, hintText, "", false, false, true);
                }
            }
        });
    }

    /**
     * 统一设置字段状态（错误、提示、按钮使能）
     */
    private void updateFieldState(TextView errorText, TextView hintText, String message,
                                  boolean isError, boolean isDountTime, boolean enable) {
        // isError shows errorText with the message, or the default phone error text when the
        // message is empty. isDountTime shows the hint with the phone masked by StringCodec. If
        // both were true, the hint branch runs last and hides errorText, so the hint wins. With
        // neither flag, both lines are hidden.
        if (isError || isDountTime) {
            if (isError) {// 处理显示错误状态逻辑
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(TextUtils.isEmpty(message) ? getResources().getString(R.string.phone_number_error) : message);
                hintText.setVisibility(View.GONE);
            }
            if (isDountTime) {// 处理显示提示状态逻辑
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(
                        String.format(getResources().getString(R.string.send_corde_hint),
                                StringCodec.maskSegment(phone)));
                errorText.setVisibility(View.GONE);
            }
        } else {// 通用隐藏状态（使用GONE释放空间）
            errorText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }

        // The button state is applied in every case, so each caller decides enablement explicitly.
        registerButton.setEnabled(enable);
    }


    private boolean validateInput() {

        // Reads the edit boxes directly instead of relying on the watcher fields, and rewrites
        // those fields with the trimmed text.
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // An empty phone disables the button silently. A non-numeric or non-phone value shows
            // the phone error instead but leaves the button state unchanged.
            registerButton.setEnabled(false);
            return false;
        } else if (!StringUtils2.isNumeric(phone)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(R.string.phone_number_error)); return false;
        } else if (!StringUtils2.isPhoneNumber(phone)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(R.string.phone_number_error)); return false;
        }

        // The code field is not checked here; onClick sends whatever the code watcher last stored.
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            registerButton.setEnabled(false);
            return false;
        }
        return true;
    }


    private void showCodeErrorTip(String message) {
        loadLayout.hideAll();
        // Shows the failure message and enables the register button regardless of the field
        // contents.
        updateFieldState(errorText, hintText, message, true, false, true);
    }

    private void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsAgent.trackClick(buttonView);
        // Ticking enables registration only when all three fields hold text; ticking with a field
        // empty leaves the button as it was. Unticking always disables it.
        if (isChecked) {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)) {
                updateFieldState(errorText, hintText, "", false, false, true);
            }
        } else {
            updateFieldState(errorText, hintText, "", false, false, false);
        }
    }


    private void showRegisterErrorTip(String message) {
        loadLayout.hideAll();
        // An empty message only removes the loading layer and leaves the error line and the button
        // untouched.
        if (!TextUtils.isEmpty(message)) {
            updateFieldState(errorText, hintText, message, true, false, true); }
    }

    private void startCountDown() {
        loadLayout.hideAll();
        // The timer is started before the button is disabled; its ticks then replace the button
        // label with the countdown text.
        countDownTimer.start();
        sendCodeButton.setEnabled(false);

        // Unlike the watchers, this check also requires the agreement box. For example, all three
        // fields filled but the box unticked gives false and keeps the button disabled while the
        // hint is shown.
        boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code) && agreementCheckBox.isChecked();
        updateFieldState(errorText, hintText, "", false, true, enable);
    }

    private void showToastMessage(String message) {
        ToastUtils.getInstance().showText(this, message);
    }

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setCenterText("登录");

        // The title bar's right action opens the login screen, and its left action closes this
        // screen.
        titleLayout.setRightClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        });
        titleLayout.setLeftClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            finish();
        });

        initView();

        // Records a page-view event named RegisterView each time init runs.
        EventTracker.INSTANCE
                .trackEvent(new BaseEvent(RegisterActivity.class) {
                    @Override
                    public String getEventName() {
                        return "RegisterView";
                    }

                    @Override
                    public String getExpandJson() {
                        return ResourceUtils.mapToJson(getExpandMap());
                    }
                });
    }

    @Override
    public void onCodeSent(String message) {
        // The server's message is ignored; only the countdown and hint are shown. runOnUiThread
        // runs the action at once when already on the main thread and posts it otherwise.
        runOnUiThread(() -> startCountDown());
    }

    @Override
    public void showCodeError(String message) {
        runOnUiThread(() -> showCodeErrorTip(message));
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        int id = v.getId();
        if (id == R.id.register) {
            // Registration proceeds only if validation passes and the agreement is ticked. With no
            // network, nothing is sent and no message appears.
            if (validateInput() && agreementCheckBox.isChecked()) {
                if (NetworkUtils.isNetworkConnected()) {
                    // 显示加载动画
                    loadLayout.showLoading();

                    cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(phoneEdit);
                    // 发起注册请求
                    getPresenter().register(phone, password, code);
                }
            }

            // The RegisterClick event is tracked on every tap, whether or not a request was sent.
            EventTracker.INSTANCE.trackEvent(new BaseEvent(RegisterActivity.class) {
                @Override
                public String getEventName() {
                    return "RegisterClick";
                }

                @Override
                public String getExpandJson() {
                    return ResourceUtils.mapToJson(getExpandMap());
                }
            });

        } else if (id == R.id.sendCode) {
            // Uses the phone value stored by the watcher; the presenter forwards flag 0 to the
            // code request.
            if (StringUtils2.isPhoneNumber(phone)) {
                if (NetworkUtils.isNetworkConnected()) {
                    // 显示加载动画
                    loadLayout.showLoading();
                    // 发起发送验证码请求
                    getPresenter().sendRegisterCode(phone, 0);
                }
            } else {
                // An empty phone is ignored silently; a non-empty invalid one shows the phone
                // error and hides the hint.
                if (!TextUtils.isEmpty(phone)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(getResources().getString(R.string.phone_number_error));
                    hintText.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.userProtocol) {
            startActivity(new Intent(RegisterActivity.this, UserProtocolActivity.class));

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在Activity销毁时取消计时器，避免内存泄漏
        if (countDownTimer != null) {
            // Cancelling stops pending ticks so they do not touch sendCodeButton after the screen
            // is gone.
            countDownTimer.cancel();
        }
    }

    @Override
    public void showRegisterError(String message) {
        runOnUiThread(() -> showRegisterErrorTip(message));
    }

    // === BaseView 接口要求的方法 ===

    @Override
    public void showError(String message) {
        // Generic errors go to a toast instead of the error line.
        runOnUiThread(() -> showToastMessage(message));
    }

    // 处理注册成功
    @Override
    public void onRegisterSuccess(UserPojo userPojo) {
        loadLayout.hideAll();

        // 保存用户信息
        LoginManager.getInstance().login(userPojo.data);
        // The chat login reads the uid back from LoginManager, so it must follow
        // login(userPojo.data).
        EIMManager.INST.login(LoginManager.getInstance().getUid());

        final IconMessageDialog iconDialog = new IconMessageDialog.Builder(mContext)
                .setIconType(2)
                .setMessage(getString(R.string.send_success))
                .create(true);
        // Two independent timers follow. At 2 seconds the dialog is dismissed if still showing and
        // the main screen opens. At 3 seconds the login flag is set and listeners are notified,
        // one second after navigation. This activity is not finished, so it stays on the back
        // stack.
        iconDialog.show();

        // 跳转到主页
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // 在2秒后关闭对话框
                if (iconDialog != null && iconDialog.isShowing()) {
                    iconDialog.dismiss();
                }
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        Observable.timer(3, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                LoginManager.getInstance().setLoggedIn(true);
                LoginManager.getInstance().notifyListeners(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

}
