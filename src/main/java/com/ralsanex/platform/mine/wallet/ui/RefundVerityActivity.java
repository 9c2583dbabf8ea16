/*
 * Checks the user's identity by real name and ID number before a refund, or lets the user skip the
 * check. One shared watcher enables the confirm button only while isFormValid holds. onClick
 * routes the two buttons: confirm sends the name and ID to wallPersonAuth, while ignore sends
 * wallUnderLineOrder. Both paths end by setting RESULT_OK and finishing, the confirm path only
 * after a success prompt is dismissed. Requests are kept in a CompositeDisposable that onDestroy
 * cleans up.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.mine.wallet.bean.WallAuthEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RefundVerityActivity extends BaseActivity implements View.OnClickListener {
    private Context appContext;
    private Activity activity;
    private TextView nameInput;
    private TextView phoneText;
    private TextView idInput;
    private Button confirmButton;
    private Button ignoreButton;

    private LoadLayout loadLayout;
    /**
     * Latest identity check and refund requests; onDestroy removes each from disposables if it was
     * started.
     */
    private Disposable verifyDisposable;
    private Disposable refundDisposable;
    private CompositeDisposable disposables;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_refund_verity;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate so they are set when init finds views
        // through activity.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created first so that requests started from clicks always have a composite to join.
        disposables = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("身份校验");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        bindInputWatchers();
    }

    private void bindInputWatchers() {
        // One watcher instance is shared by the name and ID fields, so editing either one
        // re-evaluates the whole form.
        TextWatcher watcher = new TextWatcher() {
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
        nameInput.addTextChangedListener(watcher);
        idInput.addTextChangedListener(watcher);
        // The activity is the click listener for both buttons, and onClick tells them apart by
        // view id.
        confirmButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    private void initViews() {
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        nameInput = (TextView) ThreadUtil.findView(activity, R.id.et_real_name);
        phoneText = (TextView) ThreadUtil.findView(activity, R.id.et_my_phone);
        // The phone number comes from the logged-in user's info and is shown rather than typed, so
        // it is not watched or validated.
        phoneText.setText(UserManager.getInstance().getUserInfo().getMobile());
        idInput = (TextView) ThreadUtil.findView(activity, R.id.et_identify);
        confirmButton = (Button) ThreadUtil.findView(activity, R.id.btn_refund_confirm);
        ignoreButton = (Button) ThreadUtil.findView(activity, R.id.btn_refund_ignore);
    }

    private void verifyIdentity() {
        loadLayout.showLoading();
        // Name and ID are read through StringUtils.getText at click time, after isFormValid has
        // enabled the button.
        verifyDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallPersonAuth(UserManager.getInstance().getToken(), UserManager.getInstance().getUserId(),
                        StringUtils.getText(nameInput), StringUtils.getText(idInput))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WallAuthEntry>) entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                    // The prompt is shown first; the result is set and the screen closed only when
                    // the user dismisses it.
                    PromptDialogUtil.showPromptRes(activity,
                            PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS,
                            R.string.verify_success,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }, (Consumer<Throwable>) error -> {
                    if (isFinishing()) {
                        return;
                    }
                    // A failed check hides the loading view and shows a short toast, and the
                    // screen stays open so the user can try again.
                    loadLayout.hide();
                    Toast.makeText(activity, "身份校验失败", Toast.LENGTH_SHORT).show();
                });
        disposables.add(verifyDisposable);
    }

    private void requestRefund() {
        loadLayout.showLoading();
        // The map is sent empty, and on success the caller gets RESULT_OK just as after a verified
        // identity, with no prompt in between.
        HashMap params = new HashMap();
        refundDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallUnderLineOrder(params)
                .compose(ResponseTransformer.handleResult())
                .subscribe((Consumer<WallBeanEntry>) entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                    setResult(RESULT_OK);
                    finish();
                }, (Consumer<Throwable>) error -> {
                    if (isFinishing()) {
                        return;
                    }
                    // A failed request hides the loading view without any message.
                    loadLayout.hide();
                });
        disposables.add(refundDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Only the two tracked requests are removed from the composite, and removal also
            // disposes them. A field still null because its request never ran is skipped.
            if (refundDisposable != null) {
                disposables.remove(refundDisposable);
            }
            if (verifyDisposable != null) {
                disposables.remove(verifyDisposable);
            }
        }
    }

    private boolean isFormValid() {
        // The ID is checked only by length: 17 characters keeps the button disabled, and exactly
        // 18 enables it when a name is also present. Its characters are not checked here.
        return StringUtils.isNotEmpty(StringUtils.getText(nameInput))
                && StringUtils.isNotEmpty(StringUtils.getText(idInput))
                && StringUtils.getText(idInput).length() == 18;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through with no action.
        switch (v.getId()) {
            case R.id.btn_refund_confirm:
                verifyIdentity();
                break;
            case R.id.btn_refund_ignore:
                requestRefund();
                break;
        }
    }
}
