/*
 * Shows a login dialog where the user signs in with a phone number and a verification code.
 * onCreate reads the arguments: title, button text, cancelability, request code, tracking source
 * and window style. onCreateView sets up three inputs whose text watchers share phoneNumber,
 * checkCode and verifyCode to decide which buttons are enabled. During the two festival periods
 * reported by TimeUtils, a six-character check code from SecurityCodeView must also match before a
 * code is sent or a login is made. On a successful login, loginCallback stores the returned user
 * fields, logs in to chat and reports the result to a target fragment or listener activity before
 * dismissing.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.chat.service.ChatService2;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.helper.DeviceUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.mine.util.NoticeTool;
import com.ralsanex.platform.mine.util.UserSessionManager;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.widget.SecurityCodeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简化登录页
 */
public class ConciseLoginFragment extends DialogFragment {

    private LinearLayout closeLayout;
    private EditText phoneInput;
    private EditText checkCodeInput;
    private EditText verifyCodeInput;
    private TextView getCodeButton;
    private TextView loginButton;
    private TextView hintView;

    /**
     * Trimmed input values. The text watchers update them as the user types, and the check methods
     * read them again from the inputs. The watchers compare all three to decide button enablement.
     */
    private String phoneNumber;
    private String verifyCode;
    private String checkCode;

    /**
     * These defaults hold only when the fragment has no arguments bundle. If a bundle exists,
     * onCreate overwrites every one of these fields.
     */
    private String title = "";
    private String buttonName = "";
    private String from = "";
    private boolean cancelable = true;
    /**
     * When no value is passed, the default of -1 is what LoginSuccessListener.onSuccess receives.
     */
    private int requestCode = -1;
    /**
     * A non-empty value replaces the source label when resolveLogTrigger builds the tracking
     * value.
     */
    private String dataGather = "";

    /**
     * 对话框样式：1 无标题，2 无边框
     */
    private int style = 1;
    /**
     * Its visibility is the single switch that watchers and check methods read to decide whether
     * the check code is required.
     */
    private LinearLayout checkCodeLayout;

    //----------------------验证码-----------------------------------------
    private SecurityCodeView securityCodeView;
    /**
     * Runs for 60 000 ms with ticks every 999 ms. It is started only after a code is sent
     * successfully and cancelled in onDestroy. onFinish makes the button clickable again with
     * retry text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 999) {
        @Override
        public void onFinish() {
            getCodeButton.setTextColor(Color.parseColor("#FF5310"));
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates toward zero. For example, 42 500 ms left becomes 42 and
            // shows "剩余 42s".
            int time = (int) (millisUntilFinished / 1000);
            // The button is locked again on every tick, so it stays unclickable for the whole
            // countdown.
            getCodeButton.setClickable(false);
            getCodeButton.setText("剩余 " + time + "s");
        }
    };

    /**
     * Six random characters that the typed check code must equal, ignoring case. They are replaced
     * whenever the security code view is tapped with a valid phone number.
     */
    private String expectedCheckCode = StringUtils.randomString(6);

    //region callback

