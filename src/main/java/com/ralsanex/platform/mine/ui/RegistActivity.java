/*
 * Drives a phone-number registration screen with three inputs: an 11-character mobile, an SMS
 * verification code and a password of at least six characters. Focus changes restyle the rows, and
 * text watchers enable the register button only while all three hold text. Get-code validates the
 * number and sends it encoded through AccountApi, and a matching callBack reply starts a 60-second
 * countdown that blocks the button. Register validates the form, shows loading and posts the
 * encoded mobile and password; registerCallback stores the returned user and routes by the
 * arg_from extra read in init. The mobile, verifyCode and password fields are shared by the
 * watchers, validators and requests.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.mine.util.NoticeTool;
import com.ralsanex.platform.mine.util.UserSessionManager;
import com.ralsanex.platform.recommend.party.EveningPartyActivity;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the focus listener for the three inputs and as the AccountCallback for the
 * verification-code reply; clicks arrive through onClick, since the activity is passed to
 * setOnClickListener for each button.
 */
public class RegistActivity extends BaseActivity implements View.OnFocusChangeListener, AccountApi.AccountCallback<Object> {

    /**
     * Switched to its loading state when a register request is sent, and back to showing
     * containerLayout in the register callbacks.
     */
    private LoadLayout loadLayout = null;
    private RelativeLayout containerLayout;

    /**
     * 根据焦点刷新输入框样式
     */
    private void setFocusStyle(int index) {
        // Every call first hides the notice and resets all three icons to their normal images, so
        // only the row chosen by index ends up highlighted; onFocusChange passes 1 for username, 2
        // for code and 3 for password, and any other value leaves the icons reset and the
        // backgrounds unchanged.
        noticeView.setVisibility(View.GONE);
        usernameIcon.setImageResource(R.mipmap.ic_enroll_look_left_normal_phone);
        verifyCodeIcon.setImageResource(R.mipmap.ic_enroll_look_left_normal_code);
        passwordIcon.setImageResource(R.mipmap.mine_pwd_icon_n);

        switch (index) {
            case 1:
                // 选中用户名输入框
                usernameIcon.setImageResource(R.mipmap.ic_enroll_look_left_select_phone);
                usernameRowLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                usernameContainer.setBackgroundResource(R.drawable.ic_enroll_look_input_select);

                verifyCodeRowLayout.setBackgroundResource(R.drawable.mine_c_lb);
                verifyCodeContainer.setBackgroundResource(R.drawable.mine_c_rb);

                passwordRowLayout.setBackgroundResource(R.drawable.mine_lb);
                passwordContainer.setBackgroundResource(R.drawable.mine_rb);
                break;
            case 2:
                // 用户名提示状态变更
                String username = usernameInput.getText().toString().trim();
                // When focus moves to the code row, the username icon becomes a correct or error
                // mark depending on whether the trimmed text is exactly 11 characters, e.g. a
                // 10-character entry shows the error icon; empty text keeps the normal icon set
                // above.
                if (!TextUtils.isEmpty(username)) {
                    if (username.length() == 11) {
                        usernameIcon.setImageResource(R.mipmap.mine_input_correct);
                    } else {
                        usernameIcon.setImageResource(R.mipmap.mine_input_err);
                    }
                }

                verifyCodeRowLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                verifyCodeIcon.setImageResource(R.mipmap.ic_enroll_look_left_select_code);
                verifyCodeContainer.setBackgroundResource(R.drawable.ic_enroll_look_input_select);

                usernameRowLayout.setBackgroundResource(R.drawable.mine_lt);
                usernameContainer.setBackgroundResource(R.drawable.mine_rt);

                passwordRowLayout.setBackgroundResource(R.drawable.mine_lb);
                passwordContainer.setBackgroundResource(R.drawable.mine_rb);
                break;
            case 3:
                // 用户名提示状态变更
                String username2 = usernameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(username2)) {
                    if (username2.length() == 11) {
                        usernameIcon.setImageResource(R.mipmap.mine_input_correct);
                    } else {
                        usernameIcon.setImageResource(R.mipmap.mine_input_err);
                    }
                }

                passwordRowLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                passwordIcon.setImageResource(R.mipmap.mine_pwd_icon_p);
                passwordContainer.setBackgroundResource(R.drawable.ic_enroll_look_input_select);

                usernameRowLayout.setBackgroundResource(R.drawable.mine_lt);
                usernameContainer.setBackgroundResource(R.drawable.mine_rt);

                verifyCodeRowLayout.setBackgroundResource(R.drawable.mine_lt);
                verifyCodeContainer.setBackgroundResource(R.drawable.mine_rt);
                break;
        }

