/*
 * Fetches the current user's wish-order link and hands it to a web view screen, acting as a
 * loading redirect. init creates the disposable container, finds the LoadLayout, wires a retry
 * handler and starts the request. loadWishOrder shows loading, checks connectivity and subscribes
 * to the API call. Its result either opens WebViewActivity and finishes this screen or shows the
 * error view. Every subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.MineWishEntry;
import com.ralsanex.platform.mine.bean.WishListData;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class WishListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds every request loadWishOrder starts, retries included, so onDestroy can cancel them all
     * at once.
     */
    private CompositeDisposable disposables;
    /**
     * Keeps only the latest request; each retry overwrites it after the earlier one has already
     * been added to disposables.
     */
    private Disposable subscription;

    private Context appContext;
    private Activity activity;

    private LoadLayout loadLayout;


    /**
     * Both fields are assigned before super.onCreate, so they are set if the base class runs init
     * from onCreate; init needs activity for the view lookup and appContext for the network check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Must be created before loadWishOrder runs, because that method adds its subscription
        // here.
        disposables = new CompositeDisposable();
        findLoadLayout();
        bindListeners();
        loadWishOrder();
    }

    private void bindListeners() {
        // Retry path: the loading view appears at once, then ThreadUtil waits 300 ms before the
        // request is sent again.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWishOrder();
                    }
                }, 300L);
            }
        });
        findViewById(R.id._back).setOnClickListener(this);
    }

    private void findLoadLayout() {
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
    }


    private void loadWishOrder() {
        // Loading is shown first, and each later branch replaces it: the offline check, the
        // success path (hide) and the failure paths (showError).
        loadLayout.showLoading();
        if (!NetworkUtils2.ConnectivityChecker.isNetworkAvailable(appContext)) {
            loadLayout.showError();
            return;
        }
        // ResponseTransformer unwraps the server result and SchedulerProvider sets the threads;
        // the callbacks below touch views, so that scheduling decides where they run.
        subscription = ApiClient.getInstance().create(UserCenterRequest.class).getWishOrder(UserManager.getInstance().getUserId())
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).
                subscribe((MineWishEntry entity) -> {
                            // This isFinishing guard, and the one in the error callback, stop a
                            // late response from touching views or starting a screen once the
                            // activity is closing.
                            if (isFinishing()) {
                                return;
                            }
                            if (entity == null) {
                                loadLayout.showError();
                                return;
                            }
                            WishListData data = entity.entry;
                            if (data == null || StringUtils.isEmpty(data.getUrl())) {
                                loadLayout.showError();
                                return;
                            }
                            // FLAG_ACTIVITY_NO_ANIMATION, plus overridePendingTransition(0, 0)
                            // after finish, makes the switch to the web view instant; the link
                            // travels in the "url" extra.
                            Intent intent = new Intent(activity, WebViewActivity.class).
                                    putExtra("url", data.getUrl()).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            loadLayout.hide();
                            finish();
                            overridePendingTransition(0, 0);
                        }, (Throwable e) -> {
                            if (isFinishing()) {
                                return;
                            }
                            // On a network error the error view is shown so a retry is offered.
                            loadLayout.showError();
                        }

                );
        disposables.add(subscription);
    }


    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wish_list;
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
