/*
 * Shows or collects the user's real-name verification. When the intent says the user is already
 * verified, both fields are locked and the saved name and ID number are fetched from the server.
 * Otherwise the user types them, and a shared TextWatcher enables confirm only while the form is
 * valid. Confirm submits both values. On success a prompt is shown, and dismissing it returns
 * RESULT_OK and finishes the screen. Requests live in compositeDisposable, which initViews creates
 * and onDestroy clears.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.bean.WallAuthEntry;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.NetworkUtils2.ConnectivityChecker;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能描述:个人中心-实名认证页面
 */

public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private EditText realNameEdit;
    private EditText idNumberEdit;
    private Button confirmButton;
    private TextView hasAuthText;
    private LoadLayout loadLayout;
    private Context appContext;
    private CompositeDisposable compositeDisposable;
    private Disposable authInfoDisposable;
    private Disposable personAuthDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they already hold values if the base class
        // calls back into this activity during its own onCreate.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initViews must run first. It creates compositeDisposable and finds the views that
        // bindListeners and initData use.
        initViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Clearing disposes any auth request that is still pending, so its callbacks no longer
            // reach the views.
            compositeDisposable.clear();
        }
    }

    private void bindListeners() {
        // One watcher is shared by both fields, so an edit to either one re-checks the whole form.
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
        realNameEdit.addTextChangedListener(watcher);
        idNumberEdit.addTextChangedListener(watcher);

        // Tapping the error view shows loading and retries the fetch after 300 ms.
        loadLayout.setErrorClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAuthInfo();
                    }
                }, 300);
            }
        });

        confirmButton.setOnClickListener(this);
    }


    /**
     * Both fields must contain text, and the ID number must be exactly 18 characters. For example,
     * a 17-character ID keeps confirm disabled. The name is only required to be non-empty.
     */
    private boolean isFormValid() {
        return StringUtils.hasText(realNameEdit)
                && (StringUtils.hasText(idNumberEdit))
                && StringUtils.getText(idNumberEdit).length() == 18;
    }

    private void initData() {
        LinearLayout.LayoutParams realNameParams = (LinearLayout.LayoutParams) realNameEdit.getLayoutParams();
        realNameParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        realNameEdit.setLayoutParams(realNameParams);

        // A missing extra counts as not verified, which leaves the form editable.
        boolean isAuth = getIntent().getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false);
        idNumberEdit.setEnabled(!isAuth);
        realNameEdit.setEnabled(!isAuth);
        // In verified mode the hint is cleared, confirm is hidden and the "already verified" label
        // is shown.
        realNameEdit.setHint(isAuth ? "" : getString(R.string.input_real_name));
        confirmButton.setVisibility(isAuth ? View.GONE : View.VISIBLE);

        hasAuthText.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        // Saved data is only fetched for a user who is already verified. Otherwise the form starts
        // empty.
        if (getIntent().getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false)) {
            loadAuthInfo();
        }
    }

    private void loadAuthInfo() {
        loadLayout.showLoading();
        authInfoDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallAuthInfo(UserManager.getInstance().getMobile(), UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<WallAuthEntry>() {
                    @Override
                    public void accept(WallAuthEntry wallAuthEntry) {
                        if (isFinishing()) {
                            return;
                        }
                        // A response without an entry counts as a failure and shows the error
                        // view, the same as a request error, so the user can tap to retry.
                        if (wallAuthEntry != null && wallAuthEntry.entry != null) {
                            loadLayout.hide();
                            idNumberEdit.setText(wallAuthEntry.entry.idcard);
                            realNameEdit.setText(wallAuthEntry.entry.real_name);

                        } else {
                            loadLayout.showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.showError();
                    }
                });
        compositeDisposable.add(authInfoDisposable);
    }


    private void submitPersonAuth() {
        // Without a network connection, a toast is shown and nothing is sent.
        if (!ConnectivityChecker.isNetworkAvailable(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
            return;
        }
        loadLayout.showLoading();
        personAuthDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallPersonAuth(UserManager.getInstance().getMobile(), UserManager.getInstance().getToken(), StringUtils.getText(realNameEdit), StringUtils.getText(idNumberEdit))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<WallAuthEntry>() {
                    @Override
                    public void accept(WallAuthEntry authBean) {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hide();
                        // The result is set only when the success prompt is dismissed, so the
                        // caller sees RESULT_OK after the user has closed it.
                        PromptDialogUtil.showPromptRes(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, R.string.has_auth, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        // The error's own message is shown, and the form stays filled so the user
                        // can correct it and submit again.
                        ToastUtil.getInstance().show(RealNameAuthActivity.this, throwable.getMessage());
                        loadLayout.hide();
                    }
                });

        compositeDisposable.add(personAuthDisposable);
    }

    private void initViews() {
        // Created here, not in init, so loadAuthInfo, which initData calls, can already add its
        // subscription.
        compositeDisposable = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setTitleText("实名认证");
        titleLayout.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        realNameEdit = (EditText) ThreadUtil.findView(activity, R.id.et_real_name);
        idNumberEdit = (EditText) ThreadUtil.findView(activity, R.id.et_identify);
        confirmButton = (Button) ThreadUtil.findView(activity, R.id.btn_confirm);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        hasAuthText = (TextView) ThreadUtil.findView(activity, R.id.tv_has_auth);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm is the only click routed here. It submits the entered name and ID number.
            case R.id.btn_confirm:
                submitPersonAuth();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
