/*
 * Runs a phone-number login screen: the user asks for a verification code and then signs in with
 * it, and buttons hand off to third-party logins, registration or the normal login screen. Text
 * watchers and focus handlers keep button states and row highlighting in step with the shared
 * phone, verifyCode and checkCode fields. During the festival periods reported by TimeUtils, an
 * on-screen picture code must also match randomCode before a code is requested or a login is sent.
 * Phone-login replies arrive in loginCallback and third-party replies in callBack. Both fill the
 * UserBean singleton, save it and hand over to navigateAfterLogin, which picks the next screen
 * from the source tag and closes this one.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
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

import com.ralsanex.chat.service.ChatService2;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.lib.util.HandlerUtil;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.mine.util.NoticeTool;
import com.ralsanex.platform.mine.util.NoticeTool.NoticeType;
import com.ralsanex.platform.mine.helper.ThirdPartyLoginHelper;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.mine.util.UserSessionManager;
import com.ralsanex.platform.recommend.party.EveningPartyActivity;
import com.ralsanex.platform.searchhouse.ui.LookFindHouseActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;
import com.ralsanex.platform.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷登录
 */
public class FastLoginActivity extends BaseActivity implements View.OnFocusChangeListener, AccountApi.AccountCallback<Object> {
    private EditText phoneEdit; // 手机号编辑框
    private EditText verifyCodeEdit; // 验证码编辑框
    private TextView getCodeButton; // 获取验证码按钮
    /**
     * Switches between a loading state and the form. The login click shows loading,
     * loginCallback's failure path shows the content again, and the default branch of
     * navigateAfterLogin shows the content before finishing.
     */
    private LoadLayout loadLayout;

    private ImageView userIcon;
    private ImageView checkCodeIcon;
    private ImageView codeIcon;
    private LinearLayout userLayout;
    private LinearLayout checkCodeLayout;
    private LinearLayout codeLayout;
    private LinearLayout checkCodeBg;
    private LinearLayout verifyCodeBg;
    private RelativeLayout usernameLayout;

    /**
     * Pixel values computed once in init from 15 dp and 12 dp. selectLoginTab reapplies them to
     * the three input rows after each background change.
     */
    private int horizontalPadding;
    private int verticalPadding;

    /**
     * Holds the picture-code input. It is only reachable when checkCodeContainer is visible, that
     * is, in the festival periods.
     */
    private EditText checkCodeEdit;
    private TextView loginButton; // 登录按钮
    private TextView normalLoginButton; // 普通登录
    private TextView hintText; // 提示信息

    private ThirdPartyLoginHelper thirdPartyLogin;
    private ImageView cleanInputIcon; // 清除输入框图标

    private RelativeLayout weiboLoginLayout; // 微博登录容器
    private RelativeLayout wechatLoginLayout; // 微信登录容器
    private RelativeLayout qqLoginLayout; // QQ登录容器
    private RelativeLayout containerLayout;// 根容器
    /**
     * Its visibility, set once in init, acts as the mode flag. The watchers, checkLoginInput and
     * checkGetCodeInput read it to decide whether the picture code is required.
     */
    private LinearLayout checkCodeContainer;
    /**
     * Assigned only in the festival branch of init, so it stays null outside those periods.
     */
    private SecurityCodeView securityCodeView;

    /**
     * Source tag read from the "arg_from" extra. It is forwarded to the register, normal-login and
     * QQ web screens and selects the destination in navigateAfterLogin. The empty default falls
     * into that method's default branch, which reports 16 and closes.
     */
    public String fromSource = ""; // 来源
    /**
     * Read from "arg_data_gather" and combined with fromSource by
     * ConciseLoginFragment.resolveLogTrigger for the "log_trigger" value in every tracking event
     * this screen sends.
     */
    private String dataGather = "";// 数据统计
    /**
     * The watchers store the raw text as the user types. The validators overwrite these three
     * fields with trimmed text just before a request, so the request always uses the trimmed
     * values.
     */
    private String phone = "";
    private String verifyCode = "";
    private String checkCode = "";

