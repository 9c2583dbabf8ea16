/*
 * Drives a phone-number-plus-verification-code login screen. Text watchers keep the mobile and
 * code fields in step with the inputs and toggle the login button. Clicks go through onClick to
 * the presenter to request a code or log in, and the presenter answers through the QuickLoginView
 * callbacks. updateNotice is the shared helper that picks which of the placeholder, error line and
 * sent-notice line is visible, and whether login is enabled. A 60-second CountDownTimer, started
 * after a code is sent, keeps the code button disabled until it ends, and is cancelled on destroy
 * and detach.
 */
package com.ralsanex.platform.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.ralsanex.platform.login.contract.QuickLoginContract.QuickLoginPresenterContract;
import com.ralsanex.platform.login.contract.QuickLoginContract.QuickLoginView;
import com.ralsanex.platform.login.presenter.QuickLoginPresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.mine.ui.UserProtocolActivity;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.view.ClearableEditText;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;

/**
 * 快速登录Fragment
 * */
public class QuickLoginFragment extends  BaseFragment implements QuickLoginView {

  @BindView(R.id.tv_placeholder)
  TextView tvPlaceholder;
  @BindView(R.id.tv_err)
  TextView tvErr;
  @BindView(R.id.tv_send_notice)
  TextView tvSendNotice;
  @BindView(R.id.et_mobile)
  ClearableEditText etMobile;   //电话框
  @BindView(R.id.et_code)
  EditText etCode;              //验证码框
  @BindView(R.id.tv_code)
  TextView tvCode;
  @BindView(R.id.tv_login_btn)
  TextView tvLoginBtn;
  @BindView(R.id.ll_user_agreement)
  LinearLayout llUserAgreement;

  /**
   * Latest mobile and code text. The watchers overwrite them on every edit and checkInput re-reads
   * them trimmed before login; starting as empty strings lets the emptiness checks treat an
   * untouched field as missing.
   */
  private String mobile = "", code = "";

  @BindView(R.id.load_layout)
  LoadLayout loadLayout;

  /**
   * Cached in onAttach and used as the context for the user-agreement intent.
   */
  private Activity activity;
  //时间倒计时
  private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

    @Override
    public void onTick(long millisUntilFinished) {
      // Whole seconds left, truncated: with 59,400 ms remaining the label gets 59, formatted into
      // the countdown string resource.
      int count = (int) (millisUntilFinished / 1000);
      String string=getResources().getString(R.string.m_countdown_code);
      tvCode.setText(String.format(string,String.valueOf(count)));
    }

