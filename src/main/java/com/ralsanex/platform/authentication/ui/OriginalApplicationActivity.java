/*
 * Lets the user apply to become an original user once the server allows it. On start the screen
 * queries is_original.json, and an entry of "1" enables the apply button. A failed query shows the
 * error view, and tapping it retries after 300 ms. Pressing the button posts
 * account_add_original.json; on success the screen returns RESULT_OK and closes. Both calls are
 * cancelled in onDestroy.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.view.LoadLayout;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 原创申请页面
 * 成为原创用户
 */
public class OriginalApplicationActivity extends BaseActivity {

    @BindView(R.id.ll_content_view)
    protected LinearLayout mLlContentView;
    @BindView(R.id.btn_want_application)
    protected Button mBtnWantApplication;
    @BindView(R.id.load_layout)
    protected LoadLayout mLoadLayout;

    private Context appContext;
    private Activity activity;

    private Call applyCall;
    private Call queryCall;

    @Override
    protected void init() {
        initView();
        bindListeners();
        loadStatus();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(activity);
        _baseTitle.setText(R.string.original_application_intro);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_original_application, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because onCreateView and initView read activity and may run
        // from the base class's onCreate.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载原创用户申请资格
     */
    private void loadStatus() {
        // Entry point for the first status load; the retry path calls queryOriginalStatus
        // directly.
        queryOriginalStatus();
    }

    private void bindListeners() {
        mBtnWantApplication.setOnClickListener(this);
        // Tapping the error view shows the loading state right away and repeats the query after
        // 300 ms.
        mLoadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOriginalStatus();
                    }
                }, 300L);
            }
        });
    }

    /**
     * 请求成为原创
     */
    private void applyForOriginal() {
        showLoadDialog();
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public boolean onFailure(String error, String msg) {
                if (isFinishing()) {

                }
                // Returns false, so the default handling shows the failure.
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                // On success the caller gets RESULT_OK with this screen's own intent, and the page
                // closes unless it is already finishing.
                if (!isFinishing()) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }

            @Override
            public void onComplete() {
                if (!isFinishing()) {
                    closeLoadDialog();
                }
            }
        });
        applyCall = httpRequest.send("lejuaccount/account_add_original.json");
    }

    /**
     * 查询是否可以申请原创
     */
    private void queryOriginalStatus() {
        // Each query first switches the layout to loading. Success shows the content and failure
        // shows the error view with its retry.
        mLoadLayout.showLoading();
        HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public boolean onFailure(String error, String msg) {
                if (!isFinishing()) {
                    mLoadLayout.showError();
                }
                return false;
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (!isFinishing()) {
                    String entryStr = getEntryStringFromResponse(json);
                    // The button is enabled only when the entry is the string "1"; any other value
                    // or a missing entry disables it.
                    mBtnWantApplication.setEnabled("1".equals(entryStr));
                    mLoadLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                if (isFinishing()) {

                }
            }
        });
        queryCall = httpRequest.send("lejuaccount/is_original.json");
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so ids the base class handles still work before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_want_application:
                applyForOriginal();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both request handles are cancelled on destroy.
        super.onDestroy();
        RequestManager.cancel(applyCall);
        RequestManager.cancel(queryCall);
    }
}
