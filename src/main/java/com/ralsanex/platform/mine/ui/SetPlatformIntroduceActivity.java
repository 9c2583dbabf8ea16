/*
 * Lets the user edit the platform's intro text and save it to the server. The account info arrives
 * as the serializable "account_info" extra, and the field is prefilled from its desc. A text
 * watcher keeps the confirm menu enabled only while there is text, and shows how many characters
 * remain out of 100. Confirm sends the text with the user's token. On success the new text is
 * written into the account info, returned as "result_data" with RESULT_OK, and the screen closes.
 * Leaving by back also returns the account info.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 修改平台介绍
 */
public class SetPlatformIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_platform_intro)
    protected EditText mEtPlatformIntro;
    @BindView(R.id.tv_input_tip)
    protected TextView mTvInputTip;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;

    private TextView titleView;
    private PlatformAccountInfo accountInfo;
    private Context context;
    private Activity activity;
    private CompositeDisposable disposables;
    private Disposable request;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_set_platform_introduce;
    }


    /**
     * Assigned before super.onCreate runs, so they are already set if the base class calls init
     * from there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle bundle) {
        // Binding must come before the title and text-watcher setup below, which use the bound
        // views.
        ButterKnife.bind(activity);
        disposables = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("设置简介");
        titleLayout.setMenuText("确认");
        // Held so that its enabled state can follow the input.
        titleView = (TextView) titleLayout.findViewById(R.id.title_menu_tv);
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleLayout.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitIntro();
            }
        });
        bindTextWatcher();
        initData();
    }

    @Override
    protected void onDestroy() {
        // dispose cancels a pending submit, so its callbacks never run after destroy.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getUMengTagName() {
        return getString(R.string.set_platform_introduce);
    }

    private void initData() {
        // The extra must be present, because the next line reads its desc.
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        mEtPlatformIntro.setText(accountInfo.desc);
        mEtPlatformIntro.setSelection(mEtPlatformIntro.getText().length());
        titleView.setEnabled(StringUtils.hasText(mEtPlatformIntro));
        // Shows the remaining characters. For example, 30 typed characters give "70/100".
        mTvInputTip.setText((100 - mEtPlatformIntro.length()) + "/100");
    }

    private void bindTextWatcher() {
        mEtPlatformIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same rules as initData on every edit: the menu is enabled only when
                // the field has text, and the counter is recomputed.
                titleView.setEnabled(StringUtils.hasText(mEtPlatformIntro));
                mTvInputTip.setText((100 - mEtPlatformIntro.length()) + "/100");
            }
        });
    }

    /**
     * Returns the current account info, whose desc changes only after a successful submit.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent().putExtra("result_data", accountInfo));
        super.onBackPressed();
    }

    /**
     * Handles the back view and the menu text the same way as the title layout listeners do.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                setResult(android.app.Activity.RESULT_OK, getIntent().putExtra("result_data", accountInfo));
                finish();
                break;
            case R.id.title_menu_tv:
                submitIntro();
                break;
        }
    }

    /**
     * 提交平台简介
     */
    private void submitIntro() {
        // Loading stays visible until the request finishes.
        loadLayout.showLoading();
        request = ApiClient.getInstance().create(LJAutherRequest.class)
                .lejuUpdateIntro(UserManager.getInstance().getToken(), StringUtils.getText(mEtPlatformIntro))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((stringEntry) -> {
                    if (isFinishing()) return;
                    // A null response leaves the loading view showing and keeps the screen open.
                    if(stringEntry == null) return;
                    // The local copy is updated only after the server accepts the text, so a
                    // failed submit leaves desc unchanged.
                    accountInfo.desc = StringUtils.getText(mEtPlatformIntro);
                    setResult(android.app.Activity.RESULT_OK, getIntent().putExtra("result_data", accountInfo));
                    finish();
                }, (throwable) -> {
                    if (isFinishing()) return;
                    // On failure only the loading view is hidden, so the user can edit the text
                    // and submit again.
                    loadLayout.hide();
                });

        disposables.add(request);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