    @Override
    public void onFinish() {
      // Undoes the disable done in onCodeSent, so the user can request another code after the 60
      // seconds.
      tvCode.setEnabled(true);
      tvCode.setText(getResources().getString(R.string.m_get_auth_code));
    }

  };

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = getActivity();
  }

  @Override
  protected BasePresenter initPresenter() {
    // Delegates to the protected createPresenter, so a subclass can supply its own
    // QuickLoginPresenter while the base class still receives it here.
    return createPresenter();
  }

  protected QuickLoginPresenter createPresenter() {
    return new QuickLoginPresenter();
  }

  public QuickLoginFragment() {
    // Registers login_content as this fragment's container id with the base class.
    setContainerId(R.id.login_content);
  }

  @Override
  protected void init() {
    addInputWatchers();
  }

  private void addInputWatchers() {

    etMobile.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // After each mobile edit: an empty number hides every notice and disables login. A
        // non-empty number enables login only when a code is also present. A non-empty number with
        // no code changes nothing, so the button keeps its previous state.
        mobile=s.toString();
        if (TextUtils.isEmpty(mobile)) {
          updateNotice(tvErr, tvSendNotice, "", false, false, false);
        } else {
          if (!TextUtils.isEmpty(code)) {
            updateNotice(tvErr, tvSendNotice, "", false, false, true);
          }
        }
      }
    });
    etCode.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Mirror of the mobile watcher. An empty code hides notices and disables login, and a
        // non-empty code enables login only when a mobile number is also present.
        code=s.toString();
        if (TextUtils.isEmpty(code)) {
          updateNotice(tvErr, tvSendNotice, "", false, false, false);
        } else {
          if (!TextUtils.isEmpty(mobile)) {
            updateNotice(tvErr, tvSendNotice, "", false, false, true);
          }
        }
      }

    });
  }

  /**
   * The tvErr and tvSendNotice parameters shadow the fields of the same name; every caller passes
   * those fields. When both flags are set, the notice branch runs last, so the sent notice stays
   * visible and the error line ends up hidden.
   */
  private void updateNotice(TextView tvErr, TextView tvSendNotice, String errMsg, boolean showErr, boolean showNotice, boolean loginEnable) {
    //errMsg  错误提示
    //showErr  是否show错误信息提示
    //showNotice 是否show电话提示
    if (!showErr && !showNotice) {
      // INVISIBLE keeps the placeholder's space in the layout, while the error and notice lines
      // are GONE, so the form does not shift when messages clear.
      tvPlaceholder.setVisibility(View.INVISIBLE);
      tvErr.setVisibility(View.GONE);
      tvSendNotice.setVisibility(View.GONE);
      tvLoginBtn.setEnabled(loginEnable);
      return;
    }
    //错误提醒： 手机号格式不正确
    if (showErr) {
      tvPlaceholder.setVisibility(View.GONE);
      tvErr.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(errMsg)) {
        // An empty message falls back to the phone-format error, which is what onCodeError or
        // onLoginError show when the presenter passes an empty string.
        errMsg =getResources().getString(R.string.m_phone_format_err);
      }
      tvErr.setText(errMsg);
      tvSendNotice.setVisibility(View.GONE);
    }

    if (showNotice) {
      tvPlaceholder.setVisibility(View.GONE);
      tvSendNotice.setVisibility(View.VISIBLE);
      // Uses the mobile field, not a parameter, so the notice shows whatever number was last typed
      // or trimmed by checkInput, after it passes through StringCodec.maskSegment.
      String noticeMsg =String.format(getResources().getString(R.string.m_send_message), StringCodec.maskSegment(mobile));
      tvSendNotice.setText(noticeMsg);
      tvErr.setVisibility(View.GONE);
    }

    // Reached from both flag branches, so the button state is set whichever message is shown.
    tvLoginBtn.setEnabled(loginEnable);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops further ticks, which read resources and write to tvCode after the fragment is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @OnClick({R.id.tv_code, R.id.tv_login_btn,R.id.ll_user_agreement})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_code) {
      // Only isMobileNumber gates the code request, and 0 is passed to the presenter as given. An
      // empty number returns silently, and any other invalid number shows the format error in
      // place of the placeholder and notice.
      if (StringUtils.isMobileNumber(mobile)) {
        //获取验证码
        ((QuickLoginPresenterContract) getMvpPresenter()).getAuthCode(mobile, 0);
      } else {
        if (TextUtils.isEmpty(mobile)) {
          return;
        }
        tvErr.setVisibility(View.VISIBLE);
        tvErr.setText(getResources().getString(R.string.m_phone_format_err));
        tvPlaceholder.setVisibility(View.GONE);
        tvSendNotice.setVisibility(View.GONE);
      }
    } else if (id == R.id.tv_login_btn) {
      // checkInput both validates and refreshes the mobile and code fields, so login receives the
      // trimmed values, not the raw watcher text.
      if (checkInput()) {
        //登录
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
          // Hides the keyboard of whichever view holds focus before the request starts; with
          // nothing focused this step is skipped.
          KeyboardUtil.hideSoftInput(mContext,focusView.getWindowToken());
        }
        ((QuickLoginPresenterContract) getMvpPresenter()).login(mobile, code);
      }
    }else if(id==R.id.ll_user_agreement){
        startActivity(new Intent(activity, UserProtocolActivity.class));
    }
  }

  private boolean checkInput() {
    // The order of checks matters. An empty mobile silently disables login. A number failing
    // isPhoneFormat, then one failing isMobileNumber, both show the same format error. The code is
    // read only after the number passes, and an empty code silently disables login. For example, "
    // 13800000000 " is trimmed before the checks run.
    mobile = etMobile.getText().toString().trim();
    if (TextUtils.isEmpty(mobile)) {
      tvLoginBtn.setEnabled(false);
      return false;
    }
    //格式校验
    if (!StringUtils.isPhoneFormat(mobile)) {
      tvErr.setVisibility(View.VISIBLE);
      tvPlaceholder.setVisibility(View.GONE);
      tvErr.setText(getResources().getString(R.string.m_phone_format_err));
      return false;
    }

    if (!StringUtils.isMobileNumber(mobile)) {
      tvPlaceholder.setVisibility(View.GONE);
      tvErr.setVisibility(View.VISIBLE);
      tvErr.setText(getResources().getString(R.string.m_phone_format_err));
      return false;
    }

    code = etCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      tvLoginBtn.setEnabled(false);
      return false;
    }
  tvPlaceholder.setVisibility(View.INVISIBLE);
    return true;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Same cancel as in onDestroy, so the timer stops at whichever of the two runs first.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  protected int getRootLayoutId() {
    return R.layout.fragment_quick_login;
  }

  @Override
  public void showError(String errMsg) {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
  @Override
  public void onCodeSent(String msg) {
  //发送成功！
    loadLayout.hideAll();
    // Returns before starting the countdown when the host activity is finishing, so no timer or
    // notice update is begun for a closing screen.
    if (getActivity().isFinishing()) {
      return;
    }
    tvCode.setEnabled(false);
    countDownTimer.start();
    // Login stays enabled only when both fields already hold text; the sent notice is shown either
    // way.
    boolean loginEnabled = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code);
    updateNotice(tvErr, tvSendNotice, "", false, true, loginEnabled);
  }

  @Override
  public void onCodeError(String msg) {
   loadLayout.hideAll();
    boolean loginEnable = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code);
    // Shows the presenter's message as an error; an empty message becomes the phone-format error
    // inside updateNotice.
    updateNotice(tvErr, tvSendNotice, msg, true, false, loginEnable);
    if (getActivity().isFinishing()) {
      return;
    }
  }


  @Override
  public void onLoginSuccess(UserBean user) {
    loadLayout.hideAll();

    // Stores the user before setting the login and changed flags, persists the session through
    // PrefsUtil with the device id, then returns RESULT_OK to the hosting activity and finishes
    // it.
    UserManager.getInstance().setUser(user);
    PrefsUtil.saveUserInfo(LejuApplication.getInstance(),user.uid,LejuApplication.versionName,"2","1","1",DeviceUtils.getDeviceId(LejuApplication.getAppContext()));
    UserManager.getInstance().setLogin(true);
    UserManager.getInstance().setLoginChanged(true);
    mActivity.setResult(Activity.RESULT_OK);
    mActivity.finish();
  }

  @Override
  public void onLoginError(String errMsg) {
    loadLayout.hideAll();
    boolean loginEnable = !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code);
    // Same display rule as onCodeError: the error replaces any notice, and the button state
    // follows whether both fields are filled.
    updateNotice(tvErr, tvSendNotice, errMsg, true, false, loginEnable);
    if (getActivity().isFinishing()) {
      return;
    }
  }
}
