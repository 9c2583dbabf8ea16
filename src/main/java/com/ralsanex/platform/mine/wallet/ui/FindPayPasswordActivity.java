/*
 * Lets the signed-in user prove their identity so the payment password can be reset. The screen
 * shows a masked phone number, can request a verification code for the stored mobile and uid, and
 * submits that code together with an 18-character ID number. One TextWatcher on the code and ID
 * fields keeps the next button and the get-code link enabled only when their inputs qualify. Both
 * requests go through ApiClient with the result and scheduler transformers, show the loading
 * layout while pending, and are held in one CompositeDisposable that onDestroy clears. A
 * successful submit that returns data opens ResetPayPasswordActivity and closes this screen.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 找回支付密码
 */
public class FindPayPasswordActivity extends BaseActivity implements OnClickListener {

    private Context context;
    private Activity activity;
    private LoadLayout loadLayout;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText identifyEdit;
    private Button nextButton;
    private TextView getCodeView;
    /**
     * Non-null while a resend countdown runs. onFinish sets it back to null, and the watcher reads
     * that to keep the code link disabled during the countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds both the submit and the code request so onDestroy can cancel whichever is still
     * pending.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable submitDisposable;
    private Disposable codeDisposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_find_pay_password;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they are already set if the base class calls init
        // during it.
        this.context = getApplicationContext();
        this.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.setTitleText("忘记支付密码");
        initViews();
        addTextWatchers();
    }

    private void addTextWatchers() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(canSubmit());
                // The code button re-enables when the ID length reaches 18 and no countdown is
                // running; onFinish sets it back to enabled as well.
                getCodeView.setEnabled(isIdentifyValid() && countDownTimer == null);
            }
        };
        // Only the code and ID fields drive the button states, because the phone field only shows
        // the masked number.
        verifyCodeEdit.addTextChangedListener(watcher);
        identifyEdit.addTextChangedListener(watcher);
        nextButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

    /**
     * 身份证号是否为18位
     */
    private boolean isIdentifyValid() {
        // The check is on length only, so 17 or 19 characters both fail and the characters
        // themselves are not validated.
        return StringUtils.getText(identifyEdit).length() == 18;
    }

    private boolean canSubmit() {
        // Submission needs any non-empty code plus an ID that passes the 18-character check.
        return StringUtils.isNotEmpty(StringUtils.getText(verifyCodeEdit)) && isIdentifyValid();
    }

    /**
     * Finds the form views and fills the phone field with the stored phone, replacing indexes 3 to
     * 8 with six asterisks: 12345678901 becomes 123******01. StringBuilder.replace clamps an end
     * past the length but throws if the phone has fewer than 3 characters.
     */
    protected void initViews() {
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        phoneEdit = (EditText) ThreadUtil.findView(activity, R.id.et_my_phone);
        verifyCodeEdit = (EditText) ThreadUtil.findView(activity, R.id.et_verify_code);
        identifyEdit = (EditText) ThreadUtil.findView(activity, R.id.et_identify);
        nextButton = (Button) ThreadUtil.findView(activity, R.id.btn_next_step);
        getCodeView = (TextView) ThreadUtil.findView(activity, R.id.tv_get_verify_code);
        // 手机号中间部分以*号隐藏
        phoneEdit.setText(new StringBuilder(UserManager.getInstance().getPhone()).replace(3, 9, "******"));
    }

    private void submitVerification() {
        // The loader covers the form until one of the callbacks hides it, which keeps a second
        // submit from being sent while one is pending.
        loadLayout.showLoading();
        submitDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallFindPassWord(UserManager.getInstance().getMobile(), UserManager.getInstance().getUid(), StringUtils.getText(verifyCodeEdit), StringUtils.getText(identifyEdit))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<StringEntry>) resultEntry -> {
                    // Once the activity is finishing, the callback returns early so it does not
                    // touch views of a closing screen.
                    if(isFinishing()){
                        return;
                    }
                    loadLayout.hide();
                    // A response with null data only hides the loader and leaves the user on this
                    // screen with no message.
                    if (resultEntry.data != null) {
                        startActivity(new Intent(activity, ResetPayPasswordActivity.class));
                        // Finishing after starting the reset screen means back navigation from it
                        // skips this form.
                        finish();
                    }
                }, (Consumer<Throwable>) error -> {
                    if(isFinishing()){
                        return;
                    }
                    loadLayout.hide();
                    // The error's message is shown as-is, so a failure whose message is null
                    // produces an empty toast text.
                    ToastUtil.getInstance().show(this, error.getMessage());
                });

        compositeDisposable.add(submitDisposable);
    }

    private void requestVerifyCode() {
        loadLayout.showLoading();
        // Asks the server to send a code to the stored mobile for this uid. The countdown starts
        // only after the server accepts the request.
        codeDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallGetFindCode(UserManager.getInstance().getMobile(), UserManager.getInstance().getUid())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WallBeanEntry>) resultEntry -> {
                    if(isFinishing()){
                        return;
                    }
                    loadLayout.hide();
                    // Disabled right away, so the link can't send another request while the
                    // countdown below runs.
                    getCodeView.setEnabled(false);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Runs 60000 ms with a tick every 1000 ms, and each tick relabels the link
                    // with the whole seconds left.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction: 45500 ms left shows as 45.
                            getCodeView.setText(getString(R.string.verify_code_countdown, "" + millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the reference lets the text watcher enable the link again
                            // on the next edit.
                            countDownTimer = null;
                            getCodeView.setEnabled(true);
                            getCodeView.setText(R.string.get_verify_code);
                        }
                    };
                    // Each successful request cancels any earlier timer and creates a new one,
                    // which is cancelled in onDestroy.
                    countDownTimer.start();
                }, (Consumer<Throwable>) error -> {
                    if(isFinishing()){
                        return;
                    }
                    loadLayout.hide();
                    ToastUtil.getInstance().show(this, error.getMessage());
                });
        compositeDisposable.add(codeDisposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating a destroyed view, and clearing disposes pending
        // requests so their callbacks never run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(compositeDisposable != null){
            compositeDisposable.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Next submits the code and ID, and the code link requests a new verification code.
        switch (v.getId()) {
            case R.id.btn_next_step:
                submitVerification();
                break;
            case R.id.tv_get_verify_code:
                requestVerifyCode();
                break;
        }
    }
}
