/*
 * Lets a signed-in user attach a phone number to the account in two network steps: request a
 * verification code for the number, then submit the number with that code. init reads the launch
 * extras into sourceArg and fromArg, wires the views, and adds text watchers that enable the send
 * and confirm buttons only while the needed fields hold text. onClick validates the input, encodes
 * the phone with StringCodec, and calls bindCode or bindNewMobile. Their handlers show the
 * server's message, start the 60-second resend countdown, or copy returned account fields into
 * user and close the screen.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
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

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.share.TipStyler;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.ToastUtils;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and focus listener, so onClick and onFocusChange dispatch by view id for
 * every view registered in init.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Pixel paddings converted from 15dp and 12dp in init and reapplied to both input rows after
     * every focus restyle, since setBackgroundResource can replace a view's padding.
     */
    private int verticalPadding;
    private int horizontalPadding;
    private LinearLayout codeContainer;
    private LinearLayout phoneContainer;
    private ImageView phoneIcon;
    private ImageView codeIcon;
    private RelativeLayout codeButtonContainer;
    private LinearLayout codeHintContainer;
    private TextView hintView;
    private TextView sendCodeButton;
    private EditText phoneEditText;
    private EditText codeEditText;
    private ImageView clearPhoneButton;
    private TextView confirmButton;
    /**
     * Also added to disposables, which is what onDestroy actually disposes.
     */
    private Disposable bindCodeDisposable;
    private TextView tipText;
    /**
     * Both default to empty, so the switch statements in init, onClick and onBindNewMobileSuccess
     * match no case when the launch extras are absent.
     */
    private String sourceArg = "";
    private String fromArg = "";
    /**
     * Read once when the activity is constructed; init shows its username in the banner and
     * onBindNewMobileSuccess writes the returned account fields into this object.
     */
    private UserBean user = LoginManager.getInstance().getUser();
    /**
     * Started only after a code is sent successfully; each tick makes the send button unclickable
     * and only onFinish makes it clickable again, so a new code cannot be requested until the 60 s
     * run out.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000L, 999) {

        @Override
        public void onFinish() {
            sendCodeButton.setTextColor(Color.parseColor("#FF5310"));
            sendCodeButton.setText("重新获取");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, e.g. 42700 ms left shows as 42s.
            int time = (int) (l / 1000);
            sendCodeButton.setClickable(false);
            sendCodeButton.setText("剩余 " + time + "s");
        }
    };
    private Disposable bindMobileDisposable;
    /**
     * Created in init, so no request may start before init has run; onDestroy disposes it to drop
     * any response still pending.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Last trimmed field values, written both by the text watchers and by the validators; the
     * watchers read them to decide whether confirm is enabled, and onBindNewMobileSuccess stores
     * phone as the mobile.
     */
    private String phone;
    private String code;

    /**
     * Sends the already encoded phone with the session token and the code last read from the
     * field; a result is delivered through the Rx scheduler transformer to onBindNewMobileSuccess.
     */
    private void bindNewMobile(String phone) {

        bindMobileDisposable = NetworkManager.getInstance()
                .createService(UserCenterRequest.class)
                .bindNewMobile(phone, LoginManager.getInstance().getToken(), code)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::onBindNewMobileSuccess,
                        e -> {
                        });
        disposables.add(bindMobileDisposable);
    }

    /**
     * Checks in order a non-empty phone, a length of exactly 11 characters, then a non-empty code,
     * stopping at the first failure with an error tip; it also refreshes the phone and code fields
     * that bindNewMobile reads. A 10-character entry such as 1380013800 fails at the length check
     * before the code is looked at.
     */
    private boolean validateBindInput() {
        phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipStyler.showTip(this, hintView, "请输入手机号", TipStyler.TipType.ERR);
            return false;
        }

        if (phone.length() != 11) {
            TipStyler.showTip(this, hintView, getResources().getString(2131821380)
                    , TipStyler.TipType.ERR);
            return false;
        }

        code = codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            TipStyler.showTip(this, hintView, "请输入验证码", TipStyler.TipType.ERR);
            return false;
        }

        return true;
    }

    /**
     * Same phone checks as validateBindInput but without the code check, run before a code is
     * requested; length counts characters, so any 11-character entry passes.
     */
    private boolean validatePhoneForCode() {
        phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipStyler.showTip(this, hintView, "请先获取验证码", TipStyler.TipType.ERR);
            return false;
        }
        if (phone.length() != 11) {
            TipStyler.showTip(this, hintView, getResources().getString(2131821380)
                    , TipStyler.TipType.ERR);
            return false;
        }
        return true;
    }

    /**
     * Requests a verification code for the encoded phone with the session token and a literal "0"
     * as the third argument; success goes to onSendCodeSuccess and any error to onSendCodeError.
     */
    private void bindCode(String phone) {
        bindCodeDisposable = NetworkManager.getInstance().createService(UserCenterRequest
                .class)
                .bindCode(phone, LoginManager.getInstance().getToken(), "0")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::onSendCodeSuccess, this::onSendCodeError);
        disposables.add(bindCodeDisposable);
    }

    /**
     * Expects se.data to be JSON whose entry object may hold a msg and a data object; each of uid,
     * token, username, mobile and headurl present in data overwrites the matching field of user,
     * while absent or null keys keep the old value. A parse failure is only printed, and the
     * method goes on to store the phone and close.
     */
    private void onBindNewMobileSuccess(StringEntry se) throws Exception {
        // The response can arrive after the screen began finishing; returning here keeps views and
        // user untouched.
        if (isFinishing()) {
            return;
        }

        if (se == null)
            return;
        String stringEntry = se.data;

        if (!TextUtils.isEmpty(stringEntry)) {

            try {
                JSONObject re = new JSONObject(stringEntry);
                if (!re.isNull("entry")) {
                    JSONObject data = re.optJSONObject("entry");
                    if (data != null && !data.isNull("msg")) {
                        String msg = data.optString("msg");
                        if (!isFinishing() && !TextUtils.isEmpty(msg)) {
                            TipStyler.showTip(this, hintView, msg, TipStyler.TipType.CORRECT);
                        }
                    }
                    if (data != null && !data.isNull("data")) {
                        JSONObject dataNew = data.optJSONObject("data");
                        if (dataNew != null) {
                            if (!dataNew.isNull("uid"))
                                user.uid = dataNew.optString("uid");
                            if (!dataNew.isNull("token"))
                                user.token = dataNew.optString("token");
                            if (!dataNew.isNull("username"))
                                user.username = dataNew.optString("username");
                            if (!dataNew.isNull("mobile")) {
                                user.setMobile(dataNew.optString("mobile"));
                            }
                            if (!dataNew.isNull("headurl"))
                                user.headurl = dataNew.optString("headurl");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs whenever a non-null response arrives, even with empty data, so the trimmed plain
        // phone from the last validation, not the encoded one that was sent, becomes the user's
        // mobile.
        user.setMobile(phone);

        // The main screen is opened only after a third-party sign-in that did not come from the
        // annual-meeting entry; every other case just closes this screen.
        switch (sourceArg) {
            case "arg_source_wx":
            case "arg_source_qq":
            case "arg_source_wb":
                if (!"tag_source_annual_meeting".equals(fromArg)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
        }

        finish();
    }

    /**
     * Counts a non-null entry in the JSON as success: it is shown as a confirmation tip, the send
     * button is greyed and the countdown starts. If data is empty, unparsable or has a null entry,
     * nothing visible happens and the button stays clickable.
     */
    private void onSendCodeSuccess(StringEntry se) throws Exception {

        if (isFinishing()) {
            return;
        }

        if (se == null)
            return;

        String s = se.data;
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject re = new JSONObject(s);

                if (!re.isNull("entry")) {
                    // optString returns the text form of entry whether the server sent a string or
                    // another JSON value.
                    String msg = re.optString("entry");

                    if (!isFinishing()) {
                        TipStyler.showTip(this, hintView, msg, TipStyler.TipType.CORRECT);
                    }

                    if (countDownTimer != null) {
                        sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
                        countDownTimer.start();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Any failure of the code request shows one fixed error tip; the countdown is not started, so
     * the user can retry at once.
     */
    private void onSendCodeError(Throwable e) throws Exception {
        if (isFinishing()) {
            return;
        }
        TipStyler.showTip(this, hintView, "验证码发送失败", TipStyler.TipType.ERR);
    }

    @Override
    protected int getRootLayoutId() {
        return 2131492901;
    }

    @Override
    protected void init(Bundle intent) {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // arg_source selects the sign-in provider and arg_from the entry point.
        if (getIntent().hasExtra("arg_source")) {
            sourceArg = getIntent().getStringExtra("arg_source");
        }
        if (getIntent().hasExtra("arg_from")) {
            fromArg = getIntent().getStringExtra("arg_from");
            Logger2.log(" arg from " + fromArg);
        }
        tipText = findViewById(R.id.bind_tip_text);


        // An unknown or empty source leaves the banner blank; a known one names the provider and
        // highlights user.username through an HTML font tag that Html.fromHtml renders.
        String textHint = "";
        switch (sourceArg) {
            case "arg_source_wx":
                textHint = "您的微信账号 <font color = #FF5310 >" + user.username + "</font> 通过验证";
                break;
            case "arg_source_qq":
                textHint = "您的QQ账号 <font color = #FF5310 >" + user.username + "</font> 通过验证";
                break;
            case "arg_source_wb":
                textHint = "您的微博账号 <font color = #FF5310 >" + user.username + "</font> 通过验证";
                break;
        }
        tipText.setText(Html.fromHtml(textHint));

        // Converted once for the screen density, e.g. 15dp becomes 45px at density 3.0.
        verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        TextView titleTextView = findViewById(R.id.head_title_textView);
        titleTextView.setText("绑定手机号");

        // Back and skip are INVISIBLE and so receive no touches; their onClick branches stay idle
        // while hidden.
        ImageView backViaw = findViewById(R.id.head_back_imageView);
        backViaw.setVisibility(View.INVISIBLE);
        backViaw.setOnClickListener(this);
        TextView skipViaw = findViewById(R.id.head_right_textView);
        skipViaw.setVisibility(View.INVISIBLE);
        skipViaw.setText("跳过");
        skipViaw.setOnClickListener(this);


        phoneContainer = findViewById(R.id.phone_container);
        codeContainer = findViewById(R.id.bind_code_button_container);
        phoneIcon = findViewById(R.id.phone_icon);
        codeIcon = findViewById(R.id.code_icon);
        codeButtonContainer = findViewById(R.id.relativeLayout);
        codeHintContainer = findViewById(R.id.code_container);
        // The tip area uses the framework id android.R.id.hint, so the layout must give that view
        // this id.
        hintView = findViewById(android.R.id.hint);

        sendCodeButton = findViewById(R.id.bind_send_code_button);
        sendCodeButton.setOnClickListener(this);

        clearPhoneButton = findViewById(R.id.bind_clear_button);
        clearPhoneButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.bind_confirm_button);
        confirmButton.setOnClickListener(this);


        phoneEditText = findViewById(R.id.bind_phone_editText);
        phoneEditText.setOnFocusChangeListener(this);

        codeEditText = findViewById(R.id.bind_code_editText);
        codeEditText.setOnFocusChangeListener(this);


        // Clear and send-code are shown or enabled only while the phone field has non-blank text;
        // confirm additionally needs the last code value to be non-empty.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    clearPhoneButton.setVisibility(View.GONE);

                    confirmButton.setEnabled(false);

                    sendCodeButton.setEnabled(false);

                } else {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                    sendCodeButton.setEnabled(true);
                    // code is null until the code field first changes, and TextUtils.isEmpty
                    // treats null as empty.
                    if (TextUtils.isEmpty(code)) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }

                }

            }
        });

        // Mirror of the phone watcher: confirm is enabled only when both the new code and the last
        // phone value are non-empty.
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    confirmButton.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to analytics before being dispatched by view id.
        AnalyticsAgent.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.head_back_imageView:
                KeyboardUtil.hideKeyboard(phoneEditText);
                finish();
                break;
            case R.id.head_right_textView:
                // Skip acts only after a third-party sign-in; from the annual-meeting or
                // home-activity entry it shows a toast asking to bind first instead of opening the
                // main screen, and the screen closes either way.
                switch (sourceArg) {
                    case "arg_source_wx":
                    case "arg_source_qq":
                    case "arg_source_wb":
                        KeyboardUtil.hideKeyboard(phoneEditText);
                        if ("tag_source_annual_meeting".equals(fromArg) || "tag_source_home_activity".equals(fromArg)) {
                            ToastUtils.getInstance().showText(this, "请绑定手机号后参与本活动");
                        } else {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                        finish();
                        break;
                }
                break;
            case R.id.bind_send_code_button:
                if (!validatePhoneForCode()) {
                    return;
                }
                // The phone number is sent in encoded form.
                bindCode(StringCodec.encodeWrapped(phone));
                break;
            // Setting empty text fires the phone watcher, which hides this button and disables
            // send and confirm.
            case R.id.bind_clear_button:
                phoneEditText.setText("");
                phoneEditText.requestFocus();

                break;
            case R.id.bind_confirm_button:
                if (!validateBindInput()) {
                    return;
                }
                // The keyboard is hidden before the request so the result tip is not covered.
                KeyboardUtil.hideKeyboard(phoneEditText);
                bindNewMobile(StringCodec.encodeWrapped(phone));
                break;
        }
    }

    /**
     * Back is consumed for any source value, including none: the annual-meeting and home-activity
     * entries only get the toast, all others open the main screen, and the screen finishes in both
     * cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("tag_source_annual_meeting".equals(fromArg) || "tag_source_home_activity".equals(fromArg)) {
                ToastUtils.getInstance().showText(this, "请绑定手机号后参与本活动");
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * No presenter; this screen calls the network service itself.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Cancelling the timer stops ticks from writing to sendCodeButton after destruction, and
     * disposing drops pending responses so no handler runs on a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Hides the tip and resets both icons, then applies the style for the focused field: 1 is the
     * phone field, 2 the code field, and any other value keeps only the reset. With the code field
     * focused, a non-empty phone gets one icon when it has 11 characters and another otherwise,
     * and the cursor moves to the end of the code.
     */
    private void updateFocusStyle(int viewId) {
        hintView.setVisibility(View.GONE);
        phoneIcon.setImageResource(2131232217);
        codeIcon.setImageResource(2131232216);
        switch (viewId) {
            case 1:
                phoneIcon.setImageResource(2131232223);
                phoneContainer.setBackgroundResource(2131233910);
                codeButtonContainer.setBackgroundResource(2131232212);
                codeContainer.setBackgroundResource(2131233234);
                codeHintContainer.setBackgroundResource(2131233247);
                break;
            case 2:
                codeIcon.setImageResource(2131232222);
                codeContainer.setBackgroundResource(2131233910);
                codeHintContainer.setBackgroundResource(2131232212);
                phoneContainer.setBackgroundResource(2131233239);
                codeButtonContainer.setBackgroundResource(2131233250);
                String editPhone = phoneEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(editPhone)) {
                    if (editPhone.length() == 11)
                        phoneIcon.setImageResource(2131233230);
                    else
                        phoneIcon.setImageResource(2131233231);
                }
                String editCode = codeEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(editCode)) {
                    codeEditText.setSelection(editCode.length());
                }
                break;
        }
        // Reapplied because the background changes above may have replaced the padding.
        phoneContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        codeContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Focus loss is ignored; only the phone (1) and code (2) fields map to a style, and any other
     * view returns before restyling.
     */
    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (isFocus) {
            int viewId = 0;
            switch (view.getId()) {
                case R.id.bind_phone_editText:
                    viewId = 1;
                    break;
                case R.id.bind_code_editText:
                    viewId = 2;
                    break;
                default:
                    return;
            }
            updateFocusStyle(viewId);
        }
    }
}