    // 获取验证码倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 999) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "剩余 59s" and the last tick under
            // one second would show 0.
            int seconds = (int) (millisUntilFinished / 1000);
            // Clickable is set again on every tick so the button stays locked for the whole
            // countdown, even if something else re-enables it.
            getCodeButton.setClickable(false);
            getCodeButton.setText("剩余 " + seconds + "s");
        }

        @Override
        public void onFinish() {
            // Restores the normal colour and re-enables clicks. This undoes the grey colour and
            // lock applied in callBack when the countdown started.
            getCodeButton.setTextColor(Color.parseColor("#FF5310"));
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }
    };

    /**
     * Receives the reply to AccountApi.login. On success it copies the user fields from "entry"
     * into the UserBean singleton and navigates. On failure it restores the form and shows the
     * server message.
     */
    private HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void onSuccess(JSONObject responses) {
            // The reply object is turned back into text and parsed again, so the parse below
            // always works on a fresh copy of the reply.
            String response = responses.toString().trim();
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null && !jsonObject.isNull("entry")) {
                        String entry = jsonObject.optString("entry");
                        // optString returns the JSON text of a nested object as well as a plain
                        // string, so "entry" parses here whether the server sends it as an object
                        // or as a string holding JSON.
                        JSONObject userObject = new JSONObject(entry);
                        if (userObject != null) {
                            // The shared singleton is updated in place. Only keys present and
                            // non-null in the reply are written, so a missing key leaves the value
                            // from any earlier session in place.
                            UserBean user = UserBean.getInstance();
                            if (!userObject.isNull("uid")) {
                                user.setUid(userObject.optString("uid"));
                            }
                            if (!userObject.isNull("token")) {
                                user.setToken(userObject.optString("token"));
                            }
                            if (!userObject.isNull("username")) {
                                user.setUserName(userObject.optString("username"));
                            }
                            if (!userObject.isNull("mobile")) {
                                // The mobile arrives encoded. The encoded form is kept as it is,
                                // and the form decoded by StringCodec.decodeWrapped is what
                                // getMobile returns to navigateAfterLogin, onResume and the rest
                                // of the app.
                                String encryptMobile = userObject.optString("mobile");
                                if (!TextUtils.isEmpty(encryptMobile)) {
                                    user.setEncryptMobile(encryptMobile);
                                    user.setMobile(StringCodec.decodeWrapped(encryptMobile));
                                }
                            }
                            if (!userObject.isNull("headurl")) {
                                user.setIcon(userObject.optString("headurl"));
                            }
                            // The member flag is true only when that field is exactly the text
                            // "true". A missing or null field gives optString's empty result and
                            // therefore false.
                            user.setMember("true".equals(userObject.optString("91")));
                            if (user != null) {
                                // Persists the user and pushes it to the session manager before
                                // navigating, so any screen started by navigateAfterLogin already
                                // sees the logged-in user.
                                UserBean.saveOrUpdata(user);
                                UserSessionManager.getInstance().updateUser(user);
                            }

                            if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                            }
                            // Uses the fromSource given at launch, not a tag from the reply, to
                            // choose where to go next.
                            navigateAfterLogin(fromSource, user);
                        }
                    }
                } catch (JSONException e1) {
                    // A malformed reply is only printed. No notice is shown and no navigation
                    // happens.
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public boolean onFailure(String errCode, String responses) {
            // The form is shown again first, whatever the body turns out to be, so the user can
            // retry.
            loadLayout.showContent();
            boolean isParseJson = false;
            // An empty body skips all parsing and returns false.
            if (!TextUtils.isEmpty(responses)) {
                try {
                    JSONObject jsonObject = new JSONObject(responses);
                    // A server "msg" is shown as the error notice. If the body is not JSON, the
                    // raw body is shown instead. Returning true when one of these was shown tells
                    // the caller the error has already been shown.
                    if (jsonObject != null && !jsonObject.isNull("msg")) {
                        String msg = jsonObject.optString("msg");
                        NoticeTool.showNotice(FastLoginActivity.this, hintText, msg, NoticeType.ERR);
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(responses)) {
                        NoticeTool.showNotice(FastLoginActivity.this, hintText, responses, NoticeType.ERR);
                    }
                }
                isParseJson = true;
            }
            return isParseJson;
        }
    };

    /**
     * A six-character code generated when the activity is created. Festival mode draws it on
     * securityCodeView, and the validators compare the typed picture code to it without regard to
     * case.
     */
    private String randomCode = StringUtils.randomString(6);

    @Override
    protected int getRootLayoutId() {
        return R.layout.mine_activity_fast_login;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // Both extras are optional. When absent, fromSource and dataGather keep their empty
        // defaults.
        Intent i = getIntent();
        if (i != null && i.hasExtra("arg_from")) {
            fromSource = i.getStringExtra("arg_from");
        }

        if (i != null && i.hasExtra("arg_data_gather")) {
            dataGather = i.getStringExtra("arg_data_gather");
        }

        // Created before any click so that the Weibo and WeChat buttons and onActivityResult can
        // all use the same helper.
        thirdPartyLogin = new ThirdPartyLoginHelper(this, ThirdPartyLoginHelper.ActionType.THIRD_PARTY_LOGIN);
        // dp 转 px
        verticalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, this.getResources()
                        .getDisplayMetrics()
        );
        // Both paddings are dp converted to pixels and truncated by the cast. At a density of 2.0
        // the vertical one set just above becomes 30 px and this one 24 px.
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, this.getResources()
                        .getDisplayMetrics()
        );
        ((TextView) findViewById(R.id.tv_title)).setText("验证码快捷登录");
        // The title bar's right button is used as the register entry. Its clicks, like the others
        // registered with this, are handled in onClick.
        TextView rightText = (TextView) findViewById(R.id.rightButton);
        rightText.setTextColor(Color.parseColor("#3C6598"));
        rightText.setText("注册");
        rightText.setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        getCodeButton = (TextView) findViewById(R.id.buttonGetCode);
        getCodeButton.setOnClickListener(this);
        loginButton = (TextView) findViewById(R.id.buttonLogin);
        loginButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneEdit.setOnFocusChangeListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
        verifyCodeEdit.setOnFocusChangeListener(this);
        checkCodeEdit = (EditText) findViewById(R.id.et_checkcode);
        checkCodeEdit.setOnFocusChangeListener(this);
        cleanInputIcon = (ImageView) findViewById(R.id.iv_clean_input);
        cleanInputIcon.setOnClickListener(this);

        userLayout = (LinearLayout) findViewById(R.id.ll_user);
        checkCodeContainer = (LinearLayout) findViewById(R.id.ll_check_code_layout);
        LinearLayout bottomWrapper = (LinearLayout) findViewById(R.id.bottom);
        // Logs the period so the festival branch below can be checked in debug output.
        Logger.debug(" time " + TimeUtils.getCurrentPeriod());
        // In the two festival periods the bottom section is hidden and the picture-code row is
        // shown. Otherwise it is the other way round. Every later rule that reads
        // checkCodeContainer depends on this choice.
        if (TimeUtils.TimeEnum.SPRING_FESTIVAL.equals(TimeUtils.getCurrentPeriod()) || TimeUtils.TimeEnum.LANTERN_FESTIVAL.equals(TimeUtils.getCurrentPeriod())) {
            bottomWrapper.setVisibility(View.GONE);
            checkCodeContainer.setVisibility(View.VISIBLE);
            securityCodeView = (SecurityCodeView) findViewById(R.id.securityCode);
            // setVerifyCode only stores the text, and refresh is called after it to draw the new
            // code.
            securityCodeView.setVerifyCode(randomCode);
            securityCodeView.refresh();
            securityCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picture code is drawn only once the phone number passes
                    // checkPhoneInput. Tapping with an empty or wrong-length number shows the
                    // phone notice and keeps the old code.
                    if (checkPhoneInput()) {
                        randomCode = StringUtils.randomString(6);
                        securityCodeView.setVerifyCode(randomCode);
                        securityCodeView.refresh();
                    }
                }
            });
        } else {
            // Outside the festival periods no picture code is needed, so the flow is phone plus
            // verification code only.
            bottomWrapper.setVisibility(View.VISIBLE);
            checkCodeContainer.setVisibility(View.GONE);
        }
        checkCodeLayout = (LinearLayout) findViewById(R.id.ll_check_code);
        codeLayout = (LinearLayout) findViewById(R.id.ll_code);
        userIcon = (ImageView) findViewById(R.id.iv_usr_icon);
        checkCodeIcon = (ImageView) findViewById(R.id.iv_check_code_icon);
        codeIcon = (ImageView) findViewById(R.id.iv_code_icon);

        usernameLayout = (RelativeLayout) findViewById(R.id.rl_username);
        checkCodeBg = (LinearLayout) findViewById(R.id.ll_checkcode);
        verifyCodeBg = (LinearLayout) findViewById(R.id.ll_verifyCode_bg);

        normalLoginButton = (TextView) findViewById(R.id.buttonNormalLogin);
        normalLoginButton.setOnClickListener(this);
        // A framework-id TextView used as the shared notice area. NoticeTool writes errors and
        // successes into it, and the phone and code watchers hide it as soon as the user edits.
        hintText = (TextView) findViewById(android.R.id.hint);

        weiboLoginLayout = (RelativeLayout) findViewById(R.id.rl_weiboLogin);
        weiboLoginLayout.setOnClickListener(this);
        wechatLoginLayout = (RelativeLayout) findViewById(R.id.rl_wechatLogin);
        wechatLoginLayout.setOnClickListener(this);
        qqLoginLayout = (RelativeLayout) findViewById(R.id.rl_qqLogin);
        qqLoginLayout.setOnClickListener(this);

        // Enables the buttons from the phone text. This is only a visual hint, because the click
        // handlers still run the full validators.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone number clears a notice still on display.
                if (hintText.getVisibility() == View.VISIBLE) {
                    hintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed. checkGetCodeInput and checkLoginInput replace it with the
                // trimmed text before it is sent.
                phone = s.toString();
                if (TextUtils.isEmpty(phone)) {
                    cleanInputIcon.setVisibility(View.GONE);
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
                } else {
                    cleanInputIcon.setVisibility(View.VISIBLE);
                    // In festival mode the get-code button also needs a picture code. The login
                    // button ends up following whether verifyCode is filled, because the second
                    // check runs after the first.
                    if (checkCodeContainer.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(checkCode)) {
                            getCodeButton.setEnabled(false);
                            loginButton.setEnabled(false);
                        } else {
                            getCodeButton.setEnabled(true);
                        }

                        if (TextUtils.isEmpty(verifyCode)) {
                            loginButton.setEnabled(false);
                        } else {
                            loginButton.setEnabled(true);
                        }
                    } else {
                        // Without a picture code, a non-empty phone is enough to ask for a code,
                        // and login also needs the verification code.
                        getCodeButton.setEnabled(true);
                        if (TextUtils.isEmpty(verifyCode)) {
                            loginButton.setEnabled(false);
                        } else {
                            loginButton.setEnabled(true);
                        }
                    }
                }

            }
        });

        // Same role as the phone watcher, keyed on the picture code. It is only active in festival
        // mode, since the field is hidden otherwise.
        checkCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed here, unlike phone and verifyCode, so spaces alone count as empty and
                // keep the get-code button disabled.
                checkCode = s.toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        getCodeButton.setEnabled(false);
                        loginButton.setEnabled(false);
                    } else {
                        getCodeButton.setEnabled(true);
                    }
                    if (TextUtils.isEmpty(verifyCode)) {
                        loginButton.setEnabled(false);
                    } else {
                        loginButton.setEnabled(true);
                    }
                }
            }
        });

        // Enables login from the verification code together with the phone and, in festival mode,
        // the picture code.
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hintText.getVisibility() == View.VISIBLE) {
                    hintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCode = s.toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    loginButton.setEnabled(false);
                } else {
                    // Example: in festival mode with phone "13800138000" and an empty picture
                    // code, typing "1234" here still leaves login disabled until the picture code
                    // is filled.
                    if (checkCodeContainer.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode)) {
                            loginButton.setEnabled(true);
                        } else {
                            loginButton.setEnabled(false);
                        }
                    } else if (TextUtils.isEmpty(phone)) {
                        loginButton.setEnabled(false);
                    } else {
                        loginButton.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 is used by the register, QQ web and normal-login screens launched from
        // onClick. Any other request code is treated as a Weibo result and passed to the helper.
        if (requestCode == 256) {
            // When the child screen reports 16, this screen reports 257 to its own caller and
            // closes after 500 ms. This is skipped if it is already finishing.
            if (resultCode == 16 && !isFinishing()) {
                setResult(257);
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500L);
            }
        } else if (thirdPartyLogin != null) {
            thirdPartyLogin.onActivityResult(requestCode, resultCode, data, ThirdPartyLoginHelper.Platform.WEIBO);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the id switch below handles this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.backButton: {// 返回
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());
                finish();
            }
            break;
            case R.id.rightButton: {// 注册
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());
                // The source tag is passed on so the register screen can route the same way. Its
                // result returns through onActivityResult with request code 256.
                Intent intent = new Intent(this, RegistActivity.class);
                intent.putExtra("arg_from", fromSource);
                startActivityForResult(intent, 256);
            }
            break;
            case R.id.iv_clean_input: {
                if (phoneEdit != null) {
                    phoneEdit.setText("");
                    phoneEdit.requestFocus();
                }
            }
            break;
            case R.id.buttonGetCode: {// 获取验证码
                // Nothing is sent until the phone, and in festival mode the picture code, pass
                // validation. The countdown starts only later, in callBack's "tag" branch, once a
                // reply with an "entry" arrives.
                if (checkGetCodeInput()) {
                    // The phone is encoded with StringCodec.encodeWrapped before sending, the same
                    // encoding used for the login parameters.
                    AccountApi.sendVerifyCode(this, StringCodec.encodeWrapped(phone), "0");
                }
            }
            break;
            case R.id.buttonLogin: { // 登录
                if (checkLoginInput()) {
                    // Loading is shown before the request. loginCallback's onFailure shows the
                    // content again, and navigateAfterLogin's default branch shows it before
                    // closing.
                    loadLayout.showLoading();
                    Map<String, String> params = new HashMap<String, String>();
                    // Encoded once and reused as the "tel" value in the tracking event below. The
                    // verification code is sent as typed, after trimming.
                    String encryptMob = StringCodec.encodeWrapped(phone);
                    params.put("mobile", encryptMob);
                    params.put("code", verifyCode);
                    AccountApi.login(this, hintText, params, loginCallback);
                    KeyboardUtil.hideSoftInput(this, loginButton.getWindowToken()); // 隐藏软键盘
                    // 数据记录
                    Map<String, String> event_params = new HashMap<String, String>();
                    event_params.put("tel", encryptMob);
                    event_params.put("type", "手机号");
                    // The tracking event is sent as soon as the request is made, before its reply,
                    // so it records attempts rather than successful logins.
                    event_params
                            .put("log_trigger", ConciseLoginFragment.resolveLogTrigger(fromSource, dataGather));
                    EventTracker.track(FastLoginActivity.this,
                            event_params);
                }
            }
            break;
            case R.id.rl_weiboLogin: { // 微博登录
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());// 隐藏软键盘
                // The Weibo result comes back through onActivityResult's helper branch, and the
                // user data reaches callBack's "author" branches.
                thirdPartyLogin.loginByWeibo(this);
            }
            break;
            case R.id.rl_wechatLogin: { // 微信登录
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());
                // The source tag is given to the WeChat login. callBack's three-value "wechat"
                // branch receives the resulting user.
                thirdPartyLogin.loginByWechat(this, fromSource);
            }
            break;
            case R.id.rl_qqLogin: { // QQ登录
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());// 隐藏软键盘
                // QQ authorization runs in the in-app web view. The redirect address built by
                // ThirdPartyLoginHelper.buildRedirectUri is appended as the last query parameter,
                // and the result returns with request code 256.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "授权登录");
                intent.putExtra("come_from", fromSource);
                StringBuilder sBuilder = new StringBuilder();
                sBuilder.append("https://graph.qq.com/oauth/show?which=Login&display=pc&response_type=code&client_id=YOUR_QQ_APP_ID&redirect_uri=");
                sBuilder.append(ThirdPartyLoginHelper.buildRedirectUri(this, "1", "0", ""));
                intent.putExtra("url", sBuilder.toString());
                startActivityForResult(intent, 256);
            }
            break;
            case R.id.buttonNormalLogin: { // 普通登录
                KeyboardUtil.hideSoftInput(this, getWindow()
                        .getDecorView().getWindowToken());
                // Opens the normal login screen with the same source tag. If it reports 16,
                // onActivityResult closes this screen too.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("arg_from", fromSource);
                startActivityForResult(intent, 256);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching getCodeButton after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the highlight, and losing focus is ignored. Each input maps
        // to one selectLoginTab case: phone 1, picture code 2, verification code 3.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.et_phone:
                    selectLoginTab(1);
                    break;
                case R.id.et_checkcode:
                    selectLoginTab(2);
                    break;
                case R.id.et_verifycode:
                    selectLoginTab(3);
                    break;
            }
        }
    }

    /**
     * Redraws the three input rows so the focused one is highlighted and the others use their
     * plain backgrounds. In cases 2 and 3 the phone icon also shows whether the number has 11
     * characters.
     */
    private void selectLoginTab(int type) {
        hintText.setVisibility(View.GONE);
        // All icons are reset to their normal state first, so only the case below needs to set the
        // highlighted one.
        userIcon.setImageResource(R.mipmap.ic_enroll_look_left_normal_phone);
        checkCodeIcon.setImageResource(R.mipmap.ic_enroll_look_left_normal_code);
        codeIcon.setImageResource(R.mipmap.ic_enroll_look_left_normal_code);

        switch (type) {
            case 1: {
                userIcon.setImageResource(R.mipmap.ic_enroll_look_left_select_phone);
                userLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                usernameLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                checkCodeLayout.setBackgroundResource(R.drawable.mine_c_lb);
                checkCodeBg.setBackgroundResource(R.drawable.mine_c_rb);
                codeLayout.setBackgroundResource(R.drawable.mine_lb);
                verifyCodeBg.setBackgroundResource(R.drawable.mine_rb);
                // This local shadows the phone field and does not update it. It is only used to
                // move the cursor to the end of the existing number.
                String phone = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    phoneEdit.setSelection(phone.length());
                }
            }
            break;
            case 2: {
                String phone = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // The icon is judged on the trimmed length alone. "13800138000" shows the
                    // correct mark and "1380013" the error mark, and an empty phone keeps the
                    // normal icon set above.
                    if (phone.length() == 11) {
                        userIcon.setImageResource(R.mipmap.mine_input_correct);
                    } else {
                        userIcon.setImageResource(R.mipmap.mine_input_err);
                    }
                }
                checkCodeLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                checkCodeIcon.setImageResource(R.mipmap.ic_enroll_look_left_select_code);
                checkCodeBg.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                userLayout.setBackgroundResource(R.drawable.mine_lt);
                usernameLayout.setBackgroundResource(R.drawable.mine_rt);
                codeLayout.setBackgroundResource(R.drawable.mine_lb);
                verifyCodeBg.setBackgroundResource(R.drawable.mine_rb);
            }
            break;
            case 3: {
                codeLayout.setBackgroundResource(R.drawable.shape_login_selected_bgl);
                verifyCodeBg.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                codeIcon.setImageResource(R.mipmap.ic_enroll_look_left_select_code);
                userLayout.setBackgroundResource(R.drawable.mine_lt);
                usernameLayout.setBackgroundResource(R.drawable.mine_rt);
                checkCodeLayout.setBackgroundResource(R.drawable.mine_c_lp);
                checkCodeBg.setBackgroundResource(R.drawable.mine_c_rt);
                String phone = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11) {
                        userIcon.setImageResource(R.mipmap.mine_input_correct);
                    } else {
                        userIcon.setImageResource(R.mipmap.mine_input_err);
                    }
                }
                String code = verifyCodeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    verifyCodeEdit.setSelection(code.length());
                }
            }
            break;

            default:
                break;
        }
        // Setting a background resource can replace a view's padding with the drawable's own, so
        // the computed pixel padding is applied again after every change above.
        checkCodeLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        userLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        codeLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MINE_FAST_LOGIN.tagName;
    }

    /**
     * Starts the chat login when the user has a mobile number, maps the source tag to a
     * destination and acts on it. In all branches except 8 it then closes this screen after a
     * delay.
     */
    private void navigateAfterLogin(String from, UserBean user) {
        // Chat is started only when the saved user has a decoded mobile. The device id and the
        // three fixed strings are passed to ChatUtil.login as they stand.
        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            ChatService2.initialize();
            ChatUtil.prepareLogin(this.getApplicationContext());
            ChatUtil.login(this.getApplicationContext(), user.getUid(), DeviceUtils.getDeviceId(this.getApplicationContext()), "2", "1", "1");
            ChatUtil.onLoggedIn(this.getApplicationContext());
        }
        try {
            int dest = -1;
            // Maps each known source tag to a destination number. Any other tag, including the
            // empty default, keeps -1 and reaches the default branch below.
            switch (from) {
                case "tag_from_collect":
                    dest = 0;
                    break;
                case "tag_from_comment":
                    dest = 1;
                    break;
                case "tag_from_cardholder":
                    dest = 2;
                    break;
                case "tag_from_third_part":
                    dest = 3;
                    break;
                case "tag_from_car_home":
                    dest = 4;
                    break;
                case "tag_from_webView":
                    dest = 5;
                    break;
                case "tag_from_search_house":
                    dest = 6;
                    break;
                case "tag_source_home_activity":
                    dest = 7;
                    break;
                case "tag_source_annual_meeting":
                    dest = 8;
                    break;
                default:
                    break;
            }
            switch (dest) {
                case 0: {
                    Intent i = new Intent(this, CollectActivity.class);
                    startActivity(i);
                }
                break;
                case 1: {
                    Intent intent = new Intent(this, MyCommentActivity.class);
                    startActivity(intent);
                }
                break;
                case 2: {
                    Intent intent = new Intent(this, CardHolderActivity.class);
                    startActivity(intent);
                }
                break;
                case 3: {
                    Intent j = new Intent(this, MainActivity.class);
                    startActivity(j);
                }
                break;
                case 4: {
                    Intent k = new Intent(this, LookFindHouseActivity.class);
                    startActivity(k);
                }
                break;
                case 5: {
                    // A login started from a web view only reports 257 to the caller, and the
                    // delayed finish below closes the screen.
                    setResult(257);
                }
                break;
                // For the house-search source nothing is started, and the delayed finish below is
                // the only action.
                case 6:
                    break;
                case 7: {
                    Intent intent = getIntent();
                    // The URL passed in "bundle_extra" is opened, with the extra flag when
                    // UrlOpenUtil judges it internal, and then the screen closes. With no URL this
                    // branch does nothing, and the delayed finish still closes the screen.
                    if (intent != null && intent.hasExtra("bundle_extra")) {
                        String url = intent.getStringExtra("bundle_extra");
                        if (!TextUtils.isEmpty(url)) {
                            if (UrlOpenUtil.isInternalUrl(this, url)) {
                                UrlOpenUtil.openUrl(this, url, true);
                            } else {
                                UrlOpenUtil.openUrl(this, url);
                            }
                            finish();
                        }
                    }
                }
                break;
                case 8:
                    // The annual-meeting source first asks the server for permission. Every
                    // outcome reports 16 and closes, and only success also opens the party screen.
                    // The other two outcomes show a toast.
                    AccountApi.checkAnnualMeetingPermission(this, new AccountApi.AccountApiListener() {
                        @Override
                        public void success() {
                            startActivity(new Intent(FastLoginActivity.this, EveningPartyActivity.class));
                            setResult(16);
                            finish();
                        }

                        @Override
                        public void networkFailure() {
                            setResult(16);
                            ToastUtil.getInstance().show(FastLoginActivity.this, R.string.network_fails);
                            finish();
                        }

                        @Override
                        public void failure() {
                            setResult(16);
                            ToastUtil.getInstance().show(FastLoginActivity.this, R.string.annual_meeting_no_permission);
                            finish();
                        }
                    });
                    // Returning here skips the delayed finish, so this screen stays open until the
                    // permission listener answers.
                    return;
                default:
                    // Unknown sources report 16, show the form again and close at once.
                    setResult(16);
                    loadLayout.showContentAndShow(containerLayout);
                    finish();
                    break;
            }
        } catch (Exception e2) {
            // An exception while routing is only printed, and the delayed finish below still runs.
            e2.printStackTrace();
        }
        // This runs for every branch except 8, even when a branch above already called finish() or
        // started another screen, so the activity closes about 500 ms after login. Branch 8
        // returns early and closes from its listener, which may fire after this delay.
        HandlerUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    /**
     * 登录输入校验
     *
     * @return true 合法, false非法
     */
    private boolean checkLoginInput() {
        // Checks in a fixed order and shows only the first problem: phone empty, phone not 11
        // characters, then in festival mode picture code empty or wrong, then verification code
        // empty. It returns true only when every step passes.
        boolean flag = false;
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NoticeTool.showNotice(this, hintText, "请输入手机号", NoticeType.ERR);
        } else if (phone.length() != 11) {
            NoticeTool.showNotice(FastLoginActivity.this, hintText, getResources()
                    .getString(R.string.p_center_phone_notice),
                    NoticeType.ERR);
        } else if (checkCodeContainer.getVisibility() == View.VISIBLE) {
            // The picture code is read fresh from the field and stored trimmed, replacing what the
            // watcher saved.
            checkCode = checkCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(checkCode)) {
                NoticeTool.showNotice(FastLoginActivity.this, hintText,
                        getResources().getString(R.string.mine_center_check_notice), NoticeType.ERR);
            } else if (!checkCode.equalsIgnoreCase(randomCode)) {
                // The comparison ignores case, so if randomCode were "Ab12Cd", typing "AB12CD"
                // would pass, while any other text shows the mismatch notice.
                NoticeTool.showNotice(FastLoginActivity.this, hintText,
                        getResources().getString(R.string.mine_center_check_err_notice), NoticeType.ERR);
            } else {
                verifyCode = verifyCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    NoticeTool.showNotice(this, hintText, "请输入验证码", NoticeType.ERR);
                } else {
                    flag = true;
                }
            }
        } else {
            // Outside festival mode, a non-empty trimmed verification code completes the check.
            verifyCode = verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                NoticeTool.showNotice(this, hintText, "请输入验证码", NoticeType.ERR);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取验证码前的输入校验
     *
     * @return true 合法, false非法
     */
    private boolean checkGetCodeInput() {
        // Same phone and picture-code checks as checkLoginInput, but it does not look at the
        // verification code, since that code is what is being requested.
        boolean flag = false;
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NoticeTool.showNotice(FastLoginActivity.this, hintText, "请输入手机号", NoticeType.ERR);
        } else if (phone.length() != 11) {
            NoticeTool.showNotice(FastLoginActivity.this, hintText, getResources()
                    .getString(R.string.p_center_phone_notice),
                    NoticeType.ERR);
        } else if (checkCodeContainer.getVisibility() == View.VISIBLE) {
            checkCode = checkCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(checkCode)) {
                NoticeTool.showNotice(FastLoginActivity.this, hintText,
                        getResources().getString(R.string.mine_center_check_notice), NoticeType.ERR);
            } else if (!checkCode.equalsIgnoreCase(randomCode)) {
                NoticeTool.showNotice(FastLoginActivity.this, hintText,
                        getResources().getString(R.string.mine_center_check_err_notice), NoticeType.ERR);
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 手机号校验
     *
     * @return true 合法, false非法
     */
    private boolean checkPhoneInput() {
        // Checks only that the trimmed phone is non-empty and 11 characters long, showing the
        // matching notice otherwise. It gates redrawing the picture code.
        boolean flag = false;
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            NoticeTool.showNotice(FastLoginActivity.this, hintText, "请输入手机号", NoticeType.ERR);
        } else if (phone.length() != 11) {
            NoticeTool.showNotice(FastLoginActivity.this, hintText, getResources()
                    .getString(R.string.p_center_phone_notice),
                    NoticeType.ERR);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void callBack(Object... values) {
        // The number of values decides how they are read. With two values, index 0 is the reply
        // text and index 1 a tag. With three values, index 1 is a tag and index 2 names the
        // source.
        if (values.length == 2) {
            String strParams = values[1].toString().trim();
            String strResult = values[0].toString().trim();
            // A "tag" reply answers the code request. Its "entry" text is shown as a success
            // notice, and the get-code button is greyed and locked while the countdown runs.
            if ("tag".equals(strParams)) {
                if (!TextUtils.isEmpty(strResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String entry = jsonObject.optString("entry");
                            NoticeTool.showNotice(FastLoginActivity.this, hintText, entry, NoticeType.CORRECT);
                            // The button is locked here as well as in onTick, so it cannot be
                            // clicked in the gap before the first tick.
                            if (countDownTimer != null) {
                                getCodeButton.setClickable(false);
                                getCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
                                countDownTimer.start();
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if ("author".equals(strParams)) {
                // An "author" reply carries the Weibo login user and is applied to the singleton
                // the same way as in loginCallback.
                if (!TextUtils.isEmpty(strResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String entry = jsonObject.optString("entry");
                            JSONObject user = new JSONObject(entry);
                            if (user != null) {
                                UserBean newUser = UserBean.getInstance();
                                // As in loginCallback, only keys present in the reply overwrite
                                // the shared user.
                                if (!user.isNull("bindlist")) {
                                }
                                if (!user.isNull("uid")) {
                                    newUser.setUid(user.optString("uid"));
                                }
                                if (!user.isNull("token")) {
                                    newUser.setToken(user.optString("token"));
                                }
                                if (!user.isNull("username")) {
                                    newUser.setUserName(user.optString("username"));
                                }
                                if (!user.isNull("mobile")) {
                                    String mob = user.optString("mobile");
                                    if (!TextUtils.isEmpty(mob)) {
                                        newUser.setEncryptMobile(mob);
                                        newUser.setMobile(StringCodec.decodeWrapped(mob));
                                    }
                                }
                                if (!user.isNull("headurl")) {
                                    newUser.setIcon(user.optString("headurl"));
                                }
                                if (newUser != null) {
                                    UserBean.saveOrUpdata(newUser);
                                    UserSessionManager.getInstance().updateUser(newUser);
                                }

                                if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                }
                                // A user without a mobile is sent to bind one. Otherwise
                                // navigation proceeds as for a phone login, and this screen closes
                                // in both cases.
                                if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                    // 绑定手机号
                                    ThirdPartyLoginHelper.bindMobile((Context) this,
                                            "arg_source_wb");
                                } else {
                                    navigateAfterLogin(fromSource, newUser);
                                }
                                // This closes the screen at once, in addition to the delayed
                                // finish that navigateAfterLogin may already have scheduled.
                                finish();
                            }
                        }
                        // 微博
                        Map<String, String> params = new HashMap<String, String>();
                        // The tracking event is sent whenever the reply parses as JSON, even if it
                        // had no "entry".
                        params.put("type", "微博");
                        params.put("log_trigger",
                                ConciseLoginFragment.resolveLogTrigger(fromSource, dataGather));
                        EventTracker.track(this,
                                params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (values.length == 3) {
            // The three-value form comes from the WeChat and authorization paths, and the source
            // name in index 2 picks the branch.
            String strResult = values[0].toString().trim();
            String strParams = values[1].toString().trim();
            String strSource = values[2].toString().trim();
            // For WeChat, the tag in index 1 is used as the source for navigation, while binding a
            // mobile uses the fromSource from launch.
            if ("wechat".equals(strSource)) {
                if (!TextUtils.isEmpty(strResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String entry = jsonObject.optString("entry");
                            JSONObject user = new JSONObject(entry);
                            if (user != null) {
                                UserBean newUser = UserBean.getInstance();
                                if (!user.isNull("bindlist")) {
                                }
                                if (!user.isNull("uid")) {
                                    newUser.setUid(user.optString("uid"));
                                }
                                if (!user.isNull("token")) {
                                    newUser.setToken(user.optString("token"));
                                }
                                if (!user.isNull("username")) {
                                    newUser.setUserName(user.optString("username"));
                                }
                                if (!user.isNull("mobile")) {
                                    String mob = user.optString("mobile");
                                    if (!TextUtils.isEmpty(mob)) {
                                        newUser.setEncryptMobile(mob);
                                        newUser.setMobile(StringCodec.decodeWrapped(mob));
                                    }
                                }
                                if (!user.isNull("headurl")) {
                                    newUser.setIcon(user.optString("headurl"));
                                }
                                if (newUser != null) {
                                    UserBean.saveOrUpdata(newUser);
                                    UserSessionManager.getInstance().updateUser(newUser);
                                }
                                if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                }
                                if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                    // 绑定手机号
                                    ThirdPartyLoginHelper.bindMobileWithSource(this,
                                            "arg_source_wb", fromSource);
                                } else {
                                    // Example: if strParams is "tag_from_collect", CollectActivity
                                    // opens after login, whatever tag this screen was launched
                                    // with.
                                    navigateAfterLogin(strParams, newUser);
                                }
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("author".equals(strSource)) {
                // Here the roles are reversed from the WeChat branch: binding uses the tag in
                // index 1 and navigation uses fromSource. A tracking event is sent after parsing,
                // as in the two-value form.
                if (!TextUtils.isEmpty(strResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strResult);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String entry = jsonObject.optString("entry");
                            JSONObject user = new JSONObject(entry);
                            if (user != null) {
                                UserBean newUser = UserBean.getInstance();
                                if (!user.isNull("bindlist")) {
                                }
                                if (!user.isNull("uid")) {
                                    newUser.setUid(user.optString("uid"));
                                }
                                if (!user.isNull("token")) {
                                    newUser.setToken(user.optString("token"));
                                }
                                if (!user.isNull("username")) {
                                    newUser.setUserName(user.optString("username"));
                                }
                                if (!user.isNull("mobile")) {
                                    String mob = user.optString("mobile");
                                    if (!TextUtils.isEmpty(mob)) {
                                        newUser.setEncryptMobile(mob);
                                        newUser.setMobile(StringCodec.decodeWrapped(mob));
                                    }
                                }
                                if (!user.isNull("headurl")) {
                                    newUser.setIcon(user.optString("headurl"));
                                }
                                if (newUser != null) {
                                    UserBean.saveOrUpdata(newUser);
                                    UserSessionManager.getInstance().updateUser(newUser);
                                }
                                if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                }
                                if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
                                    // 绑定手机号
                                    ThirdPartyLoginHelper.bindMobileWithSource(this,
                                            "arg_source_wb", strParams);
                                } else {
                                    navigateAfterLogin(fromSource, newUser);
                                }
                                finish();
                            }
                        }
                        // 微博
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("type", "微博");
                        params.put("log_trigger",
                                ConciseLoginFragment.resolveLogTrigger(fromSource, dataGather));
                        EventTracker.track(this,
                                params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen when the user is already logged in, for example after a login
        // finished on a child screen, closes it.
        if (!isFinishing() && UserBean.getInstance().isLogin()) {// 已经登录了
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any saved mobile closes the screen with 16. This includes the first resume if the
        // singleton already held a mobile when the activity opened.
        if (!TextUtils.isEmpty(UserBean.getInstance().getMobile())) {
            setResult(16);
            finish();
        }
    }
}
