/*
 * Lets the user change their password through three input rows: old password, new password and
 * confirmation. The row holding the focused field is highlighted. Text watchers keep oldPwd,
 * newPwd and confirmPwd up to date and enable the submit button only when all three are non-empty.
 * On submit, validateInput checks the fields again. The old and new passwords are then encoded and
 * sent, together with the safe mobile and token from LoginManager, through an encrypted service.
 * The result is shown as a tip, and the screen closes shortly after a success message.
 * compositeDisposable holds every request and is disposed in onDestroy.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.share.TipStyler;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import io.reactivex.disposables.Disposable;

public class ModifyPwdActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Trimmed texts of the three fields. Each watcher writes its own value and reads the other
     * two, and validateInput overwrites all three from the views before a request is built.
     */
    private String oldPwd, newPwd, confirmPwd;
    /**
     * Row containers and their inner wrappers for the old-password, new-password and confirm
     * fields. switchStep swaps their backgrounds to mark the focused row.
     */
    private LinearLayout layoutSafemobile;
    private LinearLayout layoutPwd;
    private LinearLayout layoutConfirmPwd;
    private EditText etSafemobile;
    private EditText etPwd;
    private EditText etConfirmPwd;
    private TextView tvTip;
    private RelativeLayout wrapperSafemobile, wrapperPwd, wrapperConfirmPwd;
    /**
     * Subscription of the latest submit request; it is also added to compositeDisposable.
     */
    private Disposable upDateDis;
    private TextView btnSubmit;
    /**
     * Pixel values of 10dp and 12dp, set in initView. They are reapplied as padding after each
     * background swap; at density 2.0 they are 20 and 24 px.
     */
    private int mSpace, mPadding;
    /**
     * Owns every submit subscription so that all of them are disposed together in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the request is issued directly from onClick.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before initView wires the submit button, so it exists before any click can add
        // to it.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        initView();
    }

    /**
     * 检查密码是否输入完整且两次新密码一致
     */
    private boolean validateInput() {
        // Checks run in field order and stop at the first failure, so only one error tip shows.
        // For example, old "abc" with an empty new field shows "请输入密码" and the confirm field is
        // never read. Trimming makes whitespace-only input count as empty.
        oldPwd = etSafemobile.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            TipStyler.showTip(this, tvTip, "请输入原始密码", TipStyler.TipType.ERR);
            return false;
        }

        newPwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            TipStyler.showTip(this, tvTip, "请输入密码", TipStyler.TipType.ERR);
            return false;
        }

        confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            TipStyler.showTip(this, tvTip, "请输入确认密码", TipStyler.TipType.ERR);
            return false;
        }

        // Compares the trimmed values, so "abc " and "abc" are accepted as matching.
        if (!newPwd.equals(confirmPwd)) {
            TipStyler.showTip(this, tvTip, "两次新密码输入不一致，请重新输入", TipStyler.TipType.ERR);
            return false;
        }
        return true;
    }

    /**
     * Skips everything if the activity is already finishing or the entry is null. Otherwise the
     * trimmed text of entry.data becomes a success tip. Only a non-empty message leads to the
     * delayed finish, so an empty one leaves the screen open with no tip.
     */
    private void onUpdateSuccess(StringEntry entry) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (entry == null) {
            return;
        }
        String retMsg = entry.data.toString().trim();
        if (!TextUtils.isEmpty(retMsg)) {
            TipStyler.showTip(ModifyPwdActivity.this, tvTip, retMsg, TipStyler.TipType.CORRECT);
            if (!isFinishing()) {
                // finish() is posted with an 800 ms delay so the success tip is drawn and stays
                // visible briefly without blocking the UI thread.
                tvTip.postDelayed(() -> {
                    if (!isFinishing()) {
                        finish();
                    }
                }, 800);
            }
        }
    }

    /**
     * Shows the error's message as an error tip. A null or empty message shows nothing, and the
     * screen stays open either way.
     */
    private void onUpdateError(Throwable e) throws Exception {
        if (!TextUtils.isEmpty(e.getMessage())) {
            TipStyler.showTip(ModifyPwdActivity.this, tvTip, e.getMessage(), TipStyler.TipType.ERR);
        }
    }

    // 高亮当前获得焦点的输入行
    private void switchStep(int step) {
        // Hides any earlier tip first, so a stale error disappears as soon as focus moves. Steps
        // 1, 2 and 3 come from focus on etSafemobile, etPwd and etConfirmPwd. The focused row
        // always gets the same background pair, while the unfocused rows' backgrounds differ by
        // case.
        tvTip.setVisibility(View.GONE);
        switch (step) {
            case 1:
                layoutSafemobile.setBackgroundResource(2131232213);
                wrapperSafemobile.setBackgroundResource(2131232212);
                layoutPwd.setBackgroundResource(2131233185);
                wrapperPwd.setBackgroundResource(2131233187);
                layoutConfirmPwd.setBackgroundResource(2131233248);
                wrapperConfirmPwd.setBackgroundResource(2131233247);
                break;
            case 2:
                layoutSafemobile.setBackgroundResource(2131233240);
                wrapperSafemobile.setBackgroundResource(2131233250);
                layoutPwd.setBackgroundResource(2131232213);
                wrapperPwd.setBackgroundResource(2131232212);
                layoutConfirmPwd.setBackgroundResource(2131233248);
                wrapperConfirmPwd.setBackgroundResource(2131233247);
                break;
            case 3:
                layoutSafemobile.setBackgroundResource(2131233240);
                wrapperSafemobile.setBackgroundResource(2131233250);
                layoutPwd.setBackgroundResource(2131233186);
                wrapperPwd.setBackgroundResource(2131233188);
                layoutConfirmPwd.setBackgroundResource(2131232213);
                wrapperConfirmPwd.setBackgroundResource(2131232212);
                break;
            default:
                break;
        }
        // Padding is reapplied after the swaps because setting a background resource can replace a
        // view's padding with the drawable's own.
        layoutSafemobile.setPadding(mPadding, mSpace, mPadding, mSpace);
        layoutPwd.setPadding(mPadding, mSpace, mPadding, mSpace);
        layoutConfirmPwd.setPadding(mPadding, mSpace, mPadding, mSpace);

    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_modify_pwd;
    }


    protected void initView() {
        mSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView tv = (TextView) findViewById(R.id.tv_title);
        tv.setText("设置密码");

        ImageView btnClose = (ImageView) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);

        // The tip view is looked up by the framework id android.R.id.hint.
        tvTip = (TextView) findViewById(android.R.id.hint);
        layoutSafemobile = (LinearLayout) findViewById(R.id.layout_safemobile);
        wrapperSafemobile = (RelativeLayout) findViewById(R.id.wrapper_safemobile);
        // This row uses the ids wrapper_pwd and wrapper_pwd_inner, unlike the layout_/wrapper_
        // pairs of the other two rows.
        layoutPwd = (LinearLayout) findViewById(R.id.wrapper_pwd);
        wrapperPwd = (RelativeLayout) findViewById(R.id.wrapper_pwd_inner);

        layoutConfirmPwd = (LinearLayout) findViewById(R.id.layout_pwd_confirm);
        wrapperConfirmPwd = (RelativeLayout) findViewById(R.id.wrapper_pwd_confirm);

        etSafemobile = (EditText) findViewById(R.id.et_safemobile);
        etSafemobile.setOnFocusChangeListener(this);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd.setOnFocusChangeListener(this);
        etConfirmPwd = (EditText) findViewById(R.id.et_pwd_confirm);
        etConfirmPwd.setOnFocusChangeListener(this);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        // Each of the three watchers follows the same rule: submit is enabled only when its own
        // trimmed text and both stored values are non-empty. For example, old "a", new "b" and a
        // cleared confirm field disable it.
        etSafemobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPwd = s.toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    btnSubmit.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                        btnSubmit.setEnabled(false);
                    } else {
                        btnSubmit.setEnabled(true);
                    }
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString().trim();
                if (TextUtils.isEmpty(newPwd)) {
                    btnSubmit.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPwd)) {
                        btnSubmit.setEnabled(false);
                    } else {
                        btnSubmit.setEnabled(true);
                    }
                }
            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPwd = s.toString().trim();
                if (TextUtils.isEmpty(confirmPwd)) {
                    btnSubmit.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                        btnSubmit.setEnabled(false);
                    } else {
                        btnSubmit.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before it is handled, including clicks that fail validation.
        AnalyticsAgent.trackClick(v);
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_submit:
                if (validateInput()) {
                    // Only the old and new passwords are encoded and sent; the confirmation is
                    // compared locally and never leaves the device.
                    String psw = StringCodec.encodeWrapped(oldPwd);
                    String psws = StringCodec.encodeWrapped(newPwd);
                    // The response passes through ResponseTransformer.handleResult and then the
                    // RxSchedulers transformer. Success goes to onUpdateSuccess and errors go to
                    // onUpdateError. Each valid tap starts a new request, and all of them stay in
                    // compositeDisposable.
                    upDateDis = NetworkManager.getInstance().createEncryptedService(LoginRegRequest.class).upDatePassWord(LoginManager.getInstance().getSafeMobile(), LoginManager.getInstance().getToken(), psw, psws)
                            .compose(ResponseTransformer.handleResult())
                            .compose(RxSchedulers.getInstance().transformer())
                            .subscribe(entry -> onUpdateSuccess(entry), e -> onUpdateError(e));
                    compositeDisposable.add(upDateDis);
                    // Hides the soft keyboard through etSafemobile once the request is sent.
                    KeyboardUtil.hideKeyboard(etSafemobile);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending requests before the activity is torn down, so no callback touches
        // its views afterwards.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus changes the highlight. Losing focus is ignored because the field that
        // gains focus triggers its own step.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.et_safemobile:
                    switchStep(1);
                    break;
                case R.id.et_pwd:
                    switchStep(2);
                    break;
                case R.id.et_pwd_confirm:
                    switchStep(3);
                    break;
            }
        }
    }
}
