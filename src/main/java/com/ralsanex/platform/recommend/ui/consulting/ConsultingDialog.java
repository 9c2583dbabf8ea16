/*
 * Builds and runs a full-screen dialog that collects a phone number, an optional SMS code, a
 * four-character picture code and, in activity mode, a name and a party size, then posts them with
 * caller-supplied parameters as a house-operation request. The nested Builder holds all state: its
 * setters store options, and create() inflates and binds the views in initView() before
 * initListener() wires the clicks, because the listeners reference those views. The code button
 * validates the number and then either hands it to IndependentListener.onGetCode or requests a
 * code itself, starting the resend countdown when the request succeeds. Submit checks the fields
 * in a fixed order and calls registInfo, whose TYPE value picks one of two result handlers; either
 * handler may log the user in from the response. Dismissing the dialog clears pending code-request
 * subscriptions.
 */
package com.ralsanex.platform.recommend.ui.consulting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.ralratra.chat.EIMManager;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.model.HouseDetailModel;
import com.ralsanex.platform.ui.home.model.LinkData;
import com.ralsanex.platform.ui.mine.userapi.ApiService;
import com.ralsanex.platform.widget.BottomAgreeWidget;
import com.ralsanex.platform.widget.SecurityCodeView;
import com.ralsanex.platform.widget.dialog.DialogCountdownTimer;
import com.ralsanex.platform.widget.popup.NumberPickerPopup;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The outer class only supplies the Dialog constructors; all building and behavior live in
 * Builder, which always uses the themed constructor with R.style.CustomDialog.
 */
public class ConsultingDialog extends Dialog {
    /**
     * Request parameter keys; callers put CITY, HID and TYPE into the normal map, and registInfo
     * adds NAME, MOBILE, NO_CODE and CODE itself.
     */
    public static final String NAME = "name";
    // 传入的参数
    public static final String CITY = "city";
    public static final String PROJECT_ID = "project_id";
    public static final String SUB_TYPE = "sub_type";
    /**
     * Values of the TYPE entry in the normal map: registInfo sends 1 to 4, 6 and 7 through
     * registInfoResult and 5 through registInfoUserResult, and any other value, including an empty
     * one, sends no request.
     */
    public static final String TYPE_PRICE_NOTIFY = "1";
    public static final String TYPE_SALE_STATUS = "2";
    public static final String TYPE_SEE_HOUSE = "3";
    public static final String TYPE_EMPTY_PURCHASE = "4";
    public static final String TYPE_DYNAMIC = "5";
    public static final String TYPE_RANKLIST_SUBSCIBE = "6";
    public static final String TYPE_BUSINESS_SUBSCRIBE = "7";
    public static final String ID = "id";
    public static final String UID = "uid";
    public static final String DONGTAI_SOURCE = "dongtai_source";
    public static final String COUPON_ID = "coupon_id";
    public static final String COUPON_IDS = "coupon_ids";
    public static final String B_ID = "b_id";
    public static final String LINE_ID = "line_id";
    private static final String USER_DYNAMIC_ACTIVITY = "1";
    private static final String USER_DYNAMIC_NORMAL = "0";
    private static final String USER_DYNAMIC_PURCHASE = "2";
    private static final int HOUSE_UPLOAD = 101;
    private static final int USER_UPLOAD = 102;
    public static final String HID = "hid";
    public static final String TYPE = "type";
    public static final String MOBILE = "mobile";
    /**
     * Sent as "1" when the submitted SMS code is empty, and as "0" together with a CODE entry when
     * it is not.
     */
    public static final String NO_CODE = "no_code";
    private static final String CODE = "code";
    public static final String ACTIVITY_ID = "activity_id";
    private static final String USER_NAME = "user_name";

    public ConsultingDialog(Context context) {
        super(context);
    }