        // setBackgroundResource can replace a view's padding with the drawable's own padding, so
        // the dp-based padding computed in init is reapplied to all three rows after each restyle.
        usernameRowLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        verifyCodeRowLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        passwordRowLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Written by the validators (trimmed) and by the text watchers (the username watcher stores
     * untrimmed text), then read by the watchers and sent by the register and get-code requests.
     */
    private String mobile, verifyCode, password;

    /**
     * 验证注册表单
     */
    private boolean validateRegisterForm() {
        // Checks run in order and stop at the first failure, which is shown in noticeView; each
        // check also refreshes the field that onClick later sends.
        mobile = usernameInput.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {

            NoticeTool.showNotice(this, noticeView, "请输入手机号", NoticeTool.NoticeType.ERR);
            return false;
        }

        // Only the length is tested, so any 11-character text passes this step.
        if (mobile.length() != 11) {
            NoticeTool.showNotice(this, noticeView, getResources().getString(R.string.p_center_phone_notice), NoticeTool.NoticeType.ERR);
            return false;
        }

        verifyCode = verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            NoticeTool.showNotice(this, noticeView, "请输入验证码", NoticeTool.NoticeType.ERR);
            return false;
        }

        password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            NoticeTool.showNotice(this, noticeView, "请输入密码", NoticeTool.NoticeType.ERR);
            return false;
        } else if (password.length() < 6) {
            // A 5-character password such as 12345 fails here; 6 or more passes.
            NoticeTool.showNotice(this, noticeView, "请输入6位以上密码", NoticeTool.NoticeType.ERR);
            return false;
        }
        return true;
    }

    /**
     * Repeats only the two mobile checks of validateRegisterForm and updates only mobile, so a
     * code can be requested before the other inputs are filled.
     */
    private boolean validatePhone() {
        mobile = usernameInput.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {

            NoticeTool.showNotice(this, noticeView, "请输入手机号", NoticeTool.NoticeType.ERR);
            return false;
        }

        if (mobile.length() != 11) {
            NoticeTool.showNotice(this, noticeView, getResources().getString(R.string.p_center_phone_notice), NoticeTool.NoticeType.ERR);
            return false;
        }
        return true;
    }

    // 获取验证码的回调
    @Override
    public void callBack(Object... args) {
        // Accepts only a two-argument call whose second argument trims to tag; the first argument
        // is the JSON reply, and only a non-null entry counts as success, so a missing entry or a
        // parse error leaves the button usable.
        if (args.length == 2 && "tag".equals(args[1].toString().trim())) {
            String jsonData = args[0].toString().trim();
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject jObject = new JSONObject(jsonData);
                    if (jObject != null && !jObject.isNull("entry")) {
                        String message = jObject.optString("entry");
                        NoticeTool.showNotice(this, noticeView, message, NoticeTool.NoticeType.CORRECT);
                        if (countDownTimer != null) {
                            // The button is made unclickable and greyed before the countdown
                            // starts; onTick keeps it unclickable and onFinish restores it.
                            getCodeButton.setClickable(false);
                            getCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
                            countDownTimer.start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Empty unless the launching intent carries arg_from; onSuccess compares it with the
     * annual-meeting and home-activity tags to choose where to go after registering.
     */
    public String fromSource = "";
    /**
     * Pixel sizes of 15 dp and 12 dp computed in init, e.g. 30 and 24 px at a display density of
     * 2.0; the int cast truncates any fraction.
     */
    private int verticalPadding, horizontalPadding;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void init() {
        // The source extra is read before the views are set up so that it is ready whenever a
        // register reply arrives.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("arg_from")) {
                fromSource = intent.getStringExtra("arg_from");
            }
        }
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView centerTv = (TextView) findViewById(R.id.tv_title);
        centerTv.setText("注册");
        TextView right = (TextView) findViewById(R.id.rightButton);
        right.setVisibility(View.INVISIBLE);
        ImageView backImg = (ImageView) findViewById(R.id.backButton);
        backImg.setOnClickListener(this);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        // The notice view uses the framework id android.R.id.hint, not an app-defined id.
        noticeView = (TextView) findViewById(android.R.id.hint);
        usernameInput = (EditText) findViewById(R.id.et_username);
        verifyCodeInput = (EditText) findViewById(R.id.et_verifycode);
        passwordInput = (EditText) findViewById(R.id.et_pwd);

        cleanUsernameButton = (ImageView) findViewById(R.id.cleanUsrName);
        cleanUsernameButton.setOnClickListener(this);
        cleanPasswordButton = (ImageView) findViewById(R.id.cleanPwd);
        cleanPasswordButton.setOnClickListener(this);

        // One listener serves all three inputs; onFocusChange tells them apart by view id.
        usernameInput.setOnFocusChangeListener(this);
        verifyCodeInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);

        usernameRowLayout = (LinearLayout) findViewById(R.id.ll_user);
        verifyCodeRowLayout = (LinearLayout) findViewById(R.id.ll_code);
        passwordRowLayout = (LinearLayout) findViewById(R.id.ll_pwd);

        usernameIcon = (ImageView) findViewById(R.id.iv_usr_icon);
        verifyCodeIcon = (ImageView) findViewById(R.id.iv_code_icon);
        passwordIcon = (ImageView) findViewById(R.id.iv_pwd_icon);

        usernameContainer = (RelativeLayout) findViewById(R.id.rl_username);
        verifyCodeContainer = (LinearLayout) findViewById(R.id.ll_verifyCode_bg);
        passwordContainer = (RelativeLayout) findViewById(R.id.rl_pwd);

        getCodeButton = (TextView) findViewById(R.id.buttonGetCode);
        getCodeButton.setOnClickListener(this);
        registButton = (TextView) findViewById(R.id.registButton);
        registButton.setOnClickListener(this);

        findViewById(R.id.tv_lj_proto).setOnClickListener(this);

        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty username enables get-code at once, but register only when the code
                // and password fields already hold text; clearing the username hides the clean
                // button and disables both buttons.
                mobile = s.toString();
                if (!TextUtils.isEmpty(mobile)) {
                    cleanUsernameButton.setVisibility(View.VISIBLE);
                    getCodeButton.setEnabled(true);
                    if (!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(password)) {
                        registButton.setEnabled(true);
                    } else {
                        registButton.setEnabled(false);
                    }
                } else {
                    cleanUsernameButton.setVisibility(View.GONE);
                    getCodeButton.setEnabled(false);
                    registButton.setEnabled(false);
                }
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code and password watchers store trimmed text, so spaces alone count as
                // empty and keep register disabled.
                verifyCode = s.toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    registButton.setEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                        registButton.setEnabled(true);
                    } else {
                        registButton.setEnabled(false);
                    }
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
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
                    registButton.setEnabled(false);
                } else {
                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                        registButton.setEnabled(true);
                    } else {
                        registButton.setEnabled(false);
                    }
                }

            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from updating the get-code button
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Passed to AccountApi.register by the register click; both outcomes end by restoring the
     * content view.
     */
    HttpCallback registerCallback = new HttpCallback() {

        @Override
        public void onComplete() {

        }

        @Override
        public boolean onFailure(String reason, String jsonData) {
            // On failure the content view is restored and ConsumerPurchaseIntentionActivity is
            // started with the same extras and request code 0x100 as the default success branch,
            // before the server message is shown.
            loadLayout.showContentAndShow(containerLayout);
            Intent intent = new Intent(RegistActivity.this, ConsumerPurchaseIntentionActivity.class);
            intent.putExtra("arg_jump_btn", true);
            intent.putExtra("arg_from", "tag_register");
            startActivityForResult(intent, 0x100);

            // Returns true when a body was present and has been shown, as its msg field or as raw
            // text if it cannot be parsed, and false when the body is empty.
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject jObject = new JSONObject(jsonData);
                    if (jObject != null && !jObject.isNull("msg")) {
                        String message = jObject.optString("msg");
                        NoticeTool.showNotice(RegistActivity.this, noticeView, message, NoticeTool.NoticeType.ERR);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    NoticeTool.showNotice(RegistActivity.this, noticeView, jsonData, NoticeTool.NoticeType.ERR);
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onSuccess(JSONObject response) {
            String jsonData = response.toString().trim();
            if (TextUtils.isEmpty(jsonData)) {
                return;
            }

            try {
                JSONObject jObject = new JSONObject(jsonData);
                // entry is read as a string and parsed again, which works whether the server sends
                // it as a nested object or as JSON text, since optString gives an object's JSON
                // text.
                if (jObject != null && !jObject.isNull("entry")) {
                    String entry = jObject.optString("entry");
                    JSONObject entryObject = new JSONObject(entry);
                    if (entryObject != null) {
                        // Each field is copied into the UserBean singleton only when present, so
                        // absent keys keep whatever the singleton already held.
                        UserBean userBean = UserBean.getInstance();
                        if (!entryObject.isNull("uid")) {
                            userBean.setUid(entryObject.optString("uid"));
                        }
                        if (!entryObject.isNull("token")) {
                            userBean.setToken(entryObject.optString("token"));
                        }
                        if (!entryObject.isNull("username")) {
                            userBean.setUserName(entryObject.optString("username"));
                        }
                        if (!entryObject.isNull("mobile")) {
                            // The mobile arrives encoded; the encoded form and its
                            // StringCodec.decodeWrapped result are both stored.
                            String encryptMobile = entryObject.optString("mobile");
                            if (!TextUtils.isEmpty(encryptMobile)) {
                                userBean.setEncryptMobile(encryptMobile);
                                String resultMobile = StringCodec.decodeWrapped(encryptMobile);
                                userBean.setMobile(resultMobile);
                            }
                        }
                        if (!entryObject.isNull("headurl")) {
                            userBean.setIcon(entryObject.optString("headurl"));
                        }

                        // The updated user is persisted first and then handed to the session
                        // manager.
                        UserBean.saveOrUpdata(userBean);
                        UserSessionManager.getInstance().updateUser(userBean);
                        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                        }
                    }

                    // Annual-meeting source: the permission check is requested and finish is
                    // called straight after it; each of its three outcomes sets result 0x10, and
                    // success also opens EveningPartyActivity.
                    if ("tag_source_annual_meeting".equals(fromSource)) {
                        AccountApi.checkAnnualMeetingPermission(RegistActivity.this, new AccountApi.AccountApiListener() {
                            @Override
                            public void success() {
                                Intent intent = new Intent(RegistActivity.this, EveningPartyActivity.class);
                                startActivity(intent);
                                setResult(0x10);
                            }

                            @Override
                            public void networkFailure() {
                                ToastUtil.getInstance().show(RegistActivity.this, R.string.network_fails);
                                setResult(0x10);
                            }

                            @Override
                            public void failure() {
                                ToastUtil.getInstance().show(RegistActivity.this, R.string.annual_meeting_no_permission);
                                setResult(0x10);
                            }
                        });
                        finish();
                    } else if ("tag_source_home_activity".equals(fromSource)) {
                        Intent currentIntent = getIntent();
                        if (currentIntent != null && currentIntent.hasExtra("bundle_extra")) {
                            String activityUrl = currentIntent.getStringExtra("bundle_extra");
                            if (!TextUtils.isEmpty(activityUrl)) {
                                if (UrlOpenUtil.canOpenInApp(RegistActivity.this, activityUrl)) {
                                    UrlOpenUtil.openUrl(RegistActivity.this, activityUrl, true);
                                } else {
                                    UrlOpenUtil.openUrl(RegistActivity.this, activityUrl);
                                }
                                setResult(0x10);
                                finish();
                            }
                        }
                    } else {
                        // Any other source restores the content, pauses the current thread for 800
                        // ms, shows the success notice and opens ConsumerPurchaseIntentionActivity
                        // under request code 0x100.
                        loadLayout.showContentAndShow(containerLayout);
                        try {
                            Thread.sleep(800);
                            NoticeTool.showNotice(RegistActivity.this, noticeView, "注册成功", NoticeTool.NoticeType.CORRECT);

                            Intent intent = new Intent(RegistActivity.this, ConsumerPurchaseIntentionActivity.class);
                            intent.putExtra("arg_jump_btn", true);
                            intent.putExtra("arg_from", "tag_register");
                            startActivityForResult(intent, 0x100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The superclass handler runs first, then this switch handles the ids this screen
        // registered.
        super.onClick(v);
        switch ((v.getId())) {
            case R.id.backButton:
                finish();
                break;
            case R.id.buttonGetCode:
                // 获取验证码
                if (validatePhone()) {
                    // The mobile was just refreshed by validatePhone and is encoded with
                    // StringCodec before sending; the reply arrives in callBack.
                    AccountApi.sendVerifyCode(RegistActivity.this, StringCodec.encodeWrapped(mobile), "0");
                }
                break;
            case R.id.cleanUsrName:
                // Clearing the text runs the username watcher, which hides this button and
                // disables get-code and register; requesting focus restyles the row through
                // onFocusChange.
                usernameInput.setText("");
                usernameInput.requestFocus();
                break;
            case R.id.cleanPwd:
                passwordInput.setText("");
                passwordInput.requestFocus();
                break;
            case R.id.registButton:
                // 注册
                if (validateRegisterForm()) {
                    loadLayout.showLoading();
                    // Mobile and password are encoded and the verification code is sent as typed;
                    // the keyboard is hidden once the request has been issued.
                    AccountApi.register(RegistActivity.this, StringCodec.encodeWrapped(mobile), StringCodec.encodeWrapped(password), verifyCode, registerCallback);
                    KeyboardUtil.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
                }
                break;
            case R.id.tv_lj_proto:
                // 打开用户服务协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://my.platform.example/Web/sso/protocol");
                intent.putExtra("title", "本站用户服务协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Declared after use but assigned in init, so they must not be touched before init has run.
     */
    private ImageView cleanUsernameButton, cleanPasswordButton; // 用户名和密码的清除按钮
    private EditText usernameInput, verifyCodeInput, passwordInput; // 用户名、验证码和密码输入框
    private TextView noticeView; // 提示信息
    private LinearLayout usernameRowLayout, verifyCodeRowLayout, passwordRowLayout;
    private ImageView usernameIcon, verifyCodeIcon, passwordIcon;
    private RelativeLayout usernameContainer, passwordContainer;
    private LinearLayout verifyCodeContainer;
    private TextView registButton, getCodeButton;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus restyles; the view that loses focus is reset by the next
        // setFocusStyle call.
        if (hasFocus) {
            switch (v.getId()) {

                case R.id.et_username:
                    setFocusStyle(1);
                    break;
                case R.id.et_verifycode:
                    setFocusStyle(2);
                    break;
                case R.id.et_pwd:
                    setFocusStyle(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs for 60 000 ms with roughly one-second ticks; started from callBack and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 999) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 999 ms left shows as 59s.
            int second = (int) (millisUntilFinished / 1000);
            getCodeButton.setClickable(false);
            getCodeButton.setText("剩余 " + second + "s");
        }

        @Override
        public void onFinish() {
            // Makes the button usable again, restores its accent colour and changes its label to
            // the retry text.
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(Color.parseColor("#FF5310"));
            getCodeButton.setText("重新获取");
        }
    };
}
