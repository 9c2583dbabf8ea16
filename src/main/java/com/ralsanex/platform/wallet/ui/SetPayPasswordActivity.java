/*
 * Runs the first-time payment password screen: the user enters a password on an on-screen keypad,
 * repeats it in a confirm field, and both values go to "wallet/set_pwd.json". Keypad input fills
 * the first field up to getPasswordNum characters and then the second. Completing the first field
 * scrolls the confirm field into view. Completing the second either resets both fields on a
 * mismatch or submits. A success dialog closes the screen when it is dismissed, and onDestroy
 * cancels the stored request.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.wallet.adapter.KeyboardAdapter;
import com.ralsanex.platform.wallet.bean.KeyboardData;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.wallet.view.KeyboardConstants;
import com.ralsanex.platform.wallet.view.PasswordTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPasswordActivity extends BaseActivity {
    /**
     * The keypad listener decides which of these two fields receives input by checking how full
     * passwordView is.
     */
    private PasswordTextView passwordView, confirmPasswordView;
    private HorizontalScrollView passwordScrollView;
    /**
     * Each layout is widened to the screen width in initView, the same distance the scroll view
     * moves when the first entry completes.
     */
    private LinearLayout setPwdLayout, confirmPwdLayout;
    private GridView keyboardGrid;
    private KeyboardAdapter keyboardAdapter;
    /**
     * The application context is used for toasts, the network check, the adapter and the request;
     * the activity is used for inflation, view lookup and the prompt dialog.
     */
    private Context appContext;
    private Activity activity;

    /**
     * Set by submitPassword from sendRequest and cancelled in onDestroy.
     */
    private Call requestCall;

    @Override
    protected View onCreateView() {
        // Depends on activity, which onCreate sets before super.onCreate runs.
        return LayoutInflater.from(activity).inflate(R.layout.activity_set_pay_password, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned ahead of super.onCreate so that overridden hooks invoked from the
        // base class can use them.
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The order matters: setListeners and initKeyboard need the views that initView finds.
        initView();
        setListeners();
        initData();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.set_pay_password));
        keyboardGrid = (GridView) ViewUtil.findView(activity, R.ViewIds.gv_keyboard);
        passwordView = (PasswordTextView) ViewUtil.findView(activity, R.ViewIds.tv_set_pay_pwd);
        confirmPasswordView = (PasswordTextView) ViewUtil.findView(activity, R.ViewIds.tv_confirm_pay_pwd);
        setPwdLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.ll_set_pwd_layout);
        confirmPwdLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.ll_confirm_pwd_layout);
        passwordScrollView = (HorizontalScrollView) ViewUtil.findView(activity, R.ViewIds.sl_password);

        int screenWidth = ViewUtil.getScreenWidth(activity);

        // Casting to LinearLayout.LayoutParams requires a LinearLayout parent, or a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) setPwdLayout.getLayoutParams();
        params.width = screenWidth;
        setPwdLayout.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) confirmPwdLayout.getLayoutParams();
        params1.width = screenWidth;
        confirmPwdLayout.setLayoutParams(params1);

        // keyboardGrid has been found by this point, which initKeyboard requires.
        initKeyboard();
    }

    private void setListeners() {
        passwordView.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onInputComplete(String pass) {
                // Moves right by one screen width, for example 720 px on a 720 px screen, to show
                // the confirm field.
                passwordScrollView.smoothScrollTo(ViewUtil.getScreenWidth(activity), 0);
            }
        });

        confirmPasswordView.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onInputComplete(String pass) {
                // A mismatch shows the re-enter toast and clears both fields; only matching
                // entries reach submitPassword.
                if (!StringUtils.getText(passwordView).equals(StringUtils.getText(confirmPasswordView))) {
                    ToastUtil.getInstance().showToast(appContext, getString(R.string.please_reenter_password));
                    clearPasswords();
                } else {
                    submitPassword();
                }
            }
        });

        // Block manual scrolling between the two password fields
        passwordScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch is consumed, so the user cannot drag between the fields; only code
                // scrolls the view.
                return true;
            }
        });
    }

    private void initData() {

    }

    /**
     * 清空输入框
     */
    private void clearPasswords() {
        // Resetting the scroll and emptying passwordView sends the next keypad taps back to the
        // first field.
        passwordScrollView.scrollTo(0, 0);
        passwordView.setText("");
        confirmPasswordView.setText("");
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        // If the network is unavailable, nothing is sent and the entries are discarded.
        if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(appContext)) {
            ToastUtil.getInstance().showToastRes(appContext, R.string.network_fails);
            clearPasswords();
            return;
        }

        // The loading dialog is closed by the callbacks below only if the activity is not
        // finishing.
        showLoadDialog();
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public boolean onFailure(String url, String throwable) {
                // On failure the fields and dialog are reset only while the activity is live; true
                // is returned in both cases.
                if (!isFinishing()) {
                    clearPasswords();
                    closeLoadDialog();
                }

                return true;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(JSONObject respones) {
                // A response that arrives while the activity is finishing is ignored.
                if (!isFinishing()) {
                    closeLoadDialog();

                    // Shows the message from getEntryStringFromResponse, and dismissing the dialog
                    // in any way finishes the screen.
                    PromptDialogUtil.showPromptDialog(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, getEntryStringFromResponse(respones), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        });

        // Sends both entries as pay_pwd and re_pay_pwd and keeps the Call for cancellation.
        httpRequest.addParam("pay_pwd", StringUtils.getText(passwordView));
        httpRequest.addParam("re_pay_pwd", StringUtils.getText(confirmPasswordView));
        requestCall = httpRequest.sendRequest("wallet/set_pwd.json");
    }

    private void initKeyboard() {
        List<KeyboardData> list = new ArrayList<>();
        // Adds one item per KeyboardConstants value in declaration order, so grid positions follow
        // that order.
        for (KeyboardConstants info : KeyboardConstants.values()) {
            list.add(new KeyboardData(info.keyId, info.keyType, info.displayName, info.keyValue));
        }

        keyboardAdapter = new KeyboardAdapter(appContext, list);
        keyboardGrid.setAdapter(keyboardAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The view type is used as an index into KeyboardType.values() and must be a valid
                // ordinal.
                KeyboardAdapter.KeyboardType type = KeyboardAdapter.KeyboardType.values()[keyboardAdapter.getItemViewType(position)];
                KeyboardData data = (KeyboardData) keyboardAdapter.getItem(position);

                PasswordTextView input;
                // For example, with getPasswordNum at 6, taps 1 to 6 go to passwordView and later
                // ones to confirmPasswordView, including DELETE.
                if (passwordView.getText().length() < passwordView.getPasswordNum()) {
                    input = passwordView;
                } else {
                    input = confirmPasswordView;
                }

                switch (type) {
                    case NUMBER:
                        // Appends displayName, not keyValue, to the current text.
                        input.setText(StringUtils.getText(input) + data.getDisplayName());
                        break;
                    case DELETE:
                        // Removes one character, so "45" becomes "4"; a field of length 1 or 0 is
                        // set to empty.
                        if (input.getText().length() > 1) {
                            input.setText(StringUtils.getText(input).substring(0, StringUtils.getText(input).length() - 1));
                        } else {
                            input.setText("");
                        }
                        break;
                    // Other key types are ignored.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding set-password request when the screen is destroyed.
        RequestManager.cancel(requestCall);
    }
}
