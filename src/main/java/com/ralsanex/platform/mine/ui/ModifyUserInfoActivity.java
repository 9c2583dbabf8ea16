/*
 * Lets the user edit one profile value, a nickname or an email, chosen by the ARG_TYPE extra, and
 * submit it to the server. initView fills the field from the matching extra and fixes the result
 * code. The title-bar confirm button trims and checks the input, builds a parameter map that adds
 * the token and mobile from the user manager, and sends it through the request pipeline. On a
 * non-blank reply message the activity shows it, returns the new value under "arg_data" with that
 * result code and finishes; the pending request sits in a CompositeDisposable that onDestroy
 * clears.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own TextWatcher and click listener, so the confirm button, the clear button and the
 * text field all report back to this class.
 */
public class ModifyUserInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText inputEdit;
    private ImageView clearButton;
    private TextView confirmView;
    private Intent intent;
    private String inputText;
    private TextView hintView;
    /**
     * Read from ARG_TYPE and used as the key of every switch; compared with "arg_nick",
     * "arg_email" and, in the input checks only, "arg_phone".
     */
    public String type;
    private CompositeDisposable compositeDisposable;
    private Disposable submitDisposable;

    /**
     * Stays 0 unless ARG_TYPE is "arg_nick" (5) or "arg_email" (7); 0 equals
     * Activity.RESULT_CANCELED, so a submit under any other type reports a cancelled result.
     */
    private int resultCode;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before initView so the container exists by the time a click can start a request.
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);

        intent = getIntent();
        if (intent.hasExtra("arg_title")) {
            String title = intent.getStringExtra("arg_title");
            titleLayout.setTitleText(title);
        }

        // The menu text is set through the title layout and then again on the TextView found
        // inside it, which is also the view whose id onClick checks.
        titleLayout.setMenuText("确定");
        confirmView = (TextView) titleLayout.findViewById(R.id.title_menu_tv);
        clearButton = (ImageView) findViewById(R.id.iv_clean_input);
        confirmView.setText("确定");
        confirmView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.addTextChangedListener(this);
        hintView = (TextView) findViewById(android.R.id.hint);
        intent = getIntent();
        // Without ARG_TYPE, type stays null. The switch statements in onClick and afterTextChanged
        // only run on a non-null type.
        if (intent.hasExtra("ARG_TYPE")) {
            type = getIntent().getStringExtra("ARG_TYPE");
            switch (type) {
                case "arg_nick":
                    // Example: nick "Amy" fills the field and puts the cursor at position 3, after
                    // the last character; an empty or missing extra leaves the field blank with a
                    // prompt hint. inputText is only the starting value here, since checkInput
                    // replaces it with the edited text before submitting.
                    inputText = intent.getStringExtra("nick");
                    resultCode = 5;
                    if (TextUtils.isEmpty(inputText)) {
                        inputEdit.setHint("请输入昵称");
                    } else {
                        inputEdit.setText(inputText);
                        inputEdit.setSelection(inputText.length());
                    }
                    break;

                case "arg_email":
                    inputText = intent.getStringExtra("email");
                    resultCode = 7;
                    if (TextUtils.isEmpty(inputText)) {
                        inputEdit.setHint("请输入邮箱");
                    } else {
                        inputEdit.setText(inputText);
                        inputEdit.setSelection(inputText.length());
                    }
                    break;
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_menu_tv) {
            if (checkInput()) {
                Map<String, String> param = new HashMap<>();
                // A null type maps to "", so neither key is added and only token and mobile are
                // sent.
                switch (type == null ? "" : type) {
                    case "arg_nick":
                        param.put("username",inputText);//昵称
                        break;

                    case "arg_email":
                        param.put("email",inputText);//邮箱
                        break;
                }
                param.put("token", UserManager.getInstance().getToken());
                param.put("mobile",UserManager.getInstance().getMobile());
                // Builds the service, applies the project's result handling and then its
                // schedulers; the subscription is kept so onDestroy can dispose it.
                submitDisposable = ApiClient.getInstance().create(UserCenterRequest.class)
                        .modifyUserInfo(param)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe((Consumer<WallBeanEntry>) (r) -> {
                            // The activity may already be finishing when the reply arrives;
                            // returning keeps the callback from showing a toast or setting a
                            // result on it.
                            if (isFinishing()) return;
                            if (r == null) return;
                            // The reply's entry text serves as both success signal and toast
                            // message: only non-blank text returns the value to the caller and
                            // closes the screen, while blank text leaves the screen open.
                            String toast = r.entry.toString().trim();
                            if (!TextUtils.isEmpty(toast)) {
                                ToastUtil.getInstance().show(this, toast);
                                Intent intent = getIntent();
                                intent.putExtra("arg_data", inputText);
                                setResult(resultCode, intent);
                                finish();
                            } else {
                                if (type.equals("arg_nick")) {

                                }
                            }

                        }, (Consumer<Throwable>) (Throwable throwable) -> {
                            // Failures are absorbed here, so an error neither crashes the
                            // subscription nor closes the screen.
                            if (isFinishing()) return;

                        });
                // clear() in onDestroy disposes this request, so a reply that arrives after the
                // activity is gone is dropped.
                compositeDisposable.add(submitDisposable);
            }
        } else if (id == R.id.iv_clean_input) {
            // Emptying the field triggers afterTextChanged, which restores the hint.
            inputEdit.setText("");
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    /**
     * Trims before testing, so "   " counts as empty, and the trimmed text is also what gets
     * submitted. Returns false after a type-specific toast, or with no toast when type is null or
     * empty.
     */
    private boolean checkInput() {
        inputText = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "arg_nick":
                        ToastUtil.getInstance().show(this, "请输入昵称");
                        break;
                    case "arg_email":
                        ToastUtil.getInstance().show(this, "请输入邮箱");
                        break;
                    case "arg_phone":
                        ToastUtil.getInstance().show(this, "请输入手机号");
                        break;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text means the user erased everything, so the hint for the current type is set
        // again; non-empty text and a null type change nothing.
        if (TextUtils.isEmpty(s.toString()) && type != null) {
            switch (type) {
                case "arg_nick":
                    inputEdit.setHint("请输入昵称");
                    break;
                case "arg_email":
                    inputEdit.setHint("请输入邮箱");
                    break;
                case "arg_phone":
                    inputEdit.setHint("请输入手机号");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // submitDisposable is non-null only after a first submit, so clear() runs only when a
        // request was started.
        if (compositeDisposable != null && submitDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
