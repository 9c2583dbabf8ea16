/*
 * Runs a sign-up form for a house-viewing group: the user types a name, phone number and SMS code,
 * asks for the code, then submits. The launch extras are read once in init and later go into the
 * enroll request and the success screen. Every text change recomputes enrollReady, which onClick
 * checks before submitting, and every focus change repaints the three rows through highlightField.
 * Both network calls are added to compositeDisposable and disposed in onDestroy, together with the
 * countdown Handler's pending messages. A successful code request starts a 59-step countdown that
 * blocks another request until it reaches zero.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.GsonBuilder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.mine.ui.MyTripActivity;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.searchhouse.bean.EnrollEntry;
import com.ralsanex.platform.searchhouse.bean.KftCodeEntry;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import android.app.AlertDialog;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 报名看房团
 */

public class EnrollLookHouseActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * codeButton requests the SMS code and also shows the countdown text; enrollButton submits the
     * form.
     */
    private TextView codeButton, enrollButton;
    private LinearLayout leftTopLayout, leftCenterLayout, leftBottomLayout, inputBottomLayout;
    private RelativeLayout inputTopLayout, inputCenterLayout;
    private EditText nameEdit, phoneEdit, codeEdit;
    /**
     * Recomputed on every text change by updateEnrollButtonState; onClick submits only while it is
     * true.
     */
    private boolean enrollReady = false; // 是否可以提交(姓名、手机号、验证码均已填写)
    /**
     * userName, userPhone and verifyCode are copied from the inputs in onClick just before a
     * request, so later edits don't change what submitEnroll sends or what its callbacks pass on.
     */
    private String userName; // 用户名称
    private String userPhone; // 用户电话
    private String verifyCode; // 验证码

    private ImageView leftTopImage;
    private ImageView leftCenterImage;
    private ImageView leftBottomImage;
    /**
     * Sent unchanged as the a_id request parameter.
     */
    private String aId;
    /**
     * Set to an empty string in submitEnroll if null; on success, a value that is neither empty
     * nor "0" opens EnrollLookSuccessActivity instead of the dialog.
     */
    private String lineId; // 线路id
    /**
     * Holds both request subscriptions and is disposed once in onDestroy, so no request callback
     * runs after the activity is destroyed.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable kftCodeDisposable;
    private Disposable enrollDisposable;
    /**
     * Created on the first call to showSuccessDialog and reused on later calls.
     */
    private Dialog enrollSuccessDialog;
    private String title;
    private String line; // 线路
    private String time; // 时间
    /**
     * Reset to 59 on each successful code request and decremented once per handler tick.
     */
    private int countdown = 59; // 倒计时
    /**
     * Cleared while the countdown runs and set again when it reaches zero; onClick skips
     * requestVerifyCode while it is false.
     */
    private boolean codeSendable = true; // 是否可以发送验证码

    /**
     * If empty or missing, submitEnroll sends AppConfig2.currentCity instead.
     */
    private String city; // 城市

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so handleMessage can update codeButton directly.
     */
    private Handler countdownHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The label shows the value before it is decremented: starting from 59, the button
            // reads 重新发送(59), then 58, and so on down to 重新发送(1), one step per second.
            codeButton.setText("重新发送(" + countdown + ")");
            countdown--;
            // On the tick that shows 1, countdown drops to 0, sending is allowed again and the
            // label is restored.
            if (countdown == 0) {
                codeSendable = true;
                codeButton.setText("获取验证码"); // 可以重新发送
            } else {
                codeSendable = false;
                // Re-posts itself with what=0, so the removeMessages(0) in requestVerifyCode can
                // cancel a running countdown.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * 10dp in pixels, computed in init. It is set again after every background change because a
     * background drawable with its own padding replaces the view's padding.
     */
    private int padding;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_enroll_look_house;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; all logic lives in this activity.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();

        // For example, on a screen with density 3.0 this gives 30 px.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // 1.获取intent
        Intent intent = getIntent();
        // A missing extra stays null; title, line and time are only used when building the success
        // intent.
        aId = intent.getStringExtra("a_id");
        lineId = intent.getStringExtra("line_id");
        title = intent.getStringExtra("title");
        line = intent.getStringExtra("line");
        time = intent.getStringExtra("time");
        city = intent.getStringExtra("city");

        // 2.初始化标题栏
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("报名看房团");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back arrow simply closes the form.
                finish();
            }
        });

        // 3.初始化界面
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        // All views must be looked up before highlightField, updateEnrollButtonState or the
        // listeners below can use them.
        nameEdit = findViewById(R.id.activity_enroll_look_et_name);
        phoneEdit = findViewById(R.id.activity_enroll_look_et_phone);
        codeEdit = findViewById(R.id.activity_enroll_look_et_code);
        codeButton = findViewById(R.id.activity_enroll_look_tv_code);
        enrollButton = findViewById(R.id.activity_enroll_look_tv_enroll);

        // 左侧布局
        leftTopLayout = findViewById(R.id.activity_enroll_look_ll_left_top);
        leftCenterLayout = findViewById(R.id.activity_enroll_look_ll_left_center);
        // The ids spell "buttom" as written; they must match the layout.
        leftBottomLayout = findViewById(R.id.activity_enroll_look_ll_left_buttom);
        inputBottomLayout = findViewById(R.id.activity_enroll_look_ll_input_buttom);
        inputTopLayout = findViewById(R.id.activity_enroll_look_rl_input_top);
        inputCenterLayout = findViewById(R.id.activity_enroll_look_rl_input_center);

        // 左侧图片
        leftTopImage = findViewById(R.id.activity_enroll_look_img_left_top);
        leftCenterImage = findViewById(R.id.activity_enroll_look_img_left_center);
        leftBottomImage = findViewById(R.id.activity_enroll_look_img_left_buttom);

        // 报名按钮初始置灰
        enrollButton.setBackgroundResource(R.drawable.ic_enroll_look_btn_normal);
        // Padding is applied after the background for the reason given at the padding field.
        enrollButton.setPadding(padding, padding, padding, padding);
        // 预先填入用户手机号码
        phoneEdit.setText(UserManager.getInstance().getMobile());

        // Only these two views use this class as click listener.
        enrollButton.setOnClickListener(this); // 报名看房团
        codeButton.setOnClickListener(this); // 获取验证码

        // The three fields share one focus listener, which tells them apart by view id.
        nameEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);

        // 设置内容监听
        nameEdit.addTextChangedListener(this);
        // The watchers are added after the phone number is prefilled, so the prefill does not call
        // updateEnrollButtonState; the button stays grey until the user types.
        phoneEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_ENROLL_LOOKHOUSE.tagName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_enroll_look_tv_enroll: // 报名看房团
                // 判断是否可以提交
                if (enrollReady) {
                    // 提交报名
                    userName = nameEdit.getText().toString().trim();
                    // Values are trimmed, so surrounding spaces are never sent.
                    userPhone = phoneEdit.getText().toString().trim();
                    verifyCode = codeEdit.getText().toString().trim();
                    // This is only a minimum-length check, so 11 or more characters pass here;
                    // requesting a code needs exactly 11.
                    if (userPhone.length() < 11) {
                        ToastUtil.getInstance().show(this, "请输入正确的手机号");
                        return;
                    }

                    // The tracking event is recorded as soon as the request starts, whatever the
                    // request's outcome.
                    submitEnroll();

                    // 事件统计：报名看房团
                    EventTracker.onEvent(this, "立即报名", title);
                } else {
                    ToastUtil.getInstance().show(this, "请先完善信息");
                }
                break;
            case R.id.activity_enroll_look_tv_code: // 获取验证码
                userPhone = phoneEdit.getText().toString().trim();
                // The same toast covers both an empty field and a wrong length, for example 10
                // digits.
                if (TextUtils.isEmpty(userPhone) || userPhone.length() != 11) {
                    ToastUtil.getInstance().show(this, "请输入手机号");
                } else {
                    // While the countdown runs, taps are ignored without any message.
                    if (codeSendable) {
                        requestVerifyCode();
                    }
                }
                break;
            case R.id._back: // 关闭页面
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 监听输入变化
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Runs for any of the three fields, since they share this watcher.
        updateEnrollButtonState(); // 切换报名看房团按钮的状态
    }

    /**
     * 输入框获得焦点时切换高亮
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Losing focus does nothing; the field that gains focus next repaints every row.
        if (hasFocus) {

            switch (v.getId()) {
                case R.id.activity_enroll_look_et_name:
                    // 选中状态
                    highlightField(1);
                    break;

                case R.id.activity_enroll_look_et_phone:
                    // 选中状态
                    highlightField(2);
                    break;

                case R.id.activity_enroll_look_et_code:
                    // 选中状态
                    highlightField(3);
                    break;
            }
        }
    }

    /**
     * 根据点击事件高亮某一行
     *
     * @param field 不同行
     */
    private void highlightField(int field) {

        // 1.清空所有选中状态
        leftTopLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_normal_top);
        // Every row is reset first, so only the row chosen below stays highlighted; a field value
        // other than 1, 2 or 3 leaves all rows in the normal style.
        leftCenterLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_normal_center);
        leftBottomLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_normal_buttom);
        leftTopImage.setImageResource(R.mipmap.ic_enroll_look_left_normal_name);
        leftCenterImage.setImageResource(R.mipmap.ic_enroll_look_left_normal_phone);
        leftBottomImage.setImageResource(R.mipmap.ic_enroll_look_left_normal_code);
        inputTopLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_normal_top);
        inputCenterLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_normal_center);
        inputBottomLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_normal_buttom);

        // 2.处理不同位置的高亮
        switch (field) {
            // Rows 1, 2 and 3 are name, phone and code, from top to bottom.
            case 1: // 名字
                leftTopLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_select_top);
                leftTopImage.setImageResource(R.mipmap.ic_enroll_look_left_select_name);
                inputTopLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                break;

            case 2:
                leftCenterLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_select_center);
                leftCenterImage.setImageResource(R.mipmap.ic_enroll_look_left_select_phone);
                inputCenterLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                break;

            case 3:
                leftBottomLayout.setBackgroundResource(R.drawable.ic_enroll_look_left_select_buttom);
                leftBottomImage.setImageResource(R.mipmap.ic_enroll_look_left_select_code);
                inputBottomLayout.setBackgroundResource(R.drawable.ic_enroll_look_input_select);
                break;
        }
    }

    /**
     * 姓名、手机号、验证码都填写后按钮变亮
     */
    private void updateEnrollButtonState() {

        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        // Only checks that each field is non-empty after trimming; the phone length is checked
        // when the button is clicked.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            enrollReady = false;
            enrollButton.setBackgroundResource(R.drawable.ic_enroll_look_btn_normal);
        } else {
            enrollReady = true;
            enrollButton.setBackgroundResource(R.drawable.ic_enroll_look_btn_blue);
        }

        // Padding is set again after the background change in either branch.
        enrollButton.setPadding(padding, padding, padding, padding);
    }

    /**
     * 获取短信验证码
     */
    private void requestVerifyCode() {

        // The request is sent through ResponseTransformer.handleResult and the scheduler
        // transformer before these handlers run. Only a result of "succ" starts the countdown; a
        // null response, a null entry, another result or an error (the error handler is empty)
        // leaves code sending allowed, with no message.
        kftCodeDisposable = ApiClient.getInstance().create(UserCenterRequest.class).getKftCode(userPhone).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe((Consumer<KftCodeEntry>) kftCodeEntry -> {
            // The response can arrive while the activity is closing, so no toast or countdown is
            // started then.
            if (isFinishing()) {
                return;
            }
            if (kftCodeEntry == null) {
                return;
            }
            KftCodeEntry.EntryBean entry = kftCodeEntry.entry;
            if (entry != null) {
                String result = entry.result;
                if (!StringUtils.isNotEmpty(result)) {
                    return;
                }
                if (result.equals("succ")) {
                    ToastUtil.getInstance().show(EnrollLookHouseActivity.this, "验证码发送成功，请注意查收");
                    // Clearing pending what=0 ticks first stops two countdowns from running at
                    // once if another code is requested before the first tick.
                    countdownHandler.removeMessages(0);
                    countdown = 59;
                    // With zero delay the first tick is queued at once, so the label changes on
                    // the next pass of the message loop.
                    countdownHandler.sendEmptyMessageDelayed(0, 0);
                }
            }
        }, (Consumer<Throwable>) throwable -> {
        });

        // Added so onDestroy can dispose the request.
        compositeDisposable.add(kftCodeDisposable);
    }

    /**
     * 提交报名
     */
    private void submitEnroll() {
        final Map<String, String> params = new HashMap<>();
        // Falls back to the app's current city when no city extra was passed.
        if (TextUtils.isEmpty(city)) {
            params.put("city", AppConfig2.currentCity);
        } else {
            params.put("city", city);
        }
        params.put("code", verifyCode);
        params.put("a_id", aId);
        // Null becomes an empty string, so the map holds "" and the success check below treats it
        // like "0".
        if (lineId == null) {
            lineId = "";
        }
        params.put("line_id", lineId);
        params.put("name", "" + userName);
        params.put("mobile", userPhone);

        // 已登录且手机号与登录手机号一致时提交uid，未登录时提交0
        if (UserManager.getInstance().isLogin()) {
            if (userPhone.equals(UserManager.getInstance().getLoginMobile())) {
                params.put("uid", "" + UserManager.getInstance().getUid());
            }
        } else {
            params.put("uid", "0");
        }

        // The entry is re-serialized with Gson into a JSONObject so result and info can be read
        // with optString; if that fails, nothing is passed on.
        enrollDisposable = ApiClient.getInstance().create(UserCenterRequest.class).getKftEnRoll(params).compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).flatMap((Function) (Function<EnrollEntry, ObservableSource>) content -> {
            // When the conversion fails, Observable.empty() ends the stream without calling either
            // handler below, so the user sees nothing.
            JSONObject entryJson = null;
            try {
                String json = new GsonBuilder().create().toJson(content.entry);
                entryJson = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return entryJson == null ? Observable.empty() : Observable.just(entryJson);
        }).subscribe((Consumer<JSONObject>) object -> {
            // Skips the UI work if the activity is already closing.
            if (isFinishing()) {
                return;
            }
            if (object == null) {
                return;
            }
            // optString returns "" for a missing key, so info is never null and info.equals below
            // cannot throw.
            String result = object.optString("result");
            String info = object.optString("info");
            // A result other than "fail" or "succ" is ignored.
            if ("fail".equals(result)) {
                // An exact match on this server text shows the dialog that links to the trip list;
                // any other failure text is shown as a toast.
                if (info.equals("报名记录已经存在")) {
                    showAlreadyEnrolledDialog(info);
                } else {
                    ToastUtil.getInstance().show(EnrollLookHouseActivity.this, info);
                }
            } else if ("succ".equals(result)) {
                ToastUtil.getInstance().show(EnrollLookHouseActivity.this, info);
                // For example, line_id "12" opens the success screen, while "" or "0" shows the
                // success dialog and keeps this form open.
                if (!TextUtils.isEmpty(lineId) && !"0".equals(lineId)) {
                    Intent intent = new Intent(EnrollLookHouseActivity.this, EnrollLookSuccessActivity.class);
                    intent.putExtra("title", "" + title);
                    intent.putExtra("name", "" + userName);
                    intent.putExtra("phone", "" + userPhone);
                    intent.putExtra("line", "" + line);
                    intent.putExtra("time", "" + time);
                    intent.putExtra("id", "" + lineId);
                    startActivity(intent);
                    // Closes the form so going back does not return to the filled-in fields.
                    finish();
                } else {
                    showSuccessDialog();
                }
            }
        }, (Consumer<Throwable>) throwable -> {
            if (isFinishing()) {
                return;
            }
            // Any request error with a non-empty message goes into the same dialog as a duplicate
            // enrollment, which offers the trip list; an empty message shows nothing.
            String message = throwable.getMessage();
            if (!StringUtils.isNotEmpty(message)) {
                return;
            }
            showAlreadyEnrolledDialog(message);
        });

        compositeDisposable.add(enrollDisposable);
    }

    /**
     * 显示报名记录已存在（或报名出错）的弹框，可跳转到我的行程
     */
    private void showAlreadyEnrolledDialog(String message) {

        // Used both for duplicate enrollments and for request errors; the positive button opens
        // MyTripActivity with currentItem=1.
        AlertDialog dialog = new AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.to_travel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EnrollLookHouseActivity.this, MyTripActivity.class);
                        intent.putExtra("currentItem", 1);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        // Neither back nor an outside tap closes it; only its two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示报名成功的弹框
     */
    private void showSuccessDialog() {

        // A new view is inflated on every call, but only the one from the first call is set into
        // the dialog. That view got the same text and close listener, so a reused dialog looks and
        // behaves the same.
        View root = View.inflate(this, R.layout.route_city_dialog, null);
        TextView cancelButton = root.findViewById(R.id.dialog_cancel_btn);
        final TextView contentText = root.findViewById(R.id.dialog_content);
        TextView title = root.findViewById(R.id.dialog_title);
        title.setVisibility(View.VISIBLE);
        title.setText("报名成功");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the button also finishes the activity.
                finish();
            }
        });

        if (enrollSuccessDialog == null) {
            enrollSuccessDialog = new Dialog(this, R.style.dialog);
            enrollSuccessDialog.setCancelable(false);
            enrollSuccessDialog.setContentView(root);

            contentText.setText("请用报名的手机号登录查看报名信息");
            // Passing true here also makes the dialog cancelable again on the platform, overriding
            // setCancelable(false). Canceling only dismisses it and leaves the form open, unlike
            // the button.
            enrollSuccessDialog.setCanceledOnTouchOutside(true);
        } else {
            contentText.setText("请用报名的手机号登录查看报名信息");
        }

        enrollSuccessDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending countdown tick, so handleMessage never runs after
        // destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        if (compositeDisposable != null) {
            // Disposing stops both request callbacks from reaching a destroyed activity.
            compositeDisposable.dispose();
        }
    }
}
