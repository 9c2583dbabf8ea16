/*
 * Shows the signed-in user's orders in a list. The list supports pull-to-refresh, paged load-more,
 * a status filter popup, and pay, refund and cancel actions on each order. Every page request goes
 * through loadOrders, which builds its parameters from the mobile number, the page number, a fixed
 * page size and each filter stored in conditionMap. A successful response writes the page back
 * into currentPage, so the next load-more asks for the following page. The filter view fills
 * conditionMap, and its confirm and reset buttons reload from the first page. Pay, refund and
 * cancel share loadLayout's loading state and reload the list on success. Every Rx subscription is
 * kept in compositeDisposable, which onDestroy disposes.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.houbuild.OrderAdapter;
import com.ralsanex.platform.mine.wallet.bean.PayOrderEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;
import com.ralsanex.platform.mine.wallet.view.PasswordTextView;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.ResponseCallback;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.NetworkUtils2.ConnectivityChecker;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:  个人中心-订单列表
 */

public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private Activity activity;
    private ListView orderListView;

    private OrderAdapter orderAdapter;
    private PopupWindow conditionPopup;
    private View conditionContentView;
    private MoreSingleChoiceConditionView conditionView;
    private List<OrderBeanEntry.EntryBean> orderEntries = new ArrayList<>();
    /**
     * Paging starts at 1. Comparing a page with firstPage is how the callbacks tell a refresh
     * apart from a load-more.
     */
    private int firstPage = 1;
    /**
     * Holds the last page that loaded successfully, or firstPage right after refresh() is called.
     */
    private int currentPage = firstPage;
    private LoadLayout loadLayout;
    /**
     * Maps a request parameter key, such as "status", to the selected condition. Each entry
     * becomes one request parameter through its transfer value. The map is only created in
     * initConditionData, so no list request may run before that.
     */
    private Map<String, ConditionData> conditionMap;
    private Context appContext;
    private Button emptyGoBackButton;
    private PasswordDialog passwordDialog;
    private CompositeDisposable compositeDisposable;
    private Disposable payDisposable;
    /**
     * The subscription of the newest list request. start() swaps it out so that only one list
     * request is tracked at a time.
     */
    private Disposable listDisposable;
    /**
     * Overlay asking the user to verify identity. It is hidden once that flow returns RESULT_OK.
     */
    private View noAuthLayout;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they already hold values if the base class
        // calls back into this activity during its own onCreate.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must exist before refresh() runs, because each request's start callback adds its
        // subscription here.
        compositeDisposable = new CompositeDisposable();
        // The order matters. initViews creates loadLayout, conditionView, conditionPopup and
        // passwordDialog, which initListeners and initConditionData use. initConditionData creates
        // conditionMap, which loadOrders iterates.
        initViews();
        initListeners();
        initConditionData();
        // Covers the list with the loading view until the first response arrives.
        loadLayout.showLoadingAndHide(refreshLayout);
        refresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                OrderListActivity.this.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Tapping the empty view retries from the first page.
        loadLayout.setEmptyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

    }


    public void refresh() {
        // currentPage is reset to the first page before the request is sent. The error handler
        // compares the requested page with firstPage to decide between finishing a refresh and
        // finishing a load-more.
        currentPage = firstPage;
        loadOrders(currentPage);
    }

    /**
     * currentPage only advances on a successful response, so a failed load-more asks for the same
     * page again. For example, after pages 1 and 2 have loaded, currentPage is 2 and this requests
     * 3. If that request fails, the next load-more requests 3 again.
     */
    public void loadMore() {
        loadOrders(currentPage + 1);
    }

    /**
     * 根据筛选条件加载订单数据
     *
     * @param page 页码
     */
    private void loadOrders(final int page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", UserManager.getInstance().getMobile());
        paramsMap.put("page", "" + page);
        // The page size is fixed at 10 orders per request.
        paramsMap.put("pcount", "10");
        // Adds each selected filter as one parameter. For example, choosing the paid status adds
        // status=2.
        for (Map.Entry<String, ConditionData> entry : conditionMap.entrySet()) {
            paramsMap.put(entry.getKey(), entry.getValue().getTransferValue());
        }


                                    /* with Rx*/
        ApiClient.getInstance().create(WallRequest.class)
                .wallOrderList(paramsMap)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new ResponseCallback() {

                    @Override
                    public void start(Disposable d) {
                        // CompositeDisposable.remove also disposes the removed subscription, so
                        // starting a new list request cancels one that is still in flight.
                        if (listDisposable != null) {
                            compositeDisposable.remove(listDisposable);
                        }
                        listDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(Object data) {
                        handleOrderResult((OrderBeanEntry) data);
                    }

                    @Override
                    public void error(Throwable e) {
                        // Skips all view work once the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        // When the first page fails, the empty view is shown so the user can tap
                        // to retry. When a later page fails, the orders already loaded stay
                        // visible.
                        if (page == firstPage) {
                            refreshLayout.finishRefresh();
                            loadLayout.showEmptyAndHide(refreshLayout);
                        } else {
                            refreshLayout.finishLoadMore();
                            loadLayout.hideAllAndShow(refreshLayout);
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    public void handleOrderResult(OrderBeanEntry orderBeanEntry) {
                        if (isFinishing()) {
                            return;
                        }
                        // Both indicators are stopped here regardless of the outcome, so a null
                        // response does not leave a spinner running.
                        loadLayout.hideAllAndShow(refreshLayout);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (orderBeanEntry == null) {
                            return;
                        }
                        // currentPage is only updated for a non-null response, which lets loadMore
                        // move on to the next page.
                        currentPage = page;
                        // A non-empty list from page 1 replaces the adapter data through
                        // setNewData. Any other page's list is passed to setList.
                        if (StringUtils.isNotEmpty(orderBeanEntry.getEntry())) {
                            if (currentPage == firstPage) {
                                refreshLayout.finishRefresh();
                                orderAdapter.setNewData(orderBeanEntry.getEntry());
                            } else {
                                refreshLayout.finishLoadMore();
                                orderAdapter.setList(orderBeanEntry.getEntry());
                            }
                        } else {
                            // An empty first page shows the empty view. An empty later page keeps
                            // the current list on screen.
                            if (currentPage == firstPage) {
                                refreshLayout.finishRefresh();
                                loadLayout.showEmptyAndHide(refreshLayout);
                            } else {
                                refreshLayout.finishLoadMore();
                                loadLayout.hideAllAndShow(refreshLayout);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a single "status" filter group with one child per OrderStatus, in declaration order.
     * Each child carries the key "status" and a value from "0" to "4".
     */
    private void initConditionData() {
        List<ConditionData> conditionList = new ArrayList<>();

        ConditionData orderStatusData = new ConditionData("status", "status", getString(R.string.order_status));
        List<ConditionData> orderStatusChildren = new ArrayList<>();
        for (OrderStatus status : OrderStatus.values()) {
            orderStatusChildren.add(new ConditionData(status.transferKey, status.transferValue, getString(status.displayNameId)));
        }
        orderStatusData.setConditionDatas(orderStatusChildren);

        conditionList.add(orderStatusData);

        // Starts with no selection, so the first request has no status filter and the filter view
        // opens with nothing chosen.
        conditionMap = new HashMap<>();

        conditionView.setConditions(conditionList, getConditionList());
    }

    /**
     * Copies the selected conditions out of conditionMap for the filter view. The order follows
     * HashMap iteration.
     */
    private List<ConditionData> getConditionList() {
        List<ConditionData> conditionDatas = new ArrayList<>();
        for (Map.Entry<String, ConditionData> entry : conditionMap.entrySet()) {
            conditionDatas.add(entry.getValue());
        }
        return conditionDatas;
    }

    private void initListeners() {
        /* 过滤 */
        titleLayout.findViewById(R.id._baseRight_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conditionPopup.isShowing()) {
                    dismissConditionWindow();
                } else {
                    conditionPopup.showAsDropDown(titleLayout, 0, 0);
                }
            }
        });
        loadLayout.setEmptyClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        conditionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Confirm applies whatever is in conditionMap by closing the popup and reloading from page
        // 1.
        conditionView.setOnConditionConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionWindow();
                refresh();
            }
        });
        conditionView.setOnConditionMoreChangedListener(new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> conditions) {
                // The previous status is dropped before the new selection is added, so at most the
                // latest status choice stays in the map. An empty selection leaves no status
                // filter.
                conditionMap.remove("status");
                if (StringUtils.isNotEmpty(conditions)) {
                    for (ConditionData condition : conditions) {
                        conditionMap.put(condition.getTransferKey(), condition);
                    }
                }
            }
        });
        conditionView.setConditionCloseListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionWindow();
            }
        });
        // Reset removes every filter, then reloads the unfiltered list from page 1.
        conditionView.setOnConditionResetListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionWindow();
                conditionMap.clear();
                refresh();
            }
        });
        passwordDialog.setOnInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String pwd) {
                // The order number and coupon id are read back from the tags that onOrderItemClick
                // set on the password view before it showed the dialog.
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
                String orderSn = (String) passwordDialog.getPasswordView().getTag(R.id.tag_order_sn);
                String quanId = (String) passwordDialog.getPasswordView().getTag(R.id.tag_quan_id);
                payOrder(orderSn, pwd, quanId);
            }
        });
        passwordDialog.setOnModifyPwdClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to change the payment password and closes the dialog.
                startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * Pays an order with the payment password and coupon id. A pay_status of "1" shows success and
     * reloads the list, "2" opens pay_url in a web page, "0" or a failed request shows failure, and
     * any other value does nothing.
     */
    private void payOrder(String orderId, String pwd, String couponId) {
        // The loading view covers the screen during payment. Both result callbacks hide it again.
        loadLayout.showLoading();
        payDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallPayOrder(orderId, UserManager.getInstance().getToken(), pwd, couponId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<PayOrderEntry>() {
                    @Override
                    public void accept(PayOrderEntry entry) {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hide();
                        // A null response, or one without a pay entry, only hides the loading
                        // view.
                        if (entry == null) {
                            return;
                        }
                        PayOrderEntry.PayOrder payEntry = entry.entry;
                        if (payEntry != null) {
                            String payStatus = payEntry.pay_status;
                            if (StringUtils.isNotEmpty(payStatus)) {
                                switch (payStatus) {
                                    case "1":
                                        //支付成功
                                        ToastUtil.getInstance().show(appContext, R.string.pay_success);
                                        refresh();
                                        break;
                                    case "2":
                                        // Status "2" opens the web page only when pay_url is
                                        // non-empty. Otherwise nothing happens.
                                        if (StringUtils.isNotEmpty(payEntry.pay_url)) {
                                            startActivity(new Intent(activity, WebViewActivity.class)
                                                    .putExtra("url", payEntry.pay_url)
                                                    .putExtra("", false));
                                        }
                                        break;
                                    case "0":
                                        //支付失败
                                        ToastUtil.getInstance().show(appContext, R.string.pay_failed);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hide();
                        ToastUtil.getInstance().show(appContext, R.string.pay_failed);
                    }
                });
        // Kept in the composite so that onDestroy disposes a payment request that is still
        // pending.
        compositeDisposable.add(payDisposable);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.oder_list_smart);
        orderListView = (ListView) findViewById(R.id.lv_order_list);
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.setTitleText("订单列表");
        ((TextView) titleLayout.findViewById(R.id._baseRight_text)).setText("筛选");

        // The empty view is inflated without a parent and handed to loadLayout. Its go-back button
        // is hidden on this screen.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_trans_record_empty, null);
        emptyGoBackButton = (Button) ThreadUtil.findView(emptyView, R.id.btn_go_back);
        emptyGoBackButton.setVisibility(View.GONE);

        // The verification button starts RefundVerityActivity with request code 1000, which
        // onActivityResult handles.
        noAuthLayout = ThreadUtil.findView(activity, R.id.no_auth_layout);
        ((TextView) ThreadUtil.findView(activity, R.id.tv_auth_tip)).setText(R.string.order_not_auth_tip);
        Button toAuthButton = (Button) ThreadUtil.findView(activity, R.id.btn_to_real_name_auth);
        toAuthButton.setText(R.string.to_identity_check);
        toAuthButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
            }
        });

        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyViewLayout(emptyView);
        // loadLayout starts hidden and only appears through its show methods.
        loadLayout.setVisibility(View.GONE);
        passwordDialog = new PasswordDialog(activity);

        // The adapter starts with no data. Its per-order buttons call back into the
        // OrderItemActions implementation below.
        orderAdapter = new OrderAdapter(activity, null, new OrderItemActions() {
            @Override
            public void openWebPage(String url) {
                // Without a network connection, a toast is shown and no page opens.
                if (!ConnectivityChecker.isNetworkAvailable(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", url));
            }

            @Override
            public void onOrderItemClick(String transType, String payType, String orderSn, String hasPassword, String couponId) {
                if (!ConnectivityChecker.isNetworkAvailable(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                // For "ejq" orders, payment depends on hasPassword. When it is "1", the order
                // number and coupon id are stored as tags and the password dialog is shown, and
                // payment continues in onInputComplete. Otherwise payOrder runs at once with an
                // empty password. Any other pay type opens transType as a web page URL.
                if (payType.equals("ejq")) {
                    if ("1".equals(hasPassword)) {
                        passwordDialog.getPasswordView().setTag(R.id.tag_order_sn, orderSn);
                        passwordDialog.getPasswordView().setTag(R.id.tag_quan_id, couponId);
                        passwordDialog.show();
                    } else {
                        payOrder(orderSn, "", couponId);
                    }
                } else {
                    startActivity(new Intent(activity, WebViewActivity.class)
                            .putExtra("url", transType));
                }
            }

            @Override
            public void refundOrder(String orderSn, String orderType, String quanId) {
                // Refund hides the loading view either way and reloads the list only on success.
                loadLayout.showLoading();
                Disposable disposable = ApiClient.getInstance().create(WallRequest.class)
                        .wallOrderRefund(orderSn, orderType, quanId, UserManager.getInstance().getToken())
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<WallBeanEntry>() {
                            @Override
                            public void accept(WallBeanEntry entry) {
                                if (isFinishing()) {
                                    return;
                                }
                                loadLayout.hide();
                                refresh();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (isFinishing()) {
                                    return;
                                }
                                loadLayout.hide();
                            }
                        });
                compositeDisposable.add(disposable);
            }

            @Override
            public void cancelOrder(String orderSn, String orderType) {
                // Cancel first checks the network. On success it reloads the list 500 ms later,
                // posted through refreshLayout. On failure it only hides the loading view.
                if (!ConnectivityChecker.isNetworkAvailable(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                loadLayout.showLoading();
                Disposable disposable = ApiClient.getInstance().create(WallRequest.class)
                        .wallOrderCancle(orderSn, UserManager.getInstance().getToken(), orderType)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(new Consumer<WallBeanEntry>() {
                            @Override
                            public void accept(WallBeanEntry entry) {
                                if (isFinishing()) {
                                    return;
                                }
                                loadLayout.hide();
                                refreshLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh();
                                    }
                                }, 500);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (isFinishing()) {
                                    return;
                                }
                                loadLayout.hide();
                            }
                        });
                compositeDisposable.add(disposable);
            }
        });
        orderListView.setAdapter(orderAdapter);
        /* filter init */
        conditionContentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_trans_condition_window, null);
        conditionView = (MoreSingleChoiceConditionView) ThreadUtil.findView(conditionContentView, R.id.layout_trans_condition);
        conditionPopup = new PopupWindow();
        conditionPopup.setContentView(conditionContentView);
        conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        conditionPopup.setWidth(ThreadUtil.getScreenWidth((Context) activity));
        conditionPopup.setHeight(calculatePopupHeight());
        // Only items whose type is "ejq" open a detail page. The order number is passed under
        // "request_data", and other types ignore the tap.
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String orderType = ((OrderBeanEntry.EntryBean) parent.getAdapter().getItem(position)).getType();
                if (StringUtils.isNotEmpty(orderType)) {
                    if (orderType.equals("ejq")) {
                        Intent ejqOrder = new Intent(activity, OrderDetailActivity.class);
                        ejqOrder.putExtra("request_data", ((OrderBeanEntry.EntryBean) parent.getAdapter().getItem(position)).getOrder_sn());
                        startActivity(ejqOrder);
                    }
                }
            }
        });
    }

    /**
     * The popup height is the screen height minus the title bar and status bar. For example, 1920
     * - 144 - 72 = 1704 px, which fills the area below the title bar.
     */
    private int calculatePopupHeight() {
        return ThreadUtil.getScreenHeight((Context) activity) - ThreadUtil.getDimensionPixelSize((Context) activity, R.dimen.title_bar_height)
                - ThreadUtil.getStatusBarHeight(activity);
    }

    /**
     * Each constant is one status filter option. It holds the request key, the value sent for it
     * and the label's string resource. The declaration order is the order the options appear in.
     */
    private enum OrderStatus {
        CANCELLED("status", "0", R.string.order_cancelled),
        UNPAID("status", "1", R.string.order_unpaid),
        PAID("status", "2", R.string.order_paid),
        UNDER_REFUND("status", "3", R.string.order_under_refund),
        REFUNDED("status", "4", R.string.order_refunded);

        OrderStatus(String transferKey, String transferValue, int displayNameId) {
            this.transferKey = transferKey;
            this.transferValue = transferValue;
            this.displayNameId = displayNameId;
        }

        String transferKey;
        String transferValue;
        int displayNameId;
    }

    /**
     * Callbacks that OrderAdapter uses for the buttons on each order. initViews implements them.
     */
    public interface OrderItemActions {
        void openWebPage(String url);

        void cancelOrder(String orderSn, String orderType);

        void refundOrder(String orderSn, String orderType, String couponId);

        void onOrderItemClick(String transType, String payType, String orderSn, String hasPassword, String couponId);
    }


    /**
     * Safe to call when the popup is missing or already closed.
     */
    private void dismissConditionWindow() {
        if (conditionPopup != null && conditionPopup.isShowing()) {
            conditionPopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the verification screen (request 1000) matters. It hides the
        // no-auth overlay and turns pull-to-refresh on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1000:
                noAuthLayout.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        if (compositeDisposable != null) {
            // Disposing cancels any pending list, pay, refund or cancel request. Anything added to
            // the composite afterwards is disposed at once.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                // Back first closes an open filter popup, and only finishes the activity when no
                // popup is showing.
                if (conditionPopup != null && conditionPopup.isShowing()) {
                    conditionPopup.dismiss();
                    return;
                }
                finish();
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter and makes its requests directly.
        return null;
    }

}
