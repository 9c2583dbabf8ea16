/*
 * Lets the user type a new password twice and sends it to one of two endpoints, chosen by the
 * "arg_source" intent extra. onCreate reads the phone, code and source extras. init creates the
 * CompositeDisposable and wires the views. Text watchers enable submit only while both fields hold
 * text, and focus changes restyle the two input blocks. On submit, checkInput validates, both
 * values are encoded with StringCodec, and the request's Disposable joins the composite that
 * onDestroy clears. A non-empty success message is shown and the screen closes 800 ms later;
 * errors show the throwable's message or a generic fallback.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.share.TipStyler;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SettingPwdActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    private EditText passwordEdit;
    private EditText confirmEdit;
    private ImageView clearPasswordButton;
    private ImageView clearConfirmButton;
    private TextView submitButton;
    private TextView hintText;
    private LinearLayout passwordLayout, confirmLayout;
    private RelativeLayout passwordWrapper, confirmWrapper;
    /**
     * Pixel sizes that initView converts from 10dp and 12dp; updateStepStyle reapplies them to
     * both input layouts.
     */
    private int verticalPadding, horizontalPadding;
    /**
     * Both text watchers and checkInput write these. checkInput trims both values, while the
     * confirm watcher stores its text untrimmed.
     */
    private String password, confirmPassword;
    private Disposable setPwdSubscription;
    private Disposable findPwdSubscription;
    /**
     * Holds every submit request so that onDestroy can dispose any that are still pending.
     */
    private CompositeDisposable compositeDisposable;
    private String phone;
    private String code;
    /**
     * Stays empty unless the intent carries "arg_source". Only "arg_init_pwd" and
     * "arg_source_find_pwd" lead onClick to send a request.
     */
    private String source = "";  //arg_source_find_pwd

    /**
     * Checks run in order: password present, confirmation present, then equality. The first
     * failure shows an error tip and returns false. Values are trimmed first, so "abc " and "abc"
     * count as equal.
     */
    private boolean checkInput() {
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            TipStyler.showTip(this, hintText, "请输入密码", TipStyler.TipType.ERR);
            return false;
        }
        confirmPassword = confirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            TipStyler.showTip(this, hintText, "请输入确认密码", TipStyler.TipType.ERR);
            return false;
        }
        if (!password.equals(confirmPassword)) {
            TipStyler.showTip(this, hintText, "两次新密码输入不一致，请重新输入", TipStyler.TipType.ERR);
            return false;
        }
        return true;
    }

    /**
     * Returns without effect when the activity is finishing or the entry is null. An empty message
     * also leaves the screen unchanged.
     */
    private void onFindPwdSuccess(StringEntry entry) throws Exception{
        if (isFinishing()) {
            return;
        }
        if (entry == null) {
            return;
        }
        String message = entry.data;
        Log.e("dev","find json----"+message);
        if (TextUtils.isEmpty(message)) {
        } else {
            TipStyler.showTip(this, hintText, message, TipStyler.TipType.CORRECT);
            // Keep the tip on screen briefly before leaving
            hintText.postDelayed(() -> {
                startActivity(new Intent(this, MainActivity.class));
                if (!isFinishing()) {
                    KeyboardUtil.hideKeyboard(passwordEdit);
                    finish();
                }
            }, 800);
        }
    }

    private void onFindPwdError(Throwable e) throws Exception{
        if (isFinishing()) {
            return;
        }
        showErrorTip(e);
    }

    /**
     * Works like onFindPwdSuccess, but the delayed step only hides the keyboard and finishes; it
     * opens no other screen.
     */
    private void onSetPwdSuccess(StringEntry entry) throws Exception{
        if (isFinishing()) {
            return;
        }
        if (entry == null) {
            return;
        }
        String message = entry.data;
        Log.e("dev","up json----"+message);
        if (TextUtils.isEmpty(message)) {
        } else {
            TipStyler.showTip(this, hintText, message, TipStyler.TipType.CORRECT);
            // Keep the tip on screen briefly before leaving
            hintText.postDelayed(() -> {
                if (!isFinishing()) {
                    KeyboardUtil.hideKeyboard(passwordEdit);
                    finish();
                }
            }, 800);
        }
    }

    private void onSetPwdError(Throwable e) throws Exception{
        if (isFinishing()) {
            return;
        }
        showErrorTip(e);
    }

    /**
     * A null throwable or an empty message falls back to the generic "request failed" text.
     */
    private void showErrorTip(Throwable e) {
        String msg = e == null ? null : e.getMessage();
        TipStyler.showTip(this, hintText, TextUtils.isEmpty(msg) ? "请求失败，请重试" : msg, TipStyler.TipType.ERR);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // The click is tracked before dispatch, so every view routed here is recorded, including
        // ids that fall to default.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.view_clear_password:
                passwordEdit.setText("");
                passwordEdit.requestFocus();
                break;
            case R.id.view_clear_confirm_password:
                confirmEdit.setText("");
                confirmEdit.requestFocus();
                break;
            case R.id.view_btn_submit:
                // A failed check has already shown its tip, so nothing is sent in that case.
                if (checkInput()) {
                    String betyPassword = StringCodec.encodeWrapped(password);
                    String betyConfirmPassword = StringCodec.encodeWrapped(confirmPassword);
                    // If the source matches neither case, the input is validated and encoded but
                    // no request is made.
                    switch (source) {
                        case "arg_init_pwd":
                            // The set-password call sends only the first encoded value, together
                            // with the token held by LoginManager.
                            setPwdSubscription = NetworkManager.getInstance()
                                    .createEncryptedService(LoginRegRequest.class)
                                    .userSetPassWord(betyPassword, LoginManager.getInstance().getToken())
                                    .compose(ResponseTransformer.handleResult())
                                    .compose(RxSchedulers.getInstance().transformer())
                                    .subscribe(entry -> onSetPwdSuccess(entry), e -> onSetPwdError(e));
                            // Adding the subscription to the composite lets onDestroy dispose it,
                            // so its callbacks stop once the screen is destroyed.
                            compositeDisposable.add(setPwdSubscription);
                            break;
                        case "arg_source_find_pwd":
                            // The find-password call sends the safe mobile from LoginManager, the
                            // code from the intent extras and both encoded values.
                            findPwdSubscription = NetworkManager.getInstance()
                                    .createEncryptedService(LoginRegRequest.class)
                                    .findPassWord(LoginManager.getInstance().getSafeMobile(), code, betyPassword,betyConfirmPassword)
                                    .compose(ResponseTransformer.handleResult())
                                    .compose(RxSchedulers.getInstance().transformer())
                                    .subscribe(entry -> onFindPwdSuccess(entry), e -> onFindPwdError(e));
                            compositeDisposable.add(findPwdSubscription);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The composite has to exist before any submit, because both request branches add to it.
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes pending requests but keeps the composite usable. The null check covers
        // destruction before init has run.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent extra = getIntent();
        if (extra.hasExtra("ARG_PHONE")) {
            phone = extra.getStringExtra("ARG_PHONE");
        }
        if (extra.hasExtra("ARG_CODE")) {
            code = extra.getStringExtra("ARG_CODE");
        }
        if (extra.hasExtra("arg_source")) {
            source = extra.getStringExtra("arg_source");
        }
    }

    /**
     * Every call hides the hint tip. Step 1 highlights the password block and step 2 the
     * confirmation block; any other step only resets the padding.
     */
    private void updateStepStyle(int step) {
        hintText.setVisibility(View.GONE);
        switch (step) {
            case 1:
                passwordLayout.setBackgroundResource(R.drawable.shape_input_focus_background);
                passwordWrapper.setBackgroundResource(R.drawable.shape_input_focus);
                confirmLayout.setBackgroundResource(R.drawable.shape_input_background);
                confirmWrapper.setBackgroundResource(R.drawable.shape_input);
                break;
            case 2:
                passwordLayout.setBackgroundResource(2131233240);
                passwordWrapper.setBackgroundResource(2131233250);
                confirmLayout.setBackgroundResource(R.drawable.shape_input_focus_background);
                confirmWrapper.setBackgroundResource(R.drawable.shape_input_focus);
                break;
        }
        // Padding is set again after the backgrounds change, because a new background drawable can
        // replace the view's padding with its own.
        passwordLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        confirmLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.edit_password:
                    updateStepStyle(1);
                    break;
                case R.id.edit_confirm_password:
                    updateStepStyle(2);
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        // Converts dp to pixels for the current display density. At density 2.0 this gives 20px
        // vertical and 24px horizontal; the cast drops any fraction.
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
        TextView titleText = (TextView) findViewById(R.id.text_headline);
        titleText.setText("设置密码");

        ImageView backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        // The hint tip uses the platform id android.R.id.hint, not an app resource.
        hintText = (TextView) findViewById(android.R.id.hint);
        passwordLayout = (LinearLayout) findViewById(R.id.view_password_layout);
        confirmLayout = (LinearLayout) findViewById(R.id.view_confirm_password_layout);
        passwordWrapper = (RelativeLayout) findViewById(R.id.view_password_wrapper);
        confirmWrapper = (RelativeLayout) findViewById(R.id.view_confirm_wrapper);

        passwordEdit = (EditText) findViewById(R.id.edit_password);
        passwordEdit.setOnFocusChangeListener(this);
        confirmEdit = (EditText) findViewById(R.id.edit_confirm_password);
        confirmEdit.setOnFocusChangeListener(this);

        clearPasswordButton = (ImageView) findViewById(R.id.view_clear_password);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton = (ImageView) findViewById(R.id.view_clear_confirm_password);
        clearConfirmButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.view_btn_submit);
        submitButton.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only when both fields are non-empty. confirmPassword starts
                // null, which TextUtils.isEmpty treats as empty.
                password = s.toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(confirmPassword)) {
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setEnabled(true);
                    }
                } else {
                    clearPasswordButton.setVisibility(View.INVISIBLE);
                    submitButton.setEnabled(false);
                }
            }
        });

        confirmEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the password watcher: this clear button shows while the field has text,
                // and submit depends on both fields.
                confirmPassword = s.toString();
                if (!TextUtils.isEmpty(confirmPassword)) {
                    clearConfirmButton.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(password)) {
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setEnabled(true);
                    }
                } else {
                    clearConfirmButton.setVisibility(View.INVISIBLE);
                    submitButton.setEnabled(false);
                }
            }
        });
    }
}