    private HttpCallback sendCodeCallback = new HttpCallback() {

        // The button is locked and the countdown started only when the response has a non-null
        // "entry" and the activity is still alive. If either condition fails, the button stays
        // usable for another request.
        @Override
        public void onSuccess(JSONObject response) {
            String responseText = response.toString().trim();
            if (!TextUtils.isEmpty(responseText)) {
                try {
                    // The response is serialised and parsed again. A JSONException here is printed
                    // and otherwise ignored, so no notice appears and no countdown starts.
                    JSONObject entryJson = new JSONObject(responseText);
                    if (entryJson != null && !entryJson.isNull("entry")) {
                        String entry = entryJson.optString("entry");

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            NoticeTool.showNotice(getActivity(), hintView, entry, NoticeTool.NoticeType.CORRECT);
                            if (countDownTimer != null) {
                                // The button is locked here before the countdown starts, so it
                                // cannot be tapped again before the first tick.
                                getCodeButton.setClickable(false);
                                getCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
                                countDownTimer.start();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public boolean onFailure(String errorCode, String msg) {
            // The error is shown the same way as a login failure.
            return loginCallback.onFailure(errorCode, msg);
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Handles the login result. The "entry" value is itself JSON text holding the user fields.
     */
    private HttpCallback loginCallback = new HttpCallback() {

        @Override
        public void onSuccess(JSONObject response) {
            String responseText = response.toString().trim();
            if (!TextUtils.isEmpty(responseText)) {
                try {
                    //解析内容
                    JSONObject entryJson = new JSONObject(responseText);
                    if (entryJson != null && !entryJson.isNull("entry")) {

                        String entry = entryJson.optString("entry");

                        //保存或更新登录信息
                        JSONObject jsonObject = new JSONObject(entry);
                        if (jsonObject != null) {
                            UserBean userBean = UserBean.getInstance();
                            // Each field overwrites the UserBean singleton only when the key is
                            // present and non-null. Keys that are missing keep the values already
                            // stored.
                            if (!jsonObject.isNull("uid")) {
                                userBean.setUid(jsonObject.optString("uid"));
                            }
                            if (!jsonObject.isNull("token")) {
                                userBean.setToken(jsonObject.optString("token"));
                            }
                            if (!jsonObject.isNull("username")) {
                                userBean.setUserName(jsonObject.optString("username"));
                            }
                            if (!jsonObject.isNull("mobile")) {
                                String mobile = jsonObject.optString("mobile");
                                if (!TextUtils.isEmpty(mobile)) {
                                    // Stores the mobile value both as received and as decoded by
                                    // StringCodec.decodeWrapped. An empty string leaves both
                                    // unchanged.
                                    userBean.setEncryptMobile(mobile);
                                    userBean.setMobile(StringCodec.decodeWrapped(mobile));
                                }
                            }
                            if (!jsonObject.isNull("headurl")) {
                                userBean.setIcon(jsonObject.optString("headurl"));
                            }
                            // Member is true only when the value is exactly the string "true". A
                            // missing key or any other value gives false.
                            userBean.setMember("true".equals(jsonObject.optString("91")));


                            if (userBean != null) {
                                // The user is persisted first and then pushed to
                                // UserSessionManager. finishWithResult(RESULT_OK) runs only after
                                // this step and only when parsing succeeded.
                                UserBean.saveOrUpdata(userBean);
                                //更新UserSessionManager
                                UserSessionManager.getInstance().updateUser(userBean);
                            }

                            // IM login runs only when a mobile number is known and the activity
                            // is still attached.
                            if (!TextUtils.isEmpty(UserBean.getInstance().getMobile()) && getActivity() != null) {
                                //登录IM
                                ChatService2.initialize();
                                // Chat login runs in a fixed order: initialize the service,
                                // prepare, log in with the uid and device id, then call
                                // onLoggedIn.
                                ChatUtil.prepareLogin(getActivity().getApplicationContext());
                                ChatUtil.login(
                                        getActivity(),
                                        userBean.getUid(),
                                        DeviceUtils.getDeviceId(getActivity().getApplicationContext()),
                                        "2", "1", "1");

                                ChatUtil.onLoggedIn(getActivity().getApplicationContext());
                            }

                            //登录成功返回主页或其他页
                            finishWithResult(Activity.RESULT_OK);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // If msg is JSON with a "msg" key, that text is shown. For example, {"msg":"x"} shows x.
        // If msg is not JSON at all, it is shown raw, so "timeout" shows timeout. Returns true
        // whenever msg is non-empty, and false for a null or empty msg.
        @Override
        public boolean onFailure(String errorCode, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject entryJson = new JSONObject(msg);
                    // JSON that has no "msg" key still returns true, but no notice is shown.
                    if (entryJson != null && !entryJson.isNull("msg")) {
                        String responseText = entryJson.optString("msg");

                        if (getActivity() != null && !getActivity().isFinishing())
                            NoticeTool.showNotice(getActivity(), hintView, responseText, NoticeTool.NoticeType.ERR);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(msg)) {
                        if (getActivity() != null && !getActivity().isFinishing())
                            NoticeTool.showNotice(getActivity(), hintView, msg, NoticeTool.NoticeType.ERR);
                    }
                }
                return true;
            }

            return false;

        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Maps the three known source tags to labels and returns "" for any other tag. A non-empty
     * dataGather always wins. For example, from "tag_from_collect" with dataGather "" gives
     * "我的收藏", while dataGather "banner" gives "banner". from must not be null, because a String
     * switch dereferences it.
     */
    public static String resolveLogTrigger(String from, String dataGather) {
        String logTrigger = "";
        switch (from) {
            case "tag_from_cardholder":
                logTrigger = "我的卡包";
                break;
            case "tag_from_collect":
                logTrigger = "我的收藏";
                break;
            case "tag_from_comment":
                logTrigger = "我的评论";
                break;
        }
        //数据采集处
        if (TextUtils.isEmpty(dataGather))
            dataGather = "";

        if (!TextUtils.isEmpty(dataGather)) logTrigger = dataGather;
        return logTrigger;
    }

    /**
     * Implemented by a host activity that wants a callback. It receives the requestCode from the
     * arguments.
     */
    public interface LoginSuccessListener {
        void onSuccess(int requestCode);
    }

    /**
     * A target fragment receives onActivityResult with its target request code and an empty
     * Intent. Otherwise, a host activity implementing LoginSuccessListener is told, but resultCode
     * is not passed to it. Any other host gets no callback. In every case the dialog is then
     * dismissed if it is showing.
     */
    private void finishWithResult(int resultCode) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        } else if (getActivity() != null) {
            if (getActivity() instanceof LoginSuccessListener) {
                ((LoginSuccessListener) getActivity()).onSuccess(requestCode);
            }
        }

        //关闭自己
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    //endregion

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to the defaults given here. The "登录" button text applies only
        // when a bundle exists; with no bundle, buttonName stays "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("arg_title", "");
            buttonName = bundle.getString("arg_button_name", "登录");
            from = bundle.getString("arg_from", "");
            cancelable = bundle.getBoolean("dialog_cancel", true);
            requestCode = bundle.getInt("dialog_request_code", -1);
            dataGather = bundle.getString("arg_data_gather", "");
            style = bundle.getInt("arg_style", 1);
        }
        // Style 1 gives a dialog with no title and style 2 a dialog with no frame. Any other value
        // keeps the default style. setStyle must be called before the dialog is created, which is
        // why it runs in onCreate.
        switch (style) {
            case 1:
                setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                break;
            case 2:
                setStyle(DialogFragment.STYLE_NO_FRAME, 0);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses getDialog() directly, so the fragment must be shown as a dialog. The transparent
        // window background lets the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_concise_login, null);
        closeLayout = (LinearLayout) view.findViewById(R.id.ll_colse);
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        verifyCodeInput = (EditText) view.findViewById(R.id.et_verifycode);
        checkCodeInput = (EditText) view.findViewById(R.id.et_checkcode);

        getCodeButton = (TextView) view.findViewById(R.id.buttonGetCode);
        loginButton = (TextView) view.findViewById(R.id.buttonLogin);
        loginButton.setText(buttonName);
        hintView = (TextView) view.findViewById(android.R.id.hint);
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
        if (!TextUtils.isEmpty(title))
            dialogTitle.setText(title);

        checkCodeLayout = (LinearLayout) view.findViewById(R.id.ll_check_code_layout);
        // Outside both festival periods, the check code layout is hidden and the blue button is
        // used. During either period, the red button is used and the check code is required.
        if (!TimeUtils.TimeEnum.SPRING_FESTIVAL.equals(TimeUtils.getCurrentPeriod()) && !TimeUtils.TimeEnum.LANTERN_FESTIVAL.equals(TimeUtils.getCurrentPeriod())) {
            loginButton.setBackgroundResource(R.drawable.btn_blue_selector);
            checkCodeLayout.setVisibility(View.GONE);
        } else {
            loginButton.setBackgroundResource(R.drawable.btn_red_selector);
            checkCodeLayout.setVisibility(View.VISIBLE);
            //初始化验证码布局
            securityCodeView = (SecurityCodeView) view.findViewById(R.id.securityCode);
            // The view starts by showing expectedCheckCode. A tap regenerates it only if
            // checkPhone passes; otherwise checkPhone shows its error instead.
            securityCodeView.setVerifyCode(expectedCheckCode);
            securityCodeView.refresh();
            securityCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkPhone()) {
                        expectedCheckCode = StringUtils.randomString(6);
                        securityCodeView.setVerifyCode(expectedCheckCode);
                        securityCodeView.refresh();
                    }
                }
            });
        }

        // Hides the keyboard first. A cancelable dialog is simply dismissed. Otherwise the
        // activity is finished when no user is logged in, or when the logged-in user has no
        // mobile. A logged-in user with a mobile sees nothing happen.
        closeLayout.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               KeyboardUtil.hideSoftInput(getActivity(), closeLayout.getWindowToken());
                                               if (cancelable) {
                                                   getDialog().dismiss();
                                               } else {
                                                   if (UserBean.getInstance().isLogin()) {
                                                       if (TextUtils.isEmpty(UserBean.getInstance().getMobile()))
                                                           getActivity().finish();
                                                   } else {
                                                       getActivity().finish();
                                                   }
                                               }
                                           }
                                       }
        );


        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With the check layout visible, both buttons stay disabled until checkCode is
                // filled. For example, a phone plus a check code but no verify code enables only
                // get-code. With the layout hidden, a non-empty phone enables both buttons,
                // whatever verifyCode holds.
                phoneNumber = s.toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
                } else {
                    if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(checkCode)) {
                            getCodeButton.setEnabled(false);
                            loginButton.setEnabled(false);
                        } else {
                            getCodeButton.setEnabled(true);
                        }
                        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(checkCode)) {
                            loginButton.setEnabled(false);
                        } else {
                            loginButton.setEnabled(true);
                        }
                    } else {
                        getCodeButton.setEnabled(true);
                        loginButton.setEnabled(true);
                    }
                }
            }
        });

        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty check code disables both buttons even when the layout is hidden. A
                // non-empty value changes button state only while the layout is visible.
                checkCode = s.toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    getCodeButton.setEnabled(false);
                    loginButton.setEnabled(false);
                } else {
                    if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(phoneNumber)) {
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
                // Only the login button is affected. It needs the phone, and also the check code
                // when the layout is visible.
                verifyCode = s.toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    loginButton.setEnabled(false);
                } else {
                    if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(checkCode))
                            loginButton.setEnabled(false);
                        else
                            loginButton.setEnabled(true);
                    } else {
                        if (TextUtils.isEmpty(phoneNumber))
                            loginButton.setEnabled(false);
                        else
                            loginButton.setEnabled(true);
                    }
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                if (checkPhoneAndCheckCode()) {
                    String encryptName = StringCodec.encodeWrapped(phoneNumber);
                    AccountApi.sendVerifyCode(getActivity(), encryptName, "0", sendCodeCallback);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLoginInput reads the inputs again instead of relying on the values the
                // watchers stored.
                if (checkLoginInput()) {
                    KeyboardUtil.hideSoftInput(getActivity(), loginButton.getWindowToken());
                    Map<String, String> params = new HashMap<>();
                    String encryptName = StringCodec.encodeWrapped(phoneNumber);
                    params.put("mobile", encryptName);
                    params.put("code", verifyCode);
                    AccountApi.login(getActivity(), hintView, params, loginCallback);

                    // The tracking event is sent as soon as the request is issued, before its
                    // result is known. It carries the encoded number.
                    Map<String, String> loginTracker = new HashMap<>();
                    loginTracker.put("tel", encryptName);
                    loginTracker.put("type", "手机号");
                    loginTracker.put("log_trigger", resolveLogTrigger(from, dataGather));
                    EventTracker.track(getActivity(), loginTracker);

                }
            }
        });
        // Touching outside the dialog closes it only when it is cancelable.
        getDialog().setCanceledOnTouchOutside(cancelable);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //点击了后退键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!cancelable) {
                        //判断登录
                        if (TextUtils.isEmpty(UserBean.getInstance().getMobile()))
                            getActivity().finish();
                    }
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Checks only that the phone is non-empty and exactly 11 characters long. For example, a
     * 10-character input shows the phone notice. The characters themselves are not checked.
     */
    private boolean checkPhone() {
        //手机号校验
        phoneNumber = phoneInput.getText().toString().trim();
        boolean flag = true;
        if (TextUtils.isEmpty(phoneNumber)) {
            NoticeTool.showNotice(getActivity(), hintView, "请输入手机号", NoticeTool.NoticeType.ERR);
            flag = false;
        } else if (phoneNumber.length() != 11) {
            NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.p_center_phone_notice), NoticeTool.NoticeType.ERR);
            flag = false;
        }

        return flag;
    }

    /**
     * Runs the same phone checks, then compares the check code with expectedCheckCode ignoring
     * case, but only when the check layout is visible. The first failure decides which notice is
     * shown.
     */
    private boolean checkPhoneAndCheckCode() {
        //手机号校验
        phoneNumber = phoneInput.getText().toString().trim();
        boolean flag = true;
        if (TextUtils.isEmpty(phoneNumber)) {
            NoticeTool.showNotice(getActivity(), hintView, "请输入手机号", NoticeTool.NoticeType.ERR);
            flag = false;
        } else if (phoneNumber.length() != 11) {
            NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.p_center_phone_notice), NoticeTool.NoticeType.ERR);
            flag = false;
        } else {
            if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.mine_center_check_notice), NoticeTool.NoticeType.ERR);
                    flag = false;
                } else if (!checkCode.equalsIgnoreCase(expectedCheckCode)) {
                    NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.mine_center_check_err_notice), NoticeTool.NoticeType.ERR);
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * A check code error returns immediately. Otherwise the verify code is required only to be
     * non-empty, and its value is stored in verifyCode for the request.
     */
    private boolean checkLoginInput() {
        boolean isLogin = true;
        //手机号校验
        phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            NoticeTool.showNotice(getActivity(), hintView, "请输入手机号", NoticeTool.NoticeType.ERR);
            isLogin = false;
        } else if (phoneNumber.length() != 11) {
            NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.p_center_phone_notice), NoticeTool.NoticeType.ERR);
            isLogin = false;
        } else {
            if (checkCodeLayout.getVisibility() == View.VISIBLE) {
                checkCode = checkCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(checkCode)) {
                    NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.mine_center_check_notice), NoticeTool.NoticeType.ERR);
                    isLogin = false;
                    return isLogin;
                } else if (!checkCode.equalsIgnoreCase(expectedCheckCode)) {
                    NoticeTool.showNotice(getActivity(), hintView, getResources().getString(R.string.mine_center_check_err_notice), NoticeTool.NoticeType.ERR);
                    isLogin = false;
                    return isLogin;
                }
            }
            //验证码校验
            verifyCode = verifyCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                NoticeTool.showNotice(getActivity(), hintView, "请输入验证码", NoticeTool.NoticeType.ERR);
                isLogin = false;
            }
        }
        return isLogin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the fragment is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