    public ConsultingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * The two values are passed together to DialogCountdownTimer: a total of 1000 * 60 = 60000
         * with a step of 1000.
         */
        private static final long ONE_SECOND = 1000;
        private static long SEND_CODE_DELAY_SECONDS = 1000 * 60L;
        /**
         * Defaults to true; showCodeProgress() controls whether the loading row appears when a
         * code is requested.
         */
        private boolean showSmsCodeProgress;
        /**
         * When true, the name and party-size rows are shown, both become required on submit, and
         * registInfo sends the typed name plus signup_num for types other than 5.
         */
        private boolean isActivityWithNumber;
        private Context mContext;
        private String title;
        private String mJoinNumber;
        private String subtitle;
        private String submitText;
        private IndependentListener mIndependentListener;
        /**
         * Merged after normalParams in registInfo, so a key present in both maps takes this map's
         * value.
         */
        private Map<String, String> extraParams;
        private Map<String, String> normalParams;
        private View mRootLayout;
        private int upload_type = HOUSE_UPLOAD;
        private LinearLayout mLinLoading;
        private ProgressBar mPgLoading;
        private TextView mTvLoadingText;
        private TextView mTitle;
        private TextView mSubTitle;
        private EditText mTel;
        private TextView mTelShow;
        private TextView mGetVerifyCode;
        private TextView mSubmit;
        private TextView mCancel;
        private EditText mVerifyCode;
        private ImageView mClose;
        /**
         * Assigned in create(); the close buttons and result handlers dismiss it.
         */
        private ConsultingDialog currentDialog;
        private boolean enableDismiss;
        /**
         * Seeded from the login state, then overwritten with the trimmed phone field on every code
         * request and submit.
         */
        private String tel;
        private String userName;
        private Activity mActivity;
        private Group mCodeGroup;
        private CommitApiListener mCommitApiListener;
        private DialogCountdownTimer countTimer;
        /**
         * Read from the code field at submit; an empty value makes registInfo send no_code=1 and
         * no code.
         */
        private String code;
        private BottomAgreeWidget mBottomWidget;
        /**
         * Taken from the "type" entry of extraParams; stays USER_DYNAMIC_NORMAL when no extra map
         * is accepted.
         */
        private String dynamicType = USER_DYNAMIC_NORMAL;
        private LinearLayout llName;
        private EditText etUserName;
        private TextView tvNameShow;
        private View dividerName;
        private ImageView ivNameDelete;
        private EditText etJoinNumber;
        private ImageView ivDropDown;
        private ConstraintLayout clJoinNumber;
        private NumberPickerPopup mSelectNumberPopupWindow;
        /**
         * When true and a logged-in number exists, initView shows the number as editable and shows
         * the SMS code row.
         */
        private boolean isShowCodeView = false;
        /**
         * Copied from the TYPE entry of normalParams and used as the switch value in registInfo;
         * it stays empty until setNormalParams accepts a map.
         */
        private String leave_info_type = "";
        private EditText mGraphCode;
        private SecurityCodeView graphVerfyCode;
        /**
         * Holds code-request subscriptions; create() clears it when the dialog is dismissed.
         */
        private final CompositeDisposable mDisposables = new CompositeDisposable();

        /**
         * The context is cast to Activity, so a non-Activity context fails here. The timer is
         * created before any view exists; its callbacks touch mGetVerifyCode, which is bound only
         * in create(), and the timer is started only from code-request callbacks.
         */
        public Builder(Context mContext) {
            this.enableDismiss = false;
            this.tel = "";
            this.isShowCodeView = false;
            this.isActivityWithNumber = false;
            this.showSmsCodeProgress = true;

            this.mContext = mContext;
            this.mActivity = (Activity) mContext;
            initCountTimer();
            this.tel = LoginManager.getInstance().getMobile();
        }

        /**
         * 设置手机号
         *
         * @param tel
         * @return
         */
        public Builder setTel(String tel) {
            // initView reloads tel from LoginManager, and the code and submit handlers reread it
            // from the phone field, so this value holds only until create().
            this.tel = tel;
            return this;
        }

