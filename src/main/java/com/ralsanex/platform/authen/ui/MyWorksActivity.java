/*
 * Shows the logged-in user's works in tabs whose labels and keys come from the server. onResume
 * requests the column list when there are no tabs and no request is in flight. On success,
 * setupTabs builds one radio button and one MyWorksStatusFragment per column and gives the
 * fragments to the ViewPager. The radio group and the pager keep each other in step by using the
 * tab index as the button id. LoadLayout shows loading and empty states, and its error click
 * retries after a short delay; requests live in a CompositeDisposable that onDestroy disposes.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.adapter.WorkListPagerAdapter;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.authen.bean.MyWorksDataEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ---- 我的作品页
 */
public class MyWorksActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_publish_work)
    protected ImageView mIvPublishWork;
    @BindView(R.id.rg_my_works_status)
    protected RadioGroup mRgMyWorksStatus;
    @BindView(R.id.vp_my_works)
    protected ViewPager mVpMyWorks;
    @BindView(R.id.ll_load_layout)
    protected LoadLayout mLoadLayout;

    private Context appContext;
    private Activity activity;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * The latest list request; null or disposed means none is in flight, which onResume checks
     * before starting another.
     */
    private Disposable requestDisposable;
    /**
     * Stays null until a response with columns arrives, which is what makes onResume request
     * again.
     */
    private WorkListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 没有数据时请求数据
        if ((pagerAdapter == null || pagerAdapter.getCount() == 0)
                && (requestDisposable == null || requestDisposable.isDisposed())) {
            loadWorks();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        initView();
        initListeners();
    }

    private void initView() {
        // Binds the @BindView fields; it must come before mLoadLayout and the other views are used
        // below and in initListeners.
        ButterKnife.bind(activity);
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setDividerVisible(true);
        titleLayout.setTitleText("我的作品");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });

        // Inflated without a parent and handed to LoadLayout as the view for an empty result.
        View emptyLayout = LayoutInflater.from(appContext).inflate(R.layout.layout_empty_works, null);
        mLoadLayout.setEmptyViewLayoutFill(emptyLayout);
    }

    private void initListeners() {
        mLoadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // Shows loading at once, then calls loadWorks after 300 ms.
                mLoadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWorks();
                    }
                }, 300L);
            }
        });
        mRgMyWorksStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsAgent.trackRadioGroupCheckedChanged(group, checkedId);
                // checkedId is the tab index, because setupTabs gives the buttons ids 0 to n-1, so
                // it maps straight to a pager position.
                mVpMyWorks.setCurrentItem(checkedId);
            }
        });
        mVpMyWorks.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Calling check on an id that is already checked does nothing, so this and the
                // radio listener do not call each other in a loop.
                mRgMyWorksStatus.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvPublishWork.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.iv_publish_work:
                // Tapping publish is only tracked; no other action follows.
                break;
        }
    }

    private void loadWorks() {
        mLoadLayout.showLoading();
        Map<String, String> params = new HashMap<>();
        // The current user's uid from LoginManager is the only request parameter.
        params.put("uid", LoginManager.getInstance().getUid());
        requestDisposable = NetworkManager.getInstance()
                .createEncryptedService(LJAutherRequest.class)
                .lejuAccountArticles(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.<MyWorksDataEntry>getInstance().transformer())
                .subscribe(
                        result -> onWorksLoaded(result),
                        error -> onLoadError(error)
                );
        compositeDisposable.add(requestDisposable);
    }

    private void setupTabs(List<MyWorksData.Column> cols) {
        List<MyWorksStatusFragment> fragments = new ArrayList<>();
        for (int i = 0; i < cols.size(); i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(appContext)
                    .inflate(R.layout.layout_my_works_radio_button,
                            mRgMyWorksStatus, false);
            // The id equals the index, which is how both sync listeners convert between buttons
            // and pages.
            rb.setId(i);
            rb.setText(cols.get(i).value);
            mRgMyWorksStatus.addView(rb);
            //添加Fragment
            Bundle bundle = new Bundle();
            // Each fragment gets its column's key and label as arguments.
            bundle.putString("column_key", cols.get(i).key);
            bundle.putString("column_value", cols.get(i).value);
            MyWorksStatusFragment myWorksStatusFragment = new MyWorksStatusFragment();
            myWorksStatusFragment.setArguments(bundle);
            fragments.add(myWorksStatusFragment);
        }
        mRgMyWorksStatus.check(0);
        // Setting the limit to the column count keeps every page alive. With 3 columns, all 3
        // fragments stay created while the user swipes.
        mVpMyWorks.setOffscreenPageLimit(cols.size());
        pagerAdapter = new WorkListPagerAdapter(appContext, fragments, getSupportFragmentManager());
        mVpMyWorks.setAdapter(pagerAdapter);
    }

    private void onWorksLoaded(MyWorksDataEntry result) throws Exception {
        if (isFinishing()) {
            return;
        }
        // A null entry or an empty column list shows the empty view and builds no tabs.
        MyWorksData worksData = result.entry;
        if (worksData == null || StringUtils2.isCollectionEmpty(worksData.cols)) {
            mLoadLayout.showEmpty();
            return;
        }
        setupTabs(worksData.cols);
        mLoadLayout.hideAll();
    }

    private void onLoadError(Throwable error) throws Exception {
        if (isFinishing()) {
            return;
        }
        // Only the loading overlay is hidden; pagerAdapter stays null, so the next onResume
        // requests again.
        mLoadLayout.hideAll();
    }
}
