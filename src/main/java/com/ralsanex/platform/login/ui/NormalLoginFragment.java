/*
 * Runs phone-and-password login inside LoginActivity's login container. Text watchers keep trimmed
 * copies of the phone, password and picture code, and enable the login button only when every
 * field currently required has text; the picture code counts only while its row is visible. A
 * login click re-checks the fields and calls the presenter. Its callbacks end the loading layer
 * and then store the user and close the activity, show an error, or reveal the picture-code row
 * for the next attempt.
 */
package com.ralsanex.platform.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvotix.lib.util.PrefsUtil;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.forgetpassword.ui.ForgetPasswordActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.login.contract.LoginContract;
import com.ralsanex.platform.login.presenter.NormalLoginPresenter;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.share.TipStyler;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.view.ClearableEditText;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;

/**
 * 普通登录页面
 */
public class NormalLoginFragment extends BaseFragment implements View.OnClickListener, LoginContract.LoginView {

    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;
    @BindView(R.id.tv_err)
    TextView tvErr;
    @BindView(R.id.et_mobile)
    ClearableEditText etMobile;
    @BindView(R.id.et_pwd)
    ClearableEditText etPwd;
    @BindView(R.id.et_graph_code)
    EditText etGraphCode;
    @BindView(R.id.graphVerfyCode)
    SecurityCodeView graphVerfyCode;
    @BindView(R.id.ll_graph_code)
    LinearLayout llGraphCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    /**
     * Trimmed copies of the three inputs, written by the watchers, checkLoginInput and
     * checkMobile; the empty defaults make the emptiness checks treat untouched fields as blank.
     */
    private String mobile = "";
    private String password = "";
    private String graphCode = "";
    /**
     * Tip view looked up in the host activity by android.R.id.hint; checkMobile uses it to show
     * messages.
     */
    private TextView hintView;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * LoginActivity.showFragment reads this container id to place the fragment.
     */
    public NormalLoginFragment(){
        setContainerId(R.id.login_content);
    }

    /**
     * Protected, so a subclass can return another NormalLoginPresenter.
     */
    protected NormalLoginPresenter createPresenter() {
        return new NormalLoginPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_normal_login;
    }

    @Override
    protected void init() {
        setupListeners();
    }

