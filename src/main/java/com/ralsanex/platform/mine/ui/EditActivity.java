/*
 * Runs a phone-number and verification-code form whose behaviour depends on the arg_type extra
 * read in init. Two text watchers copy each edit box into the phone and code fields and enable the
 * get-code and done buttons. onFocusChange passes the focused box to updateFocusStyle, which
 * restyles both input rows. On done, checkPhoneAndCode validates and stores both values, then the
 * type chooses an action. For the find-password type a check-code request is sent, and its success
 * path opens SettingPwdActivity with the stored phone and code. The back arrow and the back key
 * both look at jumpSource, and onDestroy cancels the timer and disposes the pending request.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.JsonEntry;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.share.TipStyler;
import com.platform.lib.util.ToastUtils;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is registered as focus listener on both edit boxes and as click listener on every
 * clickable view in init, so onClick and onFocusChange both dispatch on the view id.
 */
public class EditActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Default title text, replaced in init only when the intent carries arg_title.
     */
    private String title = "绑定手机号";
    private EditText phoneEdit;
    private EditText codeEdit;
    private LinearLayout phoneBox;
    private LinearLayout codeBox;
    private ImageView phoneIcon;
    private ImageView codeIcon;
    private ImageView clearPhoneIcon;
    private TextView nextButton;
    private TextView getCodeButton;
    /**
     * Rewritten by the phone watcher on every edit and again by the check methods; goToSetPassword
     * reads whatever value is current when the response arrives.
     */
    private String phone;
    /**
     * Null until the code box is first edited; TextUtils.isEmpty treats that null as empty, so the
     * phone watcher keeps done disabled.
     */
    private String code;
    private TextView hintText;
    private LinearLayout thirdBindLayout;
    private TextView usernameText;
    /**
     * Stays empty unless arg_type is passed; an empty type matches no named case in the done
     * switch, so done then falls to default and just finishes.
     */
    private String type = "";
    private String jumpSource = "";
    /**
     * Pixel values computed once in init and reapplied after every background change in
     * updateFocusStyle.
     */
    private int verticalPadding;
    private int horizontalPadding;
    private UserBean user = LoginManager.getInstance().getUser();
    private RelativeLayout codeRow;
    private LinearLayout phoneRow;
    /**
     * 60,000 ms total with a 999 ms interval, so each tick fires slightly before a whole second
     * has passed; while it runs the get-code button is unclickable.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 999) {

        @Override
        public void onFinish() {
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(Color.parseColor("#FF5310"));
            getCodeButton.setText("重新获取");
        }

        @Override
        public void onTick(long seconds) {
            // Integer division truncates, e.g. 59,001 ms left shows "59s" and 999 ms left shows
            // "0s".
            int second = (int) (seconds / 1000);
            getCodeButton.setClickable(false);
            getCodeButton.setText("剩余 " + second + "s");
        }

    };
    private Disposable requestDisposable;

    /**
     * Checks the phone first and the code second, stopping at the first failure with an error tip
     * in hintText. The trimmed values are stored into the phone and code fields as a side effect.
     */
    private boolean checkPhoneAndCode() {
        // 检查手机号
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipStyler.showTip(this, hintText, "请输入手机号", TipStyler.TipType.ERR);
            return false;
        }
        // Only the length is checked, not that the characters are digits; "12345678901" passes and
        // a 10- or 12-character entry fails.
        if (phone.length() != 11) {
            TipStyler.showTip(this, hintText, getResources().getString(R.string
                    .alert_phone_number_error), TipStyler.TipType.ERR);
            return false;
        }
        // 检查验证码
        code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            TipStyler.showTip(this, hintText, "请输入验证码", TipStyler.TipType.ERR);
            return false;
        }

        return true;
    }

    /**
     * Runs the same two phone checks as checkPhoneAndCode, without the code step; it guards the
     * get-code button.
     */
    private boolean checkPhone() {
        // 检查手机号
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipStyler.showTip(this, hintText, "请输入手机号", TipStyler.TipType.ERR);
            return false;
        }
        if (phone.length() != 11) {
            TipStyler.showTip(this, hintText, getResources().getString(R.string
                    .alert_phone_number_error), TipStyler.TipType.ERR);
            return false;
        }
        return true;
    }

    /**
     * Success handler for the check-code request. It returns silently if the activity is
     * finishing, the response is null, or the entry text is blank. It also returns when that text
     * parses to a JSON object whose entry key is missing or JSON null. Otherwise it opens
     * SettingPwdActivity in find-password mode with the current phone and code. A JSON parse
     * failure is only logged.
     */
    private void goToSetPassword(JsonEntry response) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (response == null) {
            return;
        }
        String string = response.entry.toString().trim();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(string);
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // stops navigation.
            if (object.isNull("entry")) {
                return;
            }
            Intent intent = new Intent(this, SettingPwdActivity.class);
            intent.putExtra("arg_source", "arg_source_find_pwd");
            intent.putExtra("ARG_PHONE", phone);
            intent.putExtra("ARG_CODE", code);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Error handler for the check-code request; an error without a message gives the user no
     * feedback at all.
     */
    private void onCheckCodeError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            TipStyler.showTip(this, hintText, throwable.getMessage(), TipStyler.TipType.ERR);
        }
    }

    /**
     * A check of 1 highlights the phone row and 2 highlights the code row; any other value only
     * hides the tip and resets both icons. Resetting both icons first means only the rows touched
     * by the chosen case show a non-default icon.
     */
    private void updateFocusStyle(int check) {
        hintText.setVisibility(View.GONE);

        phoneIcon.setImageResource(R.drawable.input_icon_phone);
        codeIcon.setImageResource(R.drawable.input_icon_check);

        switch (check) {
            case 1:// 点击输入手机号
                phoneIcon.setImageResource(R.drawable.input_icon_phone_input);
                phoneBox.setBackgroundResource(R.drawable.input_box_bg);
                codeRow.setBackgroundResource(R.drawable.input_box_white_bg);
                codeBox.setBackgroundResource(R.drawable.input_box_gray_bg);
                phoneRow.setBackgroundResource(R.drawable.input_box_orange_bg);
                // 获取手机号
                String s2 = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(s2)) {
                    // Places the cursor at the end of the trimmed text; with trailing spaces in
                    // the box it lands before those spaces.
                    phoneEdit.setSelection(s2.length());
                }

                break;
            case 2:// 点击输入验证码
                // 获取手机号
                String s = phoneEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {

                    // When focus moves to the code box the phone icon reports its state: 11
                    // characters show a check icon, any other non-empty length shows an error
                    // icon, and an empty phone keeps the default icon.
                    if (s.length() == 11) {
                        phoneIcon.setImageResource(R.drawable.edit_icon_check_2);
                    } else {
                        phoneIcon.setImageResource(R.drawable.input_icon_phone_error);
                    }
                }
                codeIcon.setImageResource(R.drawable.input_icon_code_input);
                codeBox.setBackgroundResource(R.drawable.input_box_bg);
                phoneRow.setBackgroundResource(R.drawable.input_box_white_bg);
                codeRow.setBackgroundResource(R.drawable.code_input_box_orange_bg);
                phoneBox.setBackgroundResource(R.drawable.phone_input_box_gray_bg);
                break;
        }

        // Setting a background resource can replace a view's padding with the drawable's own, so
        // the fixed padding is restored after each restyle.
        phoneBox.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        codeBox.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // applyDimension returns float pixels and the cast truncates, e.g. at density 2.75, 15 dp
        // gives 41.25, stored as 41.
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics
                ());
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics
                ());
        Intent intent = getIntent();

        // Each extra overrides its field only when present, so a missing extra keeps the defaults
        // declared above.
        if (intent.hasExtra("arg_type")) {
            type = intent.getStringExtra("arg_type");
        }
        if (intent.hasExtra("arg_jump")) {
            jumpSource = intent.getStringExtra("arg_jump");
        }
        if (intent.hasExtra("arg_title")) {
            title = intent.getStringExtra("arg_title");
        }

        TextView textView = (TextView) findViewById(R.id.tvTitle);
        textView.setText(title);

        ImageView backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        TextView skipText = (TextView) findViewById(R.id.tv_skip);

        thirdBindLayout = (LinearLayout) findViewById(R.id.layout_third_bind);
        usernameText = (TextView) findViewById(R.id.tv_username);

        // The third-bind type shows the account name row and wires the skip view to close the
        // screen.
        if ("arg_type_third_bind".equals(type)) {
            thirdBindLayout.setVisibility(View.VISIBLE);
            usernameText.setText(LoginManager.getInstance().getUser().username);
            skipText.setVisibility(View.INVISIBLE);
            skipText.setText("跳过");
            skipText.setOnClickListener(this);
        }

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit = (EditText) findViewById(R.id.et_code);
        codeEdit.setOnFocusChangeListener(this);
        // The tip view is looked up by the framework id android.R.id.hint, so the layout must
        // declare it under that id.
        hintText = (TextView) findViewById(android.R.id.hint);

        phoneBox = (LinearLayout) findViewById(R.id.ll_phone);
        codeBox = (LinearLayout) findViewById(R.id.ll_code);
        phoneIcon = (ImageView) findViewById(R.id.iv_phone_icon);
        codeIcon = (ImageView) findViewById(R.id.iv_code_icon);
        codeRow = (RelativeLayout) findViewById(R.id.rl_code);
        phoneRow = (LinearLayout) findViewById(R.id.ll_phone_icon);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_clear_phone);
        clearPhoneIcon.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.tv_done);
        nextButton.setOnClickListener(this);

        getCodeButton = (TextView) findViewById(R.id.tv_get_code);
        getCodeButton.setOnClickListener(this);

        // Together the two watchers enable done only while both the trimmed phone and code are
        // non-empty, while get-code follows the phone alone.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    clearPhoneIcon.setVisibility(View.INVISIBLE);
                    getCodeButton.setEnabled(false);
                    nextButton.setEnabled(false);
                } else {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                    getCodeButton.setEnabled(true);
                    if (TextUtils.isEmpty(code)) {
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                    }
                }
            }
        });

        // Mirrors the phone watcher from the code side, so the order in which the user fills the
        // boxes does not matter.
        codeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    nextButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setEnabled(true);
                    }
                }
            }
        });
        // The watcher is already attached, so setting the text here enables get-code as if the
        // number had been typed; the box is then locked and its clear icon removed.
        if ("arg_type_verify_bind".equalsIgnoreCase(type)) {
            phoneEdit.setText(StringCodec.decodeWrapped(LoginManager.getInstance().getUser().getMobile()));
            phoneEdit.setEnabled(false);
            clearPhoneIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every click is reported to analytics before being dispatched on the view id.
     */
    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackViewClick(view);
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // both buttons.
                phoneEdit.setText("");
                phoneEdit.requestFocus();
                break;
            case R.id.tv_skip:
                finish();
                break;
            case R.id.tv_done:
                // Besides validating, this refreshes the phone and code fields that the request
                // below and goToSetPassword read.
                if (checkPhoneAndCode()) {
                    KeyboardUtil.hideKeyboard(phoneEdit);
                    switch (type) {
                        case "arg_type_find_pwd":
                            // 找回密码
                            String encodePhone = StringCodec.encodeWrapped(phone);
                            // The phone number is encoded before it is sent, while the code is
                            // sent as typed. Any earlier request handle is disposed before it is
                            // replaced.
                            if (requestDisposable != null) {
                                requestDisposable.dispose();
                            }
                            // The literal "2" is passed as the second argument. The result goes
                            // through ResponseTransformer.handleResult and the RxSchedulers
                            // transformer, then to goToSetPassword or onCheckCodeError.
                            requestDisposable = NetworkManager.getInstance()
                                    .createEncryptedService(LoginRegRequest.class)
                                    .getCheckCode(encodePhone, "2", code)
                                    .compose(ResponseTransformer.handleResult())
                                    .compose(RxSchedulers.getInstance().transformer())
                                    .subscribe((JsonEntry jsonEntry) -> goToSetPassword(jsonEntry),
                                            (Throwable throwable) -> onCheckCodeError(throwable));
                            break;
                        case "arg_type_verify_bind":
                            break;
                        case "arg_type_bind_new":
                            // 绑定新手机号
                            StringCodec.encodeWrapped(phone);
                            break;
                        case "arg_type_third_bind":
                            StringCodec.encodeWrapped(phone);
                            break;
                        default:
                            // Any other type, including the empty default, simply closes the
                            // screen.
                            finish();
                            break;
                    }
                }
                break;
            case R.id.tv_get_code:
                if (checkPhone()) {
                    StringCodec.encodeWrapped(phone);
                }
                break;
            case R.id.ivBack:
                // For the two listed jump sources a toast is shown before closing; unlike the back
                // key, this path never starts MainActivity.
                if ("tag_source_annual_meeting".equals(jumpSource) || "tag_source_home_activity".equals(jumpSource)) {
                    ToastUtils.getInstance().showText(this, "请绑定手机号后参与本活动");
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

    /**
     * Only gaining focus restyles the rows; losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            switch (view.getId()) {
                case R.id.et_phone:
                    updateFocusStyle(1);
                    break;
                case R.id.et_code:
                    updateFocusStyle(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back key: for the two listed jump sources it shows a toast, and otherwise it starts
     * MainActivity, then finishes either way. Returning true consumes the event so the default
     * back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("tag_source_annual_meeting".equals(jumpSource) || "tag_source_home_activity".equals(jumpSource)) {
                ToastUtils.getInstance().showText(this, "请绑定手机号后参与本活动");
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }
}
