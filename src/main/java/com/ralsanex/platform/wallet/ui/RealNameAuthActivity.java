/*
 * Lets the user submit a real name and an 18-character ID number for identity verification, or,
 * when the launching intent's auth-status extra is true, shows the stored details read-only. init
 * runs initView, bindListeners and setupFields in that order, because the later two use the views
 * the first one looks up. One text watcher, shared by both fields, enables the confirm button only
 * while isFormValid passes. Clicking it posts name and idcard to wallet/authauto.json and, after
 * the success prompt is dismissed, finishes with RESULT_OK. Both calls are kept in fields so that
 * onDestroy can cancel them.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class RealNameAuthActivity extends BaseActivity {
    private Activity activity;
    private Context appContext;

    private EditText realNameEdit;
    private EditText idEdit;
    private Button confirmButton;
    private LoadLayout loadLayout;
    private TextView hasAuthText;

    /**
     * authRequest holds the submit call and authInfoRequest holds the call that loads stored
     * details; onDestroy cancels both.
     */
    private Call authRequest;
    private Call authInfoRequest;

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_real_name_auth, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, since onCreateView inflates through activity
        // and must not see it unset.
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
        setupFields();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.real_name_auth));
        realNameEdit = (EditText) ViewUtil.findView(activity, R.ViewIds.et_real_name);
        idEdit = (EditText) ViewUtil.findView(activity, R.ViewIds.et_identify);
        confirmButton = (Button) ViewUtil.findView(activity, R.ViewIds.btn_confirm);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.ViewIds.load_layout);
        hasAuthText = (TextView) ViewUtil.findView(activity, R.ViewIds.tv_has_auth);
    }

    private void bindListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in either field, so the button state always reflects both
                // fields together.
                confirmButton.setEnabled(isFormValid());
            }
        };

        realNameEdit.addTextChangedListener(textWatcher);
        idEdit.addTextChangedListener(textWatcher);

        // Retry path from the error state: it shows loading at once, then reloads after 300 ms; if
        // still offline, loadAuthInfo switches back to the error state.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAuthInfo();
                    }
                }, 300L);
            }
        });

        // Confirm clicks go to this activity's onClick, which dispatches by view ID.
        confirmButton.setOnClickListener(this);
    }

    /**
     * Checks length only, not content: a 17-character ID keeps the button disabled, while any 18
     * characters with a non-empty name enable it.
     */
    private boolean isFormValid() {
        // ID card numbers are 18 characters long
        boolean isValid = StringUtils.hasText(realNameEdit) && StringUtils.hasText(idEdit)
                && StringUtils.getText(idEdit).length() == 18;
        return isValid;
    }

    private void setupFields() {
        // The cast requires the field's parent to be a LinearLayout; the width is set to wrap its
        // content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) realNameEdit
                .getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        realNameEdit.setLayoutParams(layoutParams);

        // A missing extra counts as not verified. A verified user gets both fields disabled, no
        // name hint, and the verified label in place of the confirm button.
        boolean hasAuth = getIntent().getBooleanExtra(WalletActivity.ExtraKeys.userAuthStatusKey, false);
        idEdit.setEnabled(!hasAuth);
        realNameEdit.setEnabled(!hasAuth);
        realNameEdit.setHint(hasAuth ? "" : getString(R.string.input_real_name));

        confirmButton.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
        hasAuthText.setVisibility(hasAuth ? View.VISIBLE : View.GONE);
        // Reads the same extra again; only verified users fetch their stored details, and everyone
        // else starts with an empty form.
        if (getIntent().getBooleanExtra(WalletActivity.ExtraKeys.userAuthStatusKey, false)) {
            loadAuthInfo();
        }
    }

    private void loadAuthInfo() {
        // Offline goes straight to the error state, which the error click listener can retry.
        if (!NetworkUtils2.connectivityChecker.isConnected(appContext)) {
            loadLayout.showError();
        } else {
            loadLayout.showLoading();
            authInfoRequest = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Skips view updates once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    JSONObject object = getEntryObjectFromResponse(response);
                    // An empty entry object shows the error state rather than leaving blank fields
                    // on display.
                    if (StringUtils.isEmpty(object)) {
                        loadLayout.showError();
                        return;
                    }
                    // optString gives an empty string for a missing key, so the fields are cleared
                    // rather than left unchanged.
                    idEdit.setText(object.optString("idcard"));
                    realNameEdit.setText(object.optString("real_name"));
                    loadLayout.showContent();
                }

                @Override
                public boolean onFailure(String errorCode, String errorMsg) {
                    if (isFinishing()) {
                        return true;
                    }
                    loadLayout.showError();
                    return false;
                }

                @Override
                public void onComplete() {

                }
            }).execute("wallet/get_auth_info.json");
        }
    }

    private void submitAuth() {
        if (!NetworkUtils2.connectivityChecker.isConnected(appContext)) {
            // Offline only shows a toast; no request is made and the form stays as it is.
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
        } else {
            // The loading dialog stays open until the success or failure callback closes it.
            showLoadDialog();
            HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (isFinishing()) {
                        return;
                    }
                    closeLoadDialog();
                    // setResult and finish run only when the prompt is dismissed, so the caller
                    // receives RESULT_OK after the user has seen the confirmation.
                    PromptDialogUtil.show(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS,
                            R.string.has_auth, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }

                @Override
                public boolean onFailure(String errorCode, String errorMsg) {
                    if (isFinishing()) {
                        return true;
                    }
                    closeLoadDialog();
                    return false;
                }

                @Override
                public void onComplete() {

                }
            });
            // The values are sent exactly as typed; isFormValid has already required a non-empty
            // name and an 18-character ID.
            httpRequest.addParam("name", StringUtils.getText(realNameEdit));
            httpRequest.addParam("idcard", StringUtils.getText(idEdit));
            authRequest = httpRequest.execute("wallet/authauto.json");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.ViewIds.btn_confirm:
                submitAuth();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(authRequest);
        RequestManager.cancel(authInfoRequest);
    }
}