    private void setupListeners() {
        hintView = (TextView) mActivity.findViewById(android.R.id.hint);
        graphVerfyCode.refresh();
        tvLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        graphVerfyCode.setOnClickListener(this);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hides the error text. The button is enabled only when the phone, the
                // password and, if the code row is visible, the picture code are all non-empty.
                // Example: phone "13800000000", password "abc" and a hidden row enable it; once
                // the row is visible and the code is blank, it is disabled.
                mobile = s.toString().trim();
                //手机号输入框无内容
                if (TextUtils.isEmpty(mobile)) {
                    showErrorTip(tvErr, "", false, false);
                } else {
                    //图形验证码显示
                    if (llGraphCode.getVisibility() == View.VISIBLE) {
                        if(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(graphCode)){
                            showErrorTip(tvErr, "", false, true);
                        } else{
                            showErrorTip(tvErr, "", false, false);
                        }
                    } else {
                        if(!TextUtils.isEmpty(password)){
                            showErrorTip(tvErr, "", false, true);
                        } else{
                            showErrorTip(tvErr, "", false, false);
                        }
                    }
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule seen from the password field: it needs the phone, plus the picture
                // code while its row is visible.
                password = s.toString().trim();
                //密码输入框无内容
                if (TextUtils.isEmpty(password)) {
                    showErrorTip(tvErr, "", false, false);
                } else {
                    //图形验证码显示
                    if (llGraphCode.getVisibility() == View.VISIBLE) {
                        if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(graphCode)){
                            showErrorTip(tvErr, "", false, true);
                        }else{
                            showErrorTip(tvErr, "", false, false);
                        }
                    } else {
                        if(!TextUtils.isEmpty(mobile)){
                            showErrorTip(tvErr, "", false, true);
                        }else{
                            showErrorTip(tvErr, "", false, false);
                        }
                    }
                }
            }
        });

        etGraphCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty code disables the button. A non-empty code enables it only if the phone
                // and password have text; otherwise the button's state is left as it was.
                graphCode = s.toString().trim();
                //图形验证码输入框无内容
                if (TextUtils.isEmpty(graphCode)) {
                    showErrorTip(tvErr, "", false, false);
                } else {
                    if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)){
                        showErrorTip(tvErr, "", false, true);
                    }
                }
            }
        });
    }

    /**
     * With isShow false, the placeholder goes INVISIBLE and the error text GONE. With isShow true,
     * the placeholder goes GONE and the error shows tips, or the phone-format message when tips is
     * empty. Both paths end by setting the login button's enabled state from isEnable.
     */
    private void showErrorTip(TextView tvErr, String tips, boolean isShow, boolean isEnable) {
        if (!isShow) {
            tvPlaceholder.setVisibility(View.INVISIBLE);
            tvErr.setVisibility(View.GONE);
            tvLogin.setEnabled(isEnable);
        } else {
            if (isShow) {
                tvPlaceholder.setVisibility(View.GONE);
                tvErr.setVisibility(View.VISIBLE);
                tvErr.setText(TextUtils.isEmpty(tips) ? getResources().getString(R.string.m_phone_format_err) : tips);
            }
            tvLogin.setEnabled(isEnable);
        }
    }

    /**
     * 验证输入框
     */
    private boolean checkLoginInput() {
        //验证手机号是否为空
        mobile = etMobile.getText().toString().trim();
        // Re-reads the fields instead of trusting the cached copies. It stops at the first empty
        // required field and disables the button; the picture code is required only while its row
        // is visible.
        if (TextUtils.isEmpty(mobile)) {
            tvLogin.setEnabled(false);
            return false;
        }

        password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            tvLogin.setEnabled(false);
            return false;
        }

        if (llGraphCode.getVisibility() == View.VISIBLE) {
            graphCode = etGraphCode.getText().toString().trim();
            if (TextUtils.isEmpty(graphCode)) {
                tvLogin.setEnabled(false);
                return false;
            }
        }

        return true;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转忘记密码
            case R.id.tv_forget_pwd:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            // 登录
            case R.id.tv_login:
                // Loading is shown before the presenter call, and each presenter callback hides
                // it. The picture code is sent only while its row is visible, otherwise null, even
                // if the hidden field has text.
                if (checkLoginInput()) {
                    loadLayout.showLoading();
                    // 隐藏键盘
                    KeyboardUtil.hideSoftInput(mContext, getActivity().getCurrentFocus().getWindowToken());
                    // 登陆接口调用
                    String code = etGraphCode.getText().toString().trim();
                    ((LoginContract.Presenter) getMvpPresenter()).login(mobile, password,llGraphCode.getVisibility()==View.VISIBLE ? code : null);
                }
                break;
            case R.id.graphVerfyCode:
                // A code request needs an 11-character phone and ClickThrottle's interval to have
                // passed, so repeated taps within that interval are ignored.
                if (checkMobile() && ClickThrottle.INSTANCE.isIntervalElapsed()) {
                    ((LoginContract.Presenter) getMvpPresenter()).requestGraphCode(mobile);
                }
                break;
        }
    }

    /**
     * 校验手机号是否输入合法
     *
     * @return true or false
     */
    private boolean checkMobile() {
        // Only emptiness and length are checked: "1380000000", with 10 characters, shows the
        // notice, while any 11 characters pass.
        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            TipStyler.showTip(mActivity, hintView, "请输入手机号", TipStyler.TipType.ERR);
            return false;
        } else if (mobile.length() != 11) {
            TipStyler.showTip(mActivity, hintView, this.getResources().getString(R.string.p_center_phone_notice), TipStyler.TipType.ERR);
            return false;
        }
        return true;
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Saves the user and writes login info to prefs with the app version and device id. It
        // then marks the user logged in and the login state changed, returns RESULT_OK to the
        // activity that started LoginActivity, and closes it.
        loadLayout.hideAll();
        UserManager.getInstance().saveUser(userBean);

        PrefsUtil.saveLoginInfo(LejuApplication.getInstance(),
                userBean.uid, LejuApplication.versionName, "2", "1", "1",
                DeviceUtils.getDeviceId(LejuApplication.getAppContext()));

        UserManager.getInstance().setLoggedIn(true);
        UserManager.getInstance().setLoginStateChanged(true); // 登录状态更改了
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        // With an empty message, only the loading layer is hidden; otherwise the message replaces
        // the placeholder and the button stays enabled for a retry.
        loadLayout.hideAll();
        if (!TextUtils.isEmpty(msg)) {
            showErrorTip(tvErr, msg, true, true);
        }
    }

    @Override
    public void showGraphCode(String jsToken) {
        loadLayout.hideAll();
        // Once the row is visible, the watchers and checkLoginInput require a picture code, and
        // the next login sends it.
        llGraphCode.setVisibility(View.VISIBLE);
        graphVerfyCode.setVerifyCode(jsToken);
        graphVerfyCode.refresh();
        graphVerfyCode.setClickable(true);
    }

    @Override
    public void showError(String msg) {
        // Only hides the loading layer; msg is not shown.
        loadLayout.hideAll();
    }
}
