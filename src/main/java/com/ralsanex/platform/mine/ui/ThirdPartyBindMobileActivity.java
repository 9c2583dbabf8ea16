/*
 * Screen for binding a phone number to a third-party login: it shows the platform and nickname
 * passed in the launching intent, reads a phone number and a verification code, and validates them
 * before login. Two text watchers copy each field's text into the phone and code fields as the
 * user types. Through updateViewState, they enable the login button only while both are non-empty.
 * The countdown timer only redraws the code button's label and re-enables the button when done.
 * init must run first, because it fetches the content view and initView binds the views from it
 * before any listener is attached.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.share.StringCodec;
import com.platform.lib.util.StringUtils2;

/**
 * 第三方联合登录
 */
public class ThirdPartyBindMobileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 第三方平台类型及昵称
     */
    @BindView(R.id.tv_third_party_type)
    public TextView tvThirdPartyType;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_placeholder)
    public TextView tvPlaceholder;
    @BindView(R.id.tv_err)
    public TextView tvErr;
    @BindView(R.id.tv_sendNotice)
    public TextView tvSendNotice;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_loginBtn)
    public TextView tvLoginBtn;

    private View rootView;

    private String phone;
    private String nick;
    private int sourceType;
    private String code;

    /**
     * Runs 60 seconds with a tick every second; both callbacks return early once the activity is
     * finishing, so they never touch views of a closing screen.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) {
                return;
            }
            // Integer division truncates, so 45,300 ms left shows as 45.
            int time = (int) (millisUntilFinished / 1000);
            String rgetCodeTxt = getResources().getString(R.string.leju_regin_resend_vcode_notic_txt);
            tvCode.setText(String.format(rgetCodeTxt, String.valueOf(time)));
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
            // Re-enables the button and restores its original label once the full minute has
            // elapsed.
            tvCode.setEnabled(true);
            tvCode.setText(getResources().getString(R.string.leju_regin_getcode));
        }
    };

    /**
     * Starts with type 0 and empty strings so text checks and formatting never see null before the
     * intent and the input fields are read.
     */
    public ThirdPartyBindMobileActivity() {
        this.sourceType = 0;
        this.nick = "";
        this.phone = "";
        this.code = "";
    }

    /**
     * 更新视图状态
     *
     * @param tv_err      错误提醒
     * @param tv_sendinfo 发送短信后提醒
     * @param error       错误信息
     * @param isErr       是否有错误
     * @param isSuccess   发送短信是否成功
     * @param canLogin    是否能登录
     */
    private void updateViewState(TextView tv_err, TextView tv_sendinfo, String error, boolean isErr,
        boolean isSuccess, boolean canLogin) {
        // When both flags are true the success block runs last, so the send notice ends up visible
        // and the error hidden.
        if (isErr || isSuccess) {
            // GONE lets the message take the placeholder's place; in the else branch INVISIBLE
            // keeps the placeholder's space reserved so the layout does not shift.
            tvPlaceholder.setVisibility(View.GONE);
            if (isErr) {
                tv_err.setVisibility(View.VISIBLE);
                // An empty error falls back to the generic invalid phone number text.
                tv_err.setText(
                    TextUtils.isEmpty(error) ? getResources().getString(R.string.error_phoneNum_err) : error);
                tv_sendinfo.setVisibility(View.GONE);
            }
            if (isSuccess) {
                // The notice shows the phone number after StringCodec.maskSegment, not the raw
                // input.
                tv_sendinfo.setVisibility(View.VISIBLE);
                tv_sendinfo.setText(
                    String.format(getResources().getString(R.string.leju_bind_notice), StringCodec.maskSegment(phone)));
                tv_err.setVisibility(View.GONE);
            }
            tvLoginBtn.setEnabled(canLogin);
        } else {
            tvPlaceholder.setVisibility(View.INVISIBLE);
            tv_err.setVisibility(View.GONE);
            tv_sendinfo.setVisibility(View.GONE);
            tvLoginBtn.setEnabled(canLogin);
        }
    }

    /**
     * Re-reads both fields trimmed, overwriting the untrimmed values the watchers stored, and
     * stops at the first failed check. An empty phone or code only disables the login button. A
     * non-numeric or invalid phone shows the error text and leaves the button state as it was.
     */
    private boolean validateInput() {
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tvLoginBtn.setEnabled(false);
            return false;
        }
        if (!StringUtils2.isNumeric(phone)) {
            tvErr.setVisibility(View.VISIBLE);
            tvPlaceholder.setVisibility(View.GONE);
            tvErr.setText(getResources().getString(R.string.error_phoneNum_err));
            return false;
        }
        if (!StringUtils2.isPhoneNumber(phone)) {
            tvPlaceholder.setVisibility(View.GONE);
            tvErr.setVisibility(View.VISIBLE);
            tvErr.setText(getResources().getString(R.string.error_phoneNum_err));
            return false;
        }
        // The code is read only after the phone passes both checks, so an invalid phone leaves the
        // stored code untouched here.
        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            tvLoginBtn.setEnabled(false);
            return false;
        }
        tvPlaceholder.setVisibility(View.INVISIBLE);
        return true;
    }

    private void initView() {
        // Without a content view there is nothing to bind, so every view field stays null and no
        // listener is attached.
        if (rootView == null) {
            return;
        }
        ButterKnife.bind(this, rootView);
        Intent intent = getIntent();
        // Missing extras keep the constructor defaults, type 0 and an empty nickname.
        if (intent.hasExtra("source")) {
            sourceType = intent.getIntExtra("source", 0);
        }
        if (intent.hasExtra("nick")) {
            nick = intent.getStringExtra("nick");
        }

        Resources res = getResources();
        String thirdPartyStr = res.getString(R.string.bind_identity);
        String typStr = "";
        // Type 0 picks the wechat string, 1 the qq string and 2 the sina string; any other value
        // leaves the platform part empty.
        if (sourceType == 0) {
            typStr = res.getString(R.string.wechat);
        } else if (sourceType == 1) {
            typStr = res.getString(R.string.qq);
        } else if (sourceType == 2) {
            typStr = res.getString(R.string.sina);
        }
        // bind_identity is formatted with the platform label first and the nickname second.
        tvThirdPartyType.setText(String.format(thirdPartyStr, typStr, nick));

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the raw text. An empty phone disables login, and a non-empty phone enables
                // it only when a code was typed too; otherwise the view state is left unchanged.
                phone = s.toString();
                if (TextUtils.isEmpty(phone)) {
                    updateViewState(tvErr, tvSendNotice, "", false, false, false);
                } else if (!TextUtils.isEmpty(code)) {
                    updateViewState(tvErr, tvSendNotice, "", false, false, true);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher: an empty code disables login, and a non-empty code
                // with a phone already typed enables it.
                code = s.toString();
                if (TextUtils.isEmpty(code)) {
                    updateViewState(tvErr, tvSendNotice, "", false, false, false);
                } else if (!TextUtils.isEmpty(phone)) {
                    updateViewState(tvErr, tvSendNotice, "", false, false, true);
                }
            }
        });
        tvCode.setOnClickListener(this);
        tvLoginBtn.setOnClickListener(this);
        tvLoginBtn.setText(R.string.regist_btn);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rootView = getContentView();
        initView();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_third_party_mobile_bind;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back sets RESULT_CANCELED and then closes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Records the click with analytics before any handling.
        AnalyticsAgent.trackViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_code) {
            // The phone here is the watcher's raw text. An empty value returns silently, while
            // anything else that fails the phone check shows the error and hides the placeholder
            // and send notice.
            if (!StringUtils2.isPhoneNumber(phone)) {
                if (TextUtils.isEmpty(phone)) {
                } else {
                    tvErr.setVisibility(View.VISIBLE);
                    tvErr.setText(getResources().getString(R.string.error_phoneNum_err));
                    tvPlaceholder.setVisibility(View.GONE);
                    tvSendNotice.setVisibility(View.GONE);
                }

                return;
            }
        } else if (id == R.id.tv_loginBtn) {
            // A failed validation has already set the error text or button state, so this just
            // returns.
            if (!validateInput()) {
                return;
            }
        }
    }
}
