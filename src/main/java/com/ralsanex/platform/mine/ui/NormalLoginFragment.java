/*
 * Drives a phone-and-password login form. Three TextWatchers installed in initView copy the
 * trimmed inputs into mobile, password and graphCode, and enable the login button only when every
 * required input is non-empty. The captcha input counts as required only while llGraphCode is
 * visible. setErrorState switches between the placeholder line and the error line and sets the
 * button's enabled state. Clicks routed through onClick do one of three things: re-check the
 * inputs with isInputValid before hiding the keyboard, redraw the captcha, or open the
 * forgot-password screen. initView dereferences the bound views, so it must run after onCreateView
 * has bound them, and onDestroyView releases them.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.forgetpassword.ui.ForgetPasswordActivity;
import com.ralsanex.platform.view.ClearableEditText;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;
import com.platform.lib.util.StringUtils2;

public class NormalLoginFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.tv_placeholder)
    TextView tvPlaceholder;           //展示错误信息状态设置

    @BindView(R.id.tv_err)
    TextView tvErr;                   //错误信息提示

    @BindView(R.id.et_mobile)
    ClearableEditText etMobile;       //输入框手机号

    @BindView(R.id.et_pwd)
    ClearableEditText etPwd;          //输入框密码

    @BindView(R.id.et_graph_code)
    EditText etGraphCode;             //输入框图形验证码

    @BindView(R.id.graph_verfy_code)
    SecurityCodeView graphVerfyCode;  //图形验证码

    @BindView(R.id.ll_graph_code)
    LinearLayout llGraphCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    /**
     * These hold the last trimmed value of each input. Each watcher writes its own field and reads
     * the other two, so the enable decision combines a fresh value with values cached from earlier
     * edits.
     */
    private String mobile = "";
    private String password = "";
    private String graphCode = "";
    /**
     * A four-character string, computed once per fragment instance by StringUtils2.randomString.
     */
    private String randomCode = StringUtils2.randomString(4);
    private final int maxInputLength = 256;
    Unbinder binder;

    public NormalLoginFragment(){
        setContainerId(2131299263);
    }

    /**
     * With isShowErrTip false, the error line is hidden (GONE) and the placeholder keeps its space
     * (INVISIBLE). With true, the error line replaces the placeholder and shows info, or the
     * phone_timely_pwd_input_error string when info is empty. In both cases the login button's
     * enabled state becomes canCommit. Every call shown here passes false.
     */
    private void setErrorState(TextView errView, String info, boolean isShowErrTip, boolean canCommit) {
        if(!isShowErrTip) {
            tvPlaceholder.setVisibility(View.INVISIBLE);
            errView.setVisibility(View.GONE);
            tvLogin.setEnabled(canCommit);
            return;
        }

        if(isShowErrTip) {
            tvPlaceholder.setVisibility(View.GONE);
            errView.setVisibility(View.VISIBLE);
            errView.setText(TextUtils.isEmpty(info) ? getResources().getString(R.string.phone_timely_pwd_input_error) : info);
        }
        tvLogin.setEnabled(canCommit);
    }

    /**
     * Re-reads the inputs into the cached fields and checks them in order: mobile, password, then
     * the captcha only when its row is visible. At the first empty one it disables the login
     * button and returns false; it never enables the button. Example: mobile filled but a password
     * of only spaces trims to empty, so it returns false before the captcha is read.
     */
    private boolean isInputValid() {
        mobile = etMobile.getText().toString().trim();
        if(TextUtils.isEmpty(mobile)) {
            tvLogin.setEnabled(false);
            return false;
        }

        password = etPwd.getText().toString().trim();
        if(TextUtils.isEmpty(password)) {
            tvLogin.setEnabled(false);
            return false;
        }

        if(llGraphCode.getVisibility() == View.VISIBLE) {
            graphCode = etGraphCode.getText().toString().trim();
            if(TextUtils.isEmpty(graphCode)) {
                tvLogin.setEnabled(false);
                return false;
            }
        }return true;
    }

    /**
     * Refreshes the captcha first so a code is drawn before the user types. Each watcher trims its
     * text into its field, disables the button when that text is empty, and otherwise looks at the
     * other cached fields.
     */
    private void initView(){
        graphVerfyCode.refresh();
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mobile = s.toString().trim();
                if(TextUtils.isEmpty(mobile)) {
                    setErrorState(tvErr, "", false, false);
                    return;
                }
                // Example: the captcha row is visible, password is cached as non-empty, and
                // graphCode is still empty. noEmpty is then false, so the button stays disabled
                // even though mobile and password are filled.
                boolean noEmpty = llGraphCode.getVisibility() == View.VISIBLE ?
                        !TextUtils.isEmpty(password) && !TextUtils.isEmpty(graphCode) :
                        !TextUtils.isEmpty(password);
                if(noEmpty){
                    setErrorState(tvErr, "", false, true);
                }else{
                    setErrorState(tvErr, "", false, false);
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
                password = s.toString().trim();
                if(TextUtils.isEmpty(password)) {
                    setErrorState(tvErr, "", false, false);
                    return;
                }
                // Same rule as the mobile watcher, with mobile as the other required field.
                boolean noEmpty = llGraphCode.getVisibility() == View.VISIBLE ?
                        !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(graphCode) :
                        !TextUtils.isEmpty(mobile);
                if(noEmpty) {
                    setErrorState(tvErr, "", false, true);
                }else{
                    setErrorState(tvErr, "", false, false);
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
                graphCode = s.toString().trim();
                if (TextUtils.isEmpty(graphCode)) {
                    setErrorState(tvErr, "", false, false);
                    return;
                }
                // Enables the button only when mobile and password are also cached non-empty;
                // otherwise the enabled state is left as it was. This watcher does not consult
                // llGraphCode's visibility.
                if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
                    setErrorState(tvErr, "", false, true);
                }
            }
        });
    }

    /**
     * No presenter; the form logic lives in the fragment.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    @OnClick({
            R.id.tv_login,
            R.id.tv_forget_pwd,
            R.id.graph_verfy_code
    })
    public void onClick(View v) {
        // Every click is reported to AnalyticsAgent before dispatch by view id.
        AnalyticsAgent.trackClick(v);
        switch (v.getId()) {
            case R.id.tv_login:
                // On a login click, stops at the first empty input (isInputValid has already
                // disabled the button); otherwise it hides the keyboard through the captcha input.
                if(!isInputValid()){
                    return;
                }
                KeyboardUtil.hideKeyboard(etGraphCode);
                break;
            case R.id.graph_verfy_code:
                // Each click on the code view draws a new code.
                graphVerfyCode.refresh();
                break;
            case R.id.tv_forget_pwd:
                // Opens the forgot-password screen using the mContext supplied by BaseFragment.
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
            default:break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding it here wires the annotated fields
        // and the @OnClick handler, and the returned Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references and detaches the click listeners. binder is set
        // only when onCreateView has run.
        binder.unbind();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_account_login_normal;
    }
}
