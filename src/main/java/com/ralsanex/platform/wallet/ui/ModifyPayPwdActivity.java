/*
 * Lets the user change the payment password on an in-app number pad. The old, new and confirming
 * codes go into three fields laid side by side in a horizontal scroller. Each field is one screen
 * wide, and completing one scrolls a screen width to the next, while touch scrolling is blocked.
 * When the confirmation matches the new code, submitNewPassword sends all three. A mismatch, no
 * network or a failed request clears every field and returns to the first, and success shows a
 * prompt whose dismissal closes the screen.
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

public class ModifyPayPwdActivity extends BaseActivity {
    private KeyboardAdapter keyboardAdapter;
    private GridView keyboardGrid;
    private Call requestCall;

    private LinearLayout oldPwdLayout;
    private LinearLayout newPwdLayout;
    private LinearLayout confirmPwdLayout;
    private Context appContext;
    private Activity activity;
    private HorizontalScrollView passwordScroll;
    private PasswordTextView oldPwdInput;
    private PasswordTextView newPwdInput;
    private PasswordTextView confirmPwdInput;

    private void bindInputListeners() {
        oldPwdInput.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onPassInputComplete(final String input) {
                // Completing the old code scrolls one screen width right, to the new-code page.
                passwordScroll.smoothScrollTo(ViewUtil.getScreenWidth(activity), 0);
            }
        });

        newPwdInput.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onPassInputComplete(final String input) {
                // Two widths lands on the third page. For example, at 1080 pixels the pages start
                // at 0, 1080 and 2160.
                passwordScroll.smoothScrollTo(ViewUtil.getScreenWidth(activity) * 2, 0);
            }
        });

        confirmPwdInput.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onPassInputComplete(final String input) {
                // Only the new and confirm fields are compared here, and the old code is not
                // checked locally.
                if (!StringUtils.getText(newPwdInput).equals(StringUtils.getText(confirmPwdInput))) {
                    ToastUtil.getInstance().show(appContext, getString(R.string.please_reenter_password));
                    // A mismatch wipes all three fields, so the old code must be typed again too.
                    clearPasswordInputs();
                } else {
                    submitNewPassword();
                }
            }
        });

        // Scrolling between the input pages is driven only by the code
        passwordScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming each touch event keeps the scroller from acting on drags or flings.
                return true;
            }
        });
    }

    private void initExtras() {

    }

    private void clearPasswordInputs() {
        // scrollTo jumps back to the first page without animation before the fields are emptied.
        passwordScroll.scrollTo(0, 0);
        oldPwdInput.setText("");
        newPwdInput.setText("");
        confirmPwdInput.setText("");
    }

    private void submitNewPassword() {
        // Offline, nothing is sent and the fields are cleared the same way as after a mismatch.
        if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
            clearPasswordInputs();
        } else {
            showLoadDialog();
            HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public boolean onFailure(final String errorCode, final String errorMessage) {
                    // Once the screen is finishing, failures are reported as handled and the views
                    // are left alone.
                    if (isFinishing())
                        return true;
                    clearPasswordInputs();
                    closeLoadDialog();
                    return false;
                }

                @Override public void onSuccess(final JSONObject response) {
                    if (!isFinishing()) {
                        closeLoadDialog();
                        // The success text comes from the response entry, and the screen closes
                        // when the prompt is dismissed, not when the request ends.
                        PromptDialogUtil.show(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, getEntryStringFromResponse(response), new DialogInterface.OnDismissListener() {
                            @Override public void onDismiss(final DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }

                @Override public void onComplete() {

                }
            });
            // All three values are sent as typed, including the confirmation already matched
            // locally.
            request.addParam("old_pay_pwd", StringUtils.getText(oldPwdInput));
            request.addParam("pay_pwd", StringUtils.getText(newPwdInput));
            request.addParam("re_pay_pwd", StringUtils.getText(confirmPwdInput));
            // Kept so onDestroy can cancel it.
            requestCall = request.execute("wallet/update_pwd.json");
        }
    }

    private void setupKeyboard() {
        List<KeyboardData> keyboardData = new ArrayList<>();
        // One key per KeyboardConstants value in declaration order, so that order sets the pad
        // layout.
        for (KeyboardConstants data : KeyboardConstants.values()) {
            keyboardData.add(new KeyboardData(data.value, data.displayName, data.type, data.icon));
        }
        keyboardAdapter = new KeyboardAdapter(appContext, keyboardData);
        keyboardGrid.setAdapter(keyboardAdapter);

        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                int itemViewType = keyboardAdapter.getItemViewType(position);
                // Relies on the adapter's view type being the ordinal of a KeyboardType value. Any
                // other number picks the wrong branch or throws ArrayIndexOutOfBoundsException.
                KeyboardAdapter.KeyboardType keyboardType = KeyboardAdapter.KeyboardType.values()[itemViewType];
                KeyboardData keyboardData = (KeyboardData) keyboardAdapter.getItem(position);

                // Input goes to the first field that is not yet full
                PasswordTextView currentInput;
                // Routing depends only on lengths, so a full field never receives input again. For
                // example, with the old code full and the new one empty, delete targets the empty
                // new field, and the old code cannot be edited.
                if (oldPwdInput.getText().length() < oldPwdInput.getPasswordNum())
                    currentInput = oldPwdInput;
                else if (newPwdInput.getText().length() < newPwdInput.getPasswordNum())
                    currentInput = newPwdInput;
                else
                    currentInput = confirmPwdInput;

                switch (keyboardType) {
                    case NUMBER:
                        // A digit key appends its display name to the chosen field's text.
                        currentInput.setText(StringUtils.getText(currentInput) + keyboardData.getDisplayName());
                        break;
                    case DELETE:
                        // Removes the last character, and a field with one or no characters
                        // becomes empty.
                        if (currentInput.getText().length() > 1)
                            currentInput.setText(StringUtils.getText(currentInput).substring(0, StringUtils.getText(currentInput).length() - 1));
                        else
                            currentInput.setText("");
                        break;
                }
            }
        });
    }

    @Override
    protected void init() {
        // initView also builds the keyboard, so every field exists before listeners are attached.
        initView();
        initExtras();
        bindInputListeners();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.modify_pay_password));
        keyboardGrid = (GridView) ViewUtil.findView(activity, R.ViewIds.gv_keyboard);
        oldPwdInput = (PasswordTextView) ViewUtil.findView(activity, R.ViewIds.tv_old_pay_pwd);
        newPwdInput = (PasswordTextView) ViewUtil.findView(activity, R.ViewIds.tv_set_pay_pwd);
        confirmPwdInput = (PasswordTextView) ViewUtil.findView(activity, R.ViewIds.tv_confirm_pay_pwd);
        oldPwdLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.ll_old_pwd_layout);
        newPwdLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.ll_set_pwd_layout);
        confirmPwdLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.ll_confirm_pwd_layout);
        passwordScroll = (HorizontalScrollView) ViewUtil.findView(activity, R.ViewIds.sl_password);
        // Each page is set to exactly the screen width, so the completion scroll offsets, which
        // are multiples of that width, line up with page starts.
        int screenWidth = ViewUtil.getScreenWidth(activity);
        LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) oldPwdLayout.getLayoutParams();
        oldParams.width = screenWidth;
        oldPwdLayout.setLayoutParams(oldParams);
        LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) newPwdLayout.getLayoutParams();
        newParams.width = screenWidth;
        newPwdLayout.setLayoutParams(newParams);
        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmPwdLayout.getLayoutParams();
        confirmParams.width = screenWidth;
        confirmPwdLayout.setLayoutParams(confirmParams);
        setupKeyboard();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Assigned before super.onCreate, so onCreateView and init already see them if the base
        // class calls them from there.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_modify_pay_pwd, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the password update if it is still pending when the screen goes away.
        RequestManager.cancel(requestCall);
    }
}
