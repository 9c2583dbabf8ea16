/*
 * Shows a verification form before a refund: it lists the user's phone number from UserBean and
 * collects a name and an 18-character ID. Confirm posts name and idcard to wallet/authauto.json,
 * and ignore posts to wallet/underline_ignore.json with no parameters. Both paths end with
 * RESULT_OK: confirm after its success prompt is dismissed, ignore as soon as the response
 * arrives. The caller therefore cannot tell the two apart by result code. Both calls are kept in
 * fields so that onDestroy can cancel them.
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
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class RefundVerityActivity extends BaseActivity {
    private Activity activity;
    private Context appContext;

    private TextView nameText;
    private TextView phoneText;
    private TextView idText;

    private Button confirmButton;
    private Button ignoreButton;

    private Call verifyRequest;
    private Call ignoreRequest;

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_refund_verity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.use_refund_verify));
        nameText = (TextView) ViewUtil.findView(activity, R.ViewIds.et_real_name);
        phoneText = (TextView) ViewUtil.findView(activity, R.ViewIds.et_my_phone);
        // The phone number is filled once from UserBean; it is not watched and plays no part in
        // form validity.
        phoneText.setText(UserBean.getInstance().getMobile());
        idText = (TextView) ViewUtil.findView(activity, R.ViewIds.et_identify);

        confirmButton = (Button) ViewUtil.findView(activity, R.ViewIds.btn_refund_confirm);
        ignoreButton = (Button) ViewUtil.findView(activity, R.ViewIds.btn_refund_ignore);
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
                confirmButton.setEnabled(isFormValid());
            }
        };

        // Only the name and ID fields are watched, and both share one watcher, so an edit in
        // either one updates the confirm button.
        nameText.addTextChangedListener(textWatcher);
        idText.addTextChangedListener(textWatcher);

        // Both buttons route to this activity's onClick, which dispatches by view ID.
        confirmButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    private void submitVerify() {
        // Offline only shows a toast; no request is made and the screen stays open.
        if (!NetworkUtils2.connectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
        } else {
            showLoadDialog();
            HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (isFinishing()) {
                        return;
                    }
                    closeLoadDialog();
                    // The result is set and the screen finished only on dismissal of the prompt,
                    // after the user has seen it.
                    PromptDialogUtil.show(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS,
                            R.string.verify_success, new DialogInterface.OnDismissListener() {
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
            httpRequest.addParam("name", StringUtils.getText(nameText));
            httpRequest.addParam("idcard", StringUtils.getText(idText));
            verifyRequest = httpRequest.execute("wallet/authauto.json");
        }
    }

    private void ignoreVerify() {
        // Ignoring does not depend on form validity and has the same offline check as confirming.
        if (!NetworkUtils2.connectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
        } else {
            showLoadDialog();
            ignoreRequest = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (isFinishing()) {
                        return;
                    }
                    closeLoadDialog();
                    // No prompt is shown: the screen finishes with the same RESULT_OK that the
                    // confirm path returns.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public boolean onFailure(String errorCode, String errorMsg) {
                    if (isFinishing()) {
                        return true;
                    }
                    // Only the dialog is closed on failure, so the user stays on the form and can
                    // try either button again.
                    closeLoadDialog();
                    return false;
                }

                @Override
                public void onComplete() {

                }
            }).execute("wallet/underline_ignore.json");
        }
    }

    /**
     * Both texts must be non-empty and the ID exactly 18 characters long; the content of the ID is
     * not checked.
     */
    private boolean isFormValid() {
        // ID card numbers are 18 characters long
        boolean isValid = StringUtils.isNotEmpty(StringUtils.getText(nameText))
                && StringUtils.isNotEmpty(StringUtils.getText(idText))
                && StringUtils.getText(idText).length() == 18;
        return isValid;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.ViewIds.btn_refund_confirm:
                submitVerify();
                break;
            case R.ViewIds.btn_refund_ignore:
                ignoreVerify();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either request may still be running when the screen closes, so both are cancelled here.
        RequestManager.cancel(verifyRequest);
        RequestManager.cancel(ignoreRequest);
    }
}
