/*
 * Shows the explanation screen for applying for original status. On start it asks getIsOriginal
 * about the logged-in user and enables the apply button only when is_original is "1". A tap sends
 * lejuAddOrigin: success returns RESULT_OK and closes, failure shows a toast. LoadLayout switches
 * between loading, error and hidden states, and a tap on the error view retries the status request
 * after 300 ms. Every request goes into mDisposables, which onDestroy disposes.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.OriginalEntry;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

public class OriginalApplicationActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;

    @BindView(R.id.btn_want_application) protected Button mBtnWantApplication;
    @BindView(R.id.load_layout) protected LoadLayout mLoadLayout;
    @BindView(R.id.ll_content_view) protected LinearLayout mLlContentView;

    private io.reactivex.disposables.CompositeDisposable mDisposables;
    private Disposable mLoadDisposable;
    private Disposable mApplyDisposable;

    /**
     * 处理加载错误
     */
    private void handleLoadError(Throwable error) throws Exception {
        // The error view is shown before the finishing check, and nothing else follows in either
        // case.
        mLoadLayout.showError();
        if (isFinishing()) {
            return;
        }
    }

    /**
     * 处理申请操作结果
     */
    private void handleApplyResult(StringEntry result) throws Exception {
        // The loading view is cleared first so it goes away even when the activity is finishing.
        mLoadLayout.hideAll();
        if (isFinishing()) {
            return;
        }
        // The launching intent is returned unchanged, so the caller learns of success only from
        // RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 处理申请操作错误
     */
    private void handleApplyError(Throwable error) throws Exception {
        mLoadLayout.hideAll();
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, "申请失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 申请原创操作
     */
    private void applyOriginal() {
        // The loading view stays up until handleApplyResult or handleApplyError calls hideAll.
        mLoadLayout.showLoading();
        mApplyDisposable = NetworkManager.getInstance()
                .createEncryptedService(LJAutherRequest.class)
                .lejuAddOrigin(LoginManager.getInstance().getUid())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::handleApplyResult, this::handleApplyError);
        mDisposables.add(mApplyDisposable);
    }

    private void initData() {
        loadOriginalStatus();
    }

    private void setupListeners() {
        mBtnWantApplication.setOnClickListener(this);
        mLoadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // Loading shows at once and the request follows 300 ms later; loadOriginalStatus
                // then calls showLoading again.
                mLoadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOriginalStatus();
                    }
                }, 300L);
            }
        });
    }

    /**
     * 加载原创申请状态
     */
    private void loadOriginalStatus() {
        mLoadLayout.showLoading();
        mLoadDisposable = NetworkManager.getInstance()
                .createEncryptedService(LJAutherRequest.class)
                .getIsOriginal(LoginManager.getInstance().getUid())
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(this::handleOriginalStatus, this::handleLoadError);
        mDisposables.add(mLoadDisposable);
    }

    private void handleOriginalStatus(OriginalEntry result) throws Exception {
        mLoadLayout.hideAll();
        if (isFinishing()) {
            return;
        }
        OriginalEntry.OriginalBean originalBean = result.entry;
        // Only an is_original value of "1" enables the button. A null entry throws here, and
        // the subscriber hands that to handleLoadError, which shows the error view.
        mBtnWantApplication.setEnabled("1".equals(originalBean.is_original));
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_application_original;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle state) {
        // Created before initData, which starts the first status request and adds it here.
        mDisposables = new io.reactivex.disposables.CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setBarVisible(true);
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("原创申请说明");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        setupListeners();
        initData();
    }

    @Override
    protected void onCreate(Bundle state) {
        mContext = getApplicationContext();
        mActivity = this;
        super.onCreate(state);
    }

    @Override
    protected void onDestroy() {
        if (mDisposables != null) {
            mDisposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // Only the apply button is handled; any other id falls through without action.
        switch (v.getId()) {
            case R.id.btn_want_application:
                applyOriginal();
                break;
        }
    }
}