        /**
         * Must run after initView, because every listener here uses views that initView binds.
         */
        private void initListener() {
            // Forces the keyboard open, clears the name and swaps the read-only label for the
            // editor; in activity mode the text watcher then empties userName.
            ivNameDelete.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                InputMethodManager systemService = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                etUserName.setText("");
                etUserName.requestFocus();
                ivNameDelete.setVisibility(View.INVISIBLE);
                tvNameShow.setVisibility(View.GONE);
                etUserName.setVisibility(View.VISIBLE);
            });
            // 获取验证码
            mGetVerifyCode.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                // The loading bar is shown before validation and hidden again when the number is
                // rejected below.
                progressLogic();
                mTel.clearFocus();
                // tel is stored before it is validated, so a rejected number still replaces the
                // previous value.
                tel = mTel.getText().toString().trim();
                // This checks the untrimmed text, so whitespace-only input gets past it and is
                // judged by the trimmed checks that follow.
                if (TextUtils.isEmpty(mTel.getText().toString())) {
                    hideCodeProgress();
                    ToastUtils.getInstance().showText(mContext, "手机号码不能为空");
                    return;
                }
                if (!StringUtils2.isNumeric(tel) || !StringUtils2.isPhoneNumber(tel)) {
                    hideCodeProgress();
                    ToastUtils.getInstance().showText(mContext, "您输入的手机号码不正确");
                    return;
                }
                // A set listener takes over the request completely and receives the trimmed,
                // validated number; otherwise the built-in getCode() request is used.
                if (null != mIndependentListener) {
                    mIndependentListener.onGetCode(tel);
                } else {
                    getCode();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Clears focus from the three inputs and hides the keyboard before showing the
            // party-size picker at the bottom of the screen.
            clJoinNumber.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                etUserName.clearFocus();
                mTel.clearFocus();
                mVerifyCode.clearFocus();
                KeyboardUtil.hideKeyboard(ivDropDown);
                mSelectNumberPopupWindow.showAtLocation(ivDropDown, Gravity.BOTTOM, 0, 0);
            });
            // Checks run in a fixed order and the first failure shows a toast and stops: name,
            // phone, party size, picture code, SMS code, agreement. For example, in activity mode
            // an empty name stops the submit before the phone is checked.
            mSubmit.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                // userName comes from the login state set in initView or from the name watcher, so
                // it is the trimmed text the user typed.
                if (isActivityWithNumber && TextUtils.isEmpty(userName)) {
                    ToastUtils.getInstance().showText(mContext, "请输入姓名");
                    return;
                }
                tel = mTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.getInstance().showText(mContext, "手机号码不能为空");
                    return;
                }
                if (!StringUtils2.isNumeric(tel) || !StringUtils2.isPhoneNumber(tel)) {
                    ToastUtils.getInstance().showText(mContext, "您输入的手机号码不正确");
                    return;
                }
                if (isActivityWithNumber && TextUtils.isEmpty(mJoinNumber)) {
                    ToastUtils.getInstance().showText(mContext, "请选择参与人数");
                    return;
                }
                // The picture code is checked before the SMS code, so a wrong picture code blocks
                // the submit even when the SMS code is filled in.
                if (!checkGraphCode()) {
                    return;
                }

                code = mVerifyCode.getText().toString().trim();
                // The SMS code is required only while its row is visible; with a logged-in number
                // left read-only the row is hidden, and an empty code goes through as no_code=1.
                if (mCodeGroup.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().showText(mContext, "验证码不能为空");
                    return;
                }

                if (!mBottomWidget.isAgreeChecked()) {
                    ToastUtils.getInstance().showToast("需要您同意用户服务协议");
                    return;
                }

                // Passes the stored maps; registInfo repeats the three-entry check on
                // normalParams, so a map rejected by setNormalParams makes this call do nothing.
                registInfo(normalParams, extraParams);
            });
            // Cancel and close behave the same: hide the keyboard, dismiss the dialog, then notify
            // the independent listener.
            mCancel.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view in the dialog shares the dialog window's token, so mClose's token is
                // enough to hide the keyboard.
                if (imm.isActive()) imm.hideSoftInputFromWindow(mClose.getWindowToken(), 0);
                currentDialog.dismiss();
                if (null != mIndependentListener) {
                    mIndependentListener.onClose();
                }
            });
            mClose.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) imm.hideSoftInputFromWindow(mClose.getWindowToken(), 0);
                currentDialog.dismiss();
                if (null != mIndependentListener) {
                    mIndependentListener.onClose();
                }
            });
        }

        /**
         * Returns true only when the trimmed input matches the displayed code while ignoring case;
         * for example, "ab3x" matches "AB3X". Empty input and a mismatch each show their own
         * toast.
         */
        private boolean checkGraphCode() {
            String text = mGraphCode.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.getInstance().showToast("图形验证码不能为空");
                return false;
            }
            if (text.equalsIgnoreCase(graphVerfyCode.getVerifyCode())) {
                return true;
            } else {
                ToastUtils.getInstance().showToast("图形验证码错误");
                return false;
            }
        }

        /**
         * Shows the loading row only when showCodeProgress allowed it, and hides it otherwise.
         */
        private void progressLogic() {
            if (showSmsCodeProgress) {
                mLinLoading.setVisibility(View.VISIBLE);
            } else {
                mLinLoading.setVisibility(View.GONE);
            }
        }

        /**
         * Called on every failed check and in every request callback, so the loading row never
         * stays up after validation fails or a built-in request ends.
         */
        private void hideCodeProgress() {
            if (mLinLoading.getVisibility() == View.VISIBLE) mLinLoading.setVisibility(View.GONE);
        }

        /**
         * Inflates the layout, binds the views, and then sets which of the phone, name and code
         * rows are visible from the login state and the builder flags. Finally it sizes the window
         * and applies the title, subtitle and submit text.
         */
        private void initView(final ConsultingDialog dialog) {
            mRootLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_consulting, null);
            mLinLoading = mRootLayout.findViewById(R.id.ll_loading_progress);
            mPgLoading = mRootLayout.findViewById(R.id.pg_loading);
            mTvLoadingText = mRootLayout.findViewById(R.id.tv_loading_text);

            mTitle = mRootLayout.findViewById(R.id.title);
            mSubTitle = mRootLayout.findViewById(R.id.subtitle);
            mTel = mRootLayout.findViewById(R.id.et_tel);
            mTelShow = mRootLayout.findViewById(R.id.tv_tel_show);
            mVerifyCode = mRootLayout.findViewById(R.id.verification_code);
            mGetVerifyCode = mRootLayout.findViewById(R.id.tv_get_code);
            mSubmit = mRootLayout.findViewById(R.id.btn_submit);
            mCancel = mRootLayout.findViewById(cn.com.dradafen.R.id.btn_cancel);
            mClose = mRootLayout.findViewById(R.id.iv_close);
            ImageView del = mRootLayout.findViewById(R.id.iv_del);
            mCodeGroup = mRootLayout.findViewById(R.id.group_verify_code);
            llName = mRootLayout.findViewById(R.id.ll_user_name);
            etUserName = mRootLayout.findViewById(R.id.et_user_name);
            tvNameShow = mRootLayout.findViewById(R.id.tv_name_show);
            dividerName = mRootLayout.findViewById(R.id.divider_name);
            ivNameDelete = mRootLayout.findViewById(R.id.iv_name_del);
            etJoinNumber = mRootLayout.findViewById(R.id.et_join_number);
            clJoinNumber = mRootLayout.findViewById(R.id.cl_join_number);
            ivDropDown = mRootLayout.findViewById(R.id.iv_drop_down);
            // The picker's confirm callback fills the party-size field with a label and stores the
            // bare number for submit and for registInfo's signup_num.
            mSelectNumberPopupWindow = new NumberPickerPopup(mActivity);
            mSelectNumberPopupWindow.setOnConfirmListener((clickPosition, number) -> {
                etJoinNumber.setText("参与人数 " + number);
                mJoinNumber = number;
            });

            mGraphCode = mRootLayout.findViewById(R.id.et_graph_code);
            graphVerfyCode = mRootLayout.findViewById(R.id.svcv);
            // A random four-character code is drawn now and again on every tap; checkGraphCode
            // compares against whatever is currently shown, so a refresh makes the previously
            // typed code stale.
            graphVerfyCode.setVerifyCode(StringUtils2.randomString(4));
            graphVerfyCode.refresh();
            graphVerfyCode.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                graphVerfyCode.setVerifyCode(StringUtils2.randomString(4));
                graphVerfyCode.refresh();
            });

            mBottomWidget = mRootLayout.findViewById(R.id.bottomAgreeWidget);
            List<LinkData> linkDatas = new ArrayList<>();
            linkDatas.add(new LinkData("《服务协议》", mContext.getString(R.string.url_service_treaty_recommend_get)));
            linkDatas.add(new LinkData("《隐私政策》", mContext.getString(R.string.url_policy)));
            String agreeText = mContext.getString(R.string.agree_service_treaty);

            mBottomWidget.showAgreement(agreeText, linkDatas);
            // The prefill name comes from the login state; in activity mode an empty value leaves
            // the name editor open.
            userName = LoginManager.getInstance().getUserName();
            if (isActivityWithNumber) {
                llName.setVisibility(View.VISIBLE);
                clJoinNumber.setVisibility(View.VISIBLE);
                dividerName.setVisibility(View.VISIBLE);
                // The watcher is added only in activity mode, so userName follows typing only
                // there.
                etUserName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Submit checks this trimmed value, but registInfo sends the raw field
                        // text as the name.
                        userName = s.toString().trim();
                        setNameDeleteVisibility(s.toString());
                    }
                });
            }
            // The clear icon is visible exactly when the phone field has text.
            mTel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        del.setVisibility(View.INVISIBLE);
                    } else {
                        del.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Reloaded at create() time; an empty number means no logged-in mobile.
            tel = LoginManager.getInstance().getMobile();
            // With no logged-in number, the phone field is editable and the code row is shown.
            // Otherwise the number appears as a read-only label and the code row is hidden, so
            // submit needs no SMS code.
            if (TextUtils.isEmpty(tel)) {
                mTelShow.setVisibility(View.GONE);
                mTel.setVisibility(View.VISIBLE);
                mTel.requestFocus();
                mTel.setText("");
                mCodeGroup.setVisibility(View.VISIBLE);
            } else {
                mTelShow.setVisibility(View.VISIBLE);
                mTelShow.setText(tel);
                mCodeGroup.setVisibility(View.GONE);
                mTel.setVisibility(View.GONE);
                // The hidden field still receives the number, because the code and submit handlers
                // read tel from mTel and not from the label.
                mTel.setText(tel);
                mTel.setSelection(tel.length());
                del.setVisibility(View.VISIBLE);
            }
            // The name editor is shown only when the name row is visible (activity mode) and no
            // name is known; otherwise the label shows the login name.
            if (llName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(userName)) {
                tvNameShow.setVisibility(View.GONE);
                etUserName.setVisibility(View.VISIBLE);
                etUserName.requestFocus();
            } else {
                tvNameShow.setVisibility(View.VISIBLE);
                etUserName.setVisibility(View.GONE);
                tvNameShow.setText(userName);
            }
            setNameDeleteVisibility(userName);

            // Only affects a logged-in number: it is made editable and the code row is shown. With
            // an empty number the branch above has already done the same.
            if (isShowCodeView && !TextUtils.isEmpty(tel)) {
                mTelShow.setVisibility(View.GONE);
                mTel.setVisibility(View.VISIBLE);
                mTel.requestFocus();
                mTel.setText(tel);
                mTel.setSelection(tel.length());
                mCodeGroup.setVisibility(View.VISIBLE);
            }

            // 清空手机号并切换为可编辑状态
            del.setOnClickListener(v -> {
                AnalyticsAgent.trackViewOnClick(v);
                InputMethodManager systemService = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                mTel.setVisibility(View.VISIBLE);
                mTel.setText("");
                mTel.requestFocus();
                del.setVisibility(View.INVISIBLE);
                mTelShow.setText("");
                mTelShow.setVisibility(View.GONE);
                // Clearing the number also shows the code row, so a newly typed number needs an
                // SMS code on submit.
                mCodeGroup.setVisibility(View.VISIBLE);
            });

            dialog.setContentView(mRootLayout);
            Window dialogWindow = dialog.getWindow();
            // The dialog window fills the screen, and the layout draws its own backdrop and card.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                mSubTitle.setText(subtitle);
            } else {
                mSubTitle.setVisibility(View.GONE);
            }

            // An empty submit text keeps the layout's default button label.
            if (!TextUtils.isEmpty(submitText)) mSubmit.setText(submitText);

            // Outside taps dismiss the dialog only when setEnableDismiss(true) was called; the
            // default is false.
            dialog.setCanceledOnTouchOutside(enableDismiss);
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置副标题
         *
         * @param subtitle
         * @return
         */
        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * 设置提交按钮的文字
         *
         * @param submitText
         * @return
         */
        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * 设置公共参数Map
         */
        public Builder setNormalParams(Map<String, String> params) {
            // Only the entry count is checked, not the key names. A map with fewer than three
            // entries is logged and ignored, so the previous map and type stay in place; for
            // example, a map with only CITY and HID is rejected.
            if (params == null || params.size() < 3) {
                Log.e("ConsultingDialog", "normalParam 参数缺失：CITY/HID/TYPE 必传！");
            } else {
                normalParams = params;
                leave_info_type = getMapValue(normalParams, TYPE);
            }
            return this;
        }

        /**
         * 取map中对应key的值,没有返回""
         *
         * @param params
         * @param key
         * @return
         */
        private String getMapValue(Map<String, String> params, String key) {
            // Returns the stored value, which may itself be null when the key maps to null; "" is
            // returned only for a null map or a missing key.
            if (params != null && params.containsKey(key)) {
                return params.get(key);
            }
            return "";
        }

        /**
         * 设置额外参数Map
         */
        public Builder setExtraParams(Map<String, String> extraParams) {
            // A null or empty map is logged and ignored, leaving the previous extraParams and
            // dynamicType.
            if (extraParams == null || extraParams.size() == 0) {
                Log.e("ConsultingDialog", "extraParams 参数为空~");
            } else {
                this.extraParams = extraParams;
                dynamicType = getMapValue(extraParams, "type");
            }
            return this;
        }

        /**
         * 设置自定义监听（获取验证码、关闭）
         */
        public Builder setIndependentListener(IndependentListener independentListener) {
            this.mIndependentListener = independentListener;
            return this;
        }

        /**
         * 设置是否可以通过点击彈窗外面關閉彈窗，默認false 不可關閉
         *
         * @param enableDismiss
         * @return
         */
        public Builder setEnableDismiss(boolean enableDismiss) {
            this.enableDismiss = enableDismiss;
            return this;
        }

        /**
         * 总服务Api 提交结果是否成功的接口回调
         *
         * @param l
         * @return
         */
        public Builder setmCommitApiListener(CommitApiListener l) {
            this.mCommitApiListener = l;
            return this;
        }

        /**
         * 置空map中为null的值
         *
         * @param map
         **/
        private Map<String, String> nullToEmpty(Map<String, String> map) {
            // Changes the map in place and returns the same map. Replacing the value of an
            // existing key does not change the map's structure, so putting while iterating keySet
            // works for the HashMap that registInfo builds.
            Set keySet = map.keySet();
            if (!keySet.isEmpty()) {
                for (Object obj : keySet) {
                    String key = (String) obj;
                    if (map.get(key) == null) {
                        map.put(key, "");
                    }
                }
            }
            return map;
        }

        /**
         * 创建弹窗并初始化视图和点击监听
         */
        public ConsultingDialog create() {
            // The order matters: the dialog must exist for initView to set its content, and the
            // views must be bound before initListener attaches to them.
            currentDialog = new ConsultingDialog(mContext, R.style.CustomDialog);
            initView(currentDialog);
            initListener();
            // clear() cancels pending code requests on dismiss and leaves the container usable for
            // later requests.
            currentDialog.setOnDismissListener(d -> mDisposables.clear());
            return currentDialog;
        }

        /**
         * 总服务
         */
        public void registInfo(Map<String, String> normalParam, Map<String, String> extraParams) {
            // Same three-entry rule as setNormalParams; failing it skips the request silently,
            // with only a debug log.
            if (normalParam == null || normalParam.size() < 3) {
                Logger2.d("ConsultingDialog", "normalParam 参数缺失：CITY/HID/TYPE 必传！");
                return;
            }
            // Reloaded from the login state, so the non-activity branches send the login name even
            // if the name label showed something else.
            userName = LoginManager.getInstance().getUserName();
            Map<String, String> parameters = new HashMap<>(normalParam);
            // Extra entries are put after the copied normal entries; for example, an id in both
            // maps is sent with the extraParams value. leave_info_type still comes from
            // normalParams alone.
            parameters.putAll(extraParams != null && extraParams.size() > 0 ? extraParams : new HashMap<>());

            // Types 1 to 4, 6 and 7 report to CommitApiListener through registInfoResult. Type 5
            // goes through registInfoUserResult, which always dismisses the dialog. Any other
            // value sends nothing.
            switch (leave_info_type) {
                case TYPE_PRICE_NOTIFY:
                case TYPE_SALE_STATUS:
                case TYPE_SEE_HOUSE:
                case TYPE_EMPTY_PURCHASE:
                case TYPE_RANKLIST_SUBSCIBE:
                case TYPE_BUSINESS_SUBSCRIBE:
                    // Activity mode sends the typed name and the chosen party size; otherwise only
                    // the login name is sent.
                    if (isActivityWithNumber) {
                        parameters.put(ConsultingDialog.NAME, etUserName.getText().toString());
                        parameters.put("signup_num", mJoinNumber);
                    } else {
                        parameters.put(ConsultingDialog.NAME, userName);
                    }
                    parameters.put(ConsultingDialog.MOBILE, tel);
                    if (TextUtils.isEmpty(code)) {
                        parameters.put(ConsultingDialog.NO_CODE, "1");
                    } else {
                        parameters.put(ConsultingDialog.NO_CODE, "0");
                        parameters.put(ConsultingDialog.CODE, code);
                    }
                    // Null values, such as a missing login name, become "" before the request is
                    // built.
                    nullToEmpty(parameters);

                    HouseDetailModel.getInstance().requestHouseOperate(parameters, new BaseObserver<BaseResponse<RegistInfoBean>>() {
                        @Override
                        public void error(Throwable e) {
                            // A network error only shows a toast; CommitApiListener.onFailure is
                            // not called on this path.
                            if (!mActivity.isFinishing()) showToast("提交失败");
                            e.printStackTrace();
                            Logger2.d("HouseDetailModel", "registInfo请求 错误---------------" + e.getMessage());

                        }

                        @Override
                        public void success(BaseResponse<RegistInfoBean> response) {
                            Logger2.d("HouseDetailModel", "registInfo请求 Success++++++++++++++++");
                            // Results are ignored once the activity is finishing, so no toast or
                            // dismiss reaches a closing screen.
                            if (null != response && (!mActivity.isFinishing())) {
                                registInfoResult(response);
                            }
                        }
                    });
                    break;

                // Type 5 ignores activity mode: it always sends the login name and never sends
                // signup_num.
                case TYPE_DYNAMIC:
                    parameters.put(ConsultingDialog.NAME, userName);
                    parameters.put(ConsultingDialog.MOBILE, tel);

                    if (TextUtils.isEmpty(code)) {
                        parameters.put(ConsultingDialog.NO_CODE, "1");
                    } else {
                        parameters.put(ConsultingDialog.NO_CODE, "0");
                        parameters.put(ConsultingDialog.CODE, code);
                    }
                    nullToEmpty(parameters);
                    HouseDetailModel.getInstance().requestHouseOperate(parameters, new BaseObserver<BaseResponse<RegistInfoBean>>() {
                        @Override
                        public void error(Throwable e) {
                            if (!mActivity.isFinishing()) showToast("操作失败");
                            e.printStackTrace();
                            Logger2.d("HouseDetailModel", "registInfo请求 错误---------------" + e.getMessage());

                        }

                        @Override
                        public void success(BaseResponse<RegistInfoBean> response) {
                            Logger2.d("HouseDetailModel", "registInfo请求 Success++++++++++++++++");
                            // A null response is passed on, and registInfoUserResult reports it as
                            // a failure.
                            if (!mActivity.isFinishing()) registInfoUserResult(response);
                        }
                    });
                    break;

            }

        }

        /**
         * 总服务
         */
        private void registInfoUserResult(BaseResponse<RegistInfoBean> data) {
            // Handles type 5 results: a missing body is reported as a failure, then the user info
            // is saved, then a toast follows, and the dialog is dismissed in every non-null case.
            if (data == null || data.getData() == null) {
                showToast("操作失败");
                return;
            }
            RegistInfoBean rb = data.getData();
            // This reads data.getData() a second time; a null body was already handled above.
            RegistInfoBean.Data rbData = data.getData().getData();
            // User info is saved whenever the response carries it, before the error code is looked
            // at.
            if (rbData != null && rbData.getData() != null) {
                saveUserInfo(rbData.getData());
            }

            // Success needs error code "0" and a data body; otherwise the server's error message
            // is shown when present, and "操作失败" is shown when the code or the message is empty.
            if ("0".equals(rb.getErrorCode()) && rbData != null) {
                showToast("操作成功");
            } else {
                if (!TextUtils.isEmpty(rb.getErrorCode())) {
                    String msg = "操作失败";
                    if (!TextUtils.isEmpty(rb.getErrorMsg())) {
                        msg = rb.getErrorMsg();
                    }
                    showToast(msg);
                } else {
                    showToast("操作失败");
                }
            }

            // The dialog is dismissed after success and after failure alike, unless the activity
            // is finishing.
            if (currentDialog != null && currentDialog.isShowing()) {
                if (!mActivity.isFinishing()) currentDialog.dismiss();
            }
        }

        /**
         * Does nothing without a uid. Otherwise it stores the user, switches the chat session to
         * that uid and the app's device id, and marks the user as logged in.
         */
        private void saveUserInfo(UserBean data) {
            if (data == null || TextUtils.isEmpty(data.uid)) {
                return;
            }
            LoginManager.getInstance().login(data);
            // The chat connection is dropped before the new login so the session moves to the
            // returned uid.
            EIMManager.INST.disconnect();
            EIMManager.INST.login(data.uid, LejuApplication.deviceId);
            LoginManager.getInstance().setLoggedIn(true);
        }

        /**
         * 总服务
         */
        private void registInfoResult(BaseResponse<RegistInfoBean> data) {
            RegistInfoBean rb = data.getData();
            if (rb == null) {
                showToast("操作失败");
                fail("操作失败");
                return;
            }
            RegistInfoBean.Data rbData = data.getData().getData();
            if ("0".equals(rb.getErrorCode()) && rbData != null) {
                saveUserInfo(rbData.getData());
                success(rb);
                // The success toast uses the server's message and falls back to "操作成功" when it is
                // empty.
                showToast(TextUtils.isEmpty(rbData.getMsg()) ? "操作成功" : rbData.getMsg());
            } else {
                if (!TextUtils.isEmpty(rb.getErrorCode())) {
                    String msg = "操作失败";
                    if (!TextUtils.isEmpty(rb.getErrorMsg())) {
                        msg = rb.getErrorMsg();
                    }
                    showToast(msg);
                    fail(msg);
                } else {
                    showToast("操作失败");
                    fail("操作失败");
                }
            }
        }

        /**
         * making adjustments for event of to commitbtn submit status is success
         *
         * @param msg
         */
        private void success(RegistInfoBean msg) {
            // Hides the keyboard before dismissing, then hands the whole response bean to the
            // listener.
            if (null != currentDialog) {
                KeyboardUtil.hideKeyboard(currentDialog.getWindow().getDecorView());
                currentDialog.dismiss();
            }

            if (null != mCommitApiListener) mCommitApiListener.onSuccess(msg);
        }

        /**
         * making adjustments for event of to commitbtn submit status is failed
         *
         * @param msg
         */
        private void fail(String msg) {
            // Failure leaves the dialog open; only the listener is told.
            if (null != mCommitApiListener) mCommitApiListener.onFailure(msg);
        }

        /**
         * 设置倒计时获取验证码按钮
         */
        private void initCountTimer() {
            // Each tick disables the button and shows the remaining seconds, and onFinish
            // re-enables it with its normal label.
            countTimer = new DialogCountdownTimer(SEND_CODE_DELAY_SECONDS, ONE_SECOND);
            countTimer.setTickListener(new DialogCountdownTimer.TickListener() {
                @Override
                public void onTick(int seconds) {
                    // For example, 45 remaining seconds show as "45s重新获取".
                    setGrayText(String.format(Locale.CHINA, "%1$ds重新获取", seconds));
                }

                @Override
                public void onFinish() {
                    setNormalText();
                }
            });
        }

        /**
         * 设置为可点击状态下的显示文本
         */
        private void setNormalText() {
            mGetVerifyCode.setText("获取验证码");
            mGetVerifyCode.setEnabled(true);
        }

        /**
         * 设置为禁点击状态下的显示文本
         *
         * @param text 显示的文本
         */
        private void setGrayText(String text) {
            mGetVerifyCode.setText(text);
            mGetVerifyCode.setEnabled(false);
        }

        /**
         * Default code request: sends tel through the encrypted ApiService with a second argument
         * of 0, and starts the countdown only when error_code is "0".
         */
        public void getCode() {
            Disposable disposable = NetworkManager.getInstance().createEncryptedService(ApiService.class).getImageCode(tel, 0)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().transformer())
                    .subscribe(model -> {
                        // Returns before touching any view if the activity is finishing; the
                        // loading row is hidden in both callbacks.
                        if (((Activity) mContext).isFinishing()) return;
                        hideCodeProgress();
                        if (model == null) return;
                        if ("0".equals(model.getError_code())) {
                            countTimer.start();
                            mVerifyCode.requestFocus();
                        }
                    }, e -> {
                        if (((Activity) mContext).isFinishing()) return;
                        hideCodeProgress();
                        ToastUtils.getInstance().showToast(e.getMessage());
                    });
            // The subscription is kept so the request is cancelled when the dialog closes.
            mDisposables.add(disposable);
        }

        /**
         * Alternative code request through HouseDetailModel: it needs at least three entries, adds
         * the mobile number, and treats a status of "1" as sent.
         */
        public void getCode(Map<String, String> codeParam) {
            if (codeParam == null || codeParam.size() < 3) {
                Logger2.d("ConsultingDialog", "normalParam 参数缺失：CITY/HID/TYPE 必传！");
                return;
            }

            // The caller's map is changed in place, both by this put and by nullToEmpty.
            codeParam.put(ConsultingDialog.MOBILE, tel);
            nullToEmpty(codeParam);
            HouseDetailModel.getInstance().requestCode(codeParam, new BaseObserver<BaseResponse<SendCodeBean>>() {
                @Override
                public void error(Throwable e) {
                    hideCodeProgress();
                    if (!mActivity.isFinishing()) showToast("发送失败");
                    e.printStackTrace();
                    Logger2.d("HouseDetailModel", "getCode请求 错误---------------" + e.getMessage());

                }

                @Override
                public void success(BaseResponse<SendCodeBean> response) {
                    Logger2.d("HouseDetailModel", "getCode请求 Success++++++++++++++++");
                    hideCodeProgress();
                    if (null != response && (!mActivity.isFinishing())) {
                        initCode(response.getData());
                        // The countdown starts and focus moves to the code field only for status
                        // "1"; initCode has already shown the matching toast.
                        if (response.getData() != null && response.getData().getData() != null && "1".equals(response.getData().getData().getStatus())) {
                            countTimer.start();
                            mVerifyCode.requestFocus();
                        }
                    }
                }
            });
        }

        /**
         * Shows the success toast for status "1". Otherwise it shows the server message, or
         * "发送失败~" when the message is empty or the data is missing.
         */
        private void initCode(SendCodeBean response) {
            if (response == null || response.getData() == null) {
                showToast("发送失败~");
                return;
            }
            if (!TextUtils.isEmpty(response.getData().getStatus()) && "1".equals(response.getData().getStatus())) {
                showToast("验证码发送成功~");
            } else {
                if (!TextUtils.isEmpty(response.getData().getMessage())) {
                    showToast(response.getData().getMessage());
                } else {
                    showToast("发送失败~");
                }
            }
        }

        /**
         * Empty text shows nothing, so callers can pass possibly empty server messages.
         */
        private void showToast(String text) {
            if (TextUtils.isEmpty(text)) return;
            Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        }

        /**
         * The clear icon stays INVISIBLE rather than GONE when the name is empty, so it still
         * takes up its space.
         */
        private void setNameDeleteVisibility(String userName) {
            if (TextUtils.isEmpty(userName)) {
                ivNameDelete.setVisibility(View.INVISIBLE);
            } else {
                ivNameDelete.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 设置是否显示获取验证码
         */
        public Builder isShowCodeView(boolean isShowCodeView) {
            // Only takes effect in create(); setting it after create() changes nothing.
            this.isShowCodeView = isShowCodeView;
            return this;
        }

        /**
         * 是否需要显示参与人姓名和参与人数
         */
        public Builder isActivityWithNumber(boolean isActivityWithNumber) {
            // Read when initView builds the rows and again at every submit.
            this.isActivityWithNumber = isActivityWithNumber;
            return this;
        }

        /**
         * 是否显示验证码加载进度条
         */
        public Builder showCodeProgress(boolean show) {
            this.showSmsCodeProgress = show;
            return this;
        }
    }

    /**
     * When set, onGetCode replaces the built-in code request and receives the validated number,
     * and onClose runs after the cancel or close button has dismissed the dialog.
     */
    public interface IndependentListener {
        /**
         * 返回挂件提交中点击的事件
         *
         * @param checkedId
         * @param clickPosition
         * @param clickItemText
         * @param v
         */
        void onClick(String checkedId, int clickPosition, String clickItemText, String v);

        // 获取验证码
        void onGetCode(String mobile);
        // 关闭
        void onClose();
    }

    /**
     * Notified only for types handled by registInfoResult: onSuccess after the dialog closes, and
     * onFailure with the shown message while it stays open.
     */
    public interface CommitApiListener {
        /**
         * 提交成功
         *
         * @param msg
         */
        void onSuccess(RegistInfoBean msg);

        /**
         * 提交失败
         *
         * @param msg
         */
        void onFailure(String msg);
    }
}
