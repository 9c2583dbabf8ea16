/*
 * Shows the signed-in user's orders in a pull-to-refresh list that pages ten at a time. It offers
 * a status filter popup and per-order actions: open a link, pay, refund or cancel. Startup runs
 * init, which builds the views and helpers, binds the listeners, fills the filter choices, and
 * then either shows a login dialog or calls setRefreshing. A refresh reaches refreshOrders and
 * then requestOrders for page 1, and reaching the end of the list asks for the next page through
 * loadNextPageIfNeeded. The loading, noMoreData and currentPage fields guard the paging, and
 * selectedConditions supplies the filter parameters. Every action that changes an order reloads
 * the list through setRefreshing, and onDestroy cancels the tracked requests.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.AppUtils;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.fragment.ListFooterHelper;
import com.ralsanex.platform.news.fragment.LoadLayoutHelper;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wallet.adapter.OrderListAdapter;
import com.ralsanex.platform.wallet.bean.OrderListData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.MoreSingleChoiceConditionView;
import com.ralsanex.platform.wallet.view.PasswordDialog;
import com.ralsanex.platform.wallet.view.PasswordTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {
    /**
     * Callbacks the adapter invokes for a row's buttons; the implementation built in initView
     * checks connectivity first in every method and only toasts a network failure when offline.
     */
    public interface OrderActionListener {
        void openUrl(String url);

        void payOrder(String orderSn, String payStatus, String quanId);

        void refundOrder(String orderSn);

        void cancelOrder(String orderSn);
    }

    /**
     * Status choices for the filter popup; all five share the key "status" and differ only in the
     * value sent and the label resource, and loadConditions lists them in this declaration order.
     */
    private enum OrderFilter {
        CANCELLED("status", "0", R.string.order_cancelled),
        UNPAID("status", "1", R.string.order_unpaid),
        PAID("status", "2", R.string.order_paid),
        UNDER_REFUND("status", "3", R.string.order_under_refund),
        REFUNDED("status", "4", R.string.order_refunded);

        OrderFilter(String k, String v, int res) {
            this.statusKey = k;
            this.statusValue = v;
            this.labelResId = res;
        }

        String statusKey;
        String statusValue;
        int labelResId;
    }

    private Context appContext;
    private Activity activity;
    /**
     * Handles of the latest request of each kind, kept so onDestroy can cancel them; a newer
     * request of the same kind overwrites the older handle.
     */
    private Call orderListCall, cancelOrderCall, refundOrderCall, payOrderCall;
    private MoreSingleChoiceConditionView conditionView;
    private PopupWindow conditionPopup;
    private View conditionPopupContent;
    /**
     * Filter picks keyed by transfer key; requestOrders sends every entry as a key to transfer
     * value parameter, so an empty map asks for unfiltered orders.
     */
    private Map<String, ConditionData> selectedConditions;
    private PullToRefreshListView orderListView;
    private ListFooterHelper loadMoreHelper;
    private LoadLayoutHelper emptyStateHelper;
    private LoadLayout loadLayout;
    private Button emptyBackButton;
    private OrderListAdapter orderAdapter;
    /**
     * loading stops a second list request from starting while one is in flight and is cleared in
     * onComplete; noMoreData stops paging after a short or empty page and is reset only by
     * refreshOrders.
     */
    private boolean loading, noMoreData;
    /**
     * Last page that loaded successfully; the next page asks for currentPage + 1, and the counter
     * moves only when that page succeeds.
     */
    private int currentPage = 1;
    private View noAuthLayout;
    private PasswordDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any hook of this class that runs during the base
        // onCreate already sees them.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_list, null);
    }

    @Override
    protected void init() {
        // Order matters: initView creates every view and helper that bindListeners and
        // loadConditions use, and ensureLoginAndRefresh comes last because setRefreshing relies on
        // the refresh listener bound before it.
        initView();
        bindListeners();
        loadConditions();
        ensureLoginAndRefresh();
    }

    @Override
    protected void initView() {
        _baseRight.setVisibility(View.VISIBLE);
        // The filter text stays invisible until requestOrders gets a first non-empty page, so the
        // filter is not offered before any orders were shown.
        _baseRight_text.setVisibility(View.INVISIBLE);
        _baseRight_text.setText(R.string.filter);
        setTitleMsg(getString(R.string.order_list));

        orderListView = (PullToRefreshListView) ViewUtil.findView(activity, R.id.lv_order_list);

        View mEmptyContainer = LayoutInflater.from(activity).inflate(R.layout.layout_trans_record_empty, null);
        emptyBackButton = (Button) ViewUtil.findChildView(mEmptyContainer, R.id.btn_go_back);
        emptyBackButton.setVisibility(View.GONE);

        noAuthLayout = ViewUtil.findView(activity, R.id.no_auth_layout);
        ((TextView) ViewUtil.findView(activity, R.id.tv_auth_tip)).setText(R.string.order_not_auth_tip);
        Button authButton = (Button) ViewUtil.findView(activity, R.id.btn_to_real_name_auth);
        authButton.setText(R.string.to_identity_check);
        authButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the same one that onActivityResult checks and that
                // requestOrders uses in its auth branch.
                startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
            }
        });
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyViewLayout(mEmptyContainer);
        // The helper switches loadLayout between the loading, empty and error states and the list
        // itself.
        emptyStateHelper = new LoadLayoutHelper(loadLayout, orderListView.getRefreshableView());

        passwordDialog = new PasswordDialog(activity);

        // The adapter starts with no data; the first page arrives through requestOrders.
        orderAdapter = new OrderListAdapter(appContext, null, new OrderActionListener() {
            @Override
            public void openUrl(String url) {
                if (!NetworkUtils2.Network.isConnected(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
            }

            @Override
            public void payOrder(String orderSn, String payStatus, String quanId) {
                if (!NetworkUtils2.Network.isConnected(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                // The order number and coupon id are stored as tags on the password view so that
                // the completion listener in bindListeners can read them back once the password is
                // typed; any other pay status submits at once with no password.
                if ("1".equals(payStatus)) {// 密码支付
                    passwordDialog.getPasswordView().setTag(R.id.tag_order_sn, orderSn);
                    passwordDialog.getPasswordView().setTag(R.id.tag_quan_id, quanId);
                    passwordDialog.show();
                } else {
                    submitPayment(orderSn, null, quanId);
                }
            }

            @Override
            public void refundOrder(String orderSn) {
                if (!NetworkUtils2.Network.isConnected(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                showLoadDialog();
                // Refund and cancel follow the same pattern: show the loading dialog, close it on
                // either outcome unless the activity is finishing, and on success call
                // setRefreshing so the list reloads from page 1.
                HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public boolean onFailure(String code, String err) {
                        if (isFinishing()) return true;
                        closeLoadDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (isFinishing()) return;
                        closeLoadDialog();
                        // setRefreshing fires the refresh listener bound in bindListeners, which
                        // runs refreshOrders.
                        orderListView.setRefreshing();
                    }
                });
                request.addParam("order_sn", orderSn);
                refundOrderCall = request.execute("user/refund_order.json");
            }

            @Override
            public void cancelOrder(String orderSn) {
                if (!NetworkUtils2.Network.isConnected(appContext)) {
                    ToastUtil.getInstance().show(appContext, R.string.network_fails);
                    return;
                }
                showLoadDialog();
                HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public boolean onFailure(String code, String err) {
                        if (isFinishing()) return true;
                        closeLoadDialog();
                        return false;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (isFinishing()) return;
                        closeLoadDialog();
                        orderListView.setRefreshing();
                    }
                });
                request.addParam("order_sn", orderSn);
                cancelOrderCall = request.execute("user/cancel_order.json");
            }
        });
        orderListView.setAdapter(orderAdapter);

        // The footer below the list shows the paging states: loading, no more, load failed, or
        // hidden.
        loadMoreHelper = new ListFooterHelper(orderListView.getRefreshableView());
        loadMoreHelper.setFooterBackgroundColor(getResources().getColor(R.color.normal_bg_gray));

        conditionPopupContent = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.layout_trans_condition_window, null);
        conditionView = (MoreSingleChoiceConditionView) ViewUtil.findChildView(conditionPopupContent, R.id.layout_trans_condition);
        conditionPopup = new PopupWindow();
        conditionPopup.setContentView(conditionPopupContent);
        conditionPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        conditionPopup.setWidth(ViewUtil.getScreenWidth(activity));
        // The popup takes the full screen width and the height left under the title bar and status
        // bar, as computed by calcPopupHeight.
        conditionPopup.setHeight(calcPopupHeight());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the verification screen reloads the list; any other result
        // leaves the prompt visible.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    noAuthLayout.setVisibility(View.GONE);
                    orderListView.setRefreshing();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id._back:
                // Back closes an open filter popup first and finishes the activity only when no
                // popup is showing.
                if (conditionPopup != null && conditionPopup.isShowing()) {
                    dismissConditionPopup();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one top-level "status" condition whose children are the OrderFilter values, then
     * hands the view the current picks; selectedConditions is created here, so this must run
     * before any requestOrders reads it.
     */
    private void loadConditions() {
        final List<ConditionData> conditions = new ArrayList<>();
        ConditionData indexCondition = new ConditionData("status", "status", getString(R.string.order_status));
        List<ConditionData> conditionDataList = new ArrayList<>();
        for (OrderFilter filter : OrderFilter.values()) {
            conditionDataList.add(new ConditionData(filter.statusKey, filter.statusValue, getString(filter.labelResId)));
        }
        indexCondition.setConditionDatas(conditionDataList);
        conditions.add(indexCondition);

        selectedConditions = new HashMap<>();
        // The map was just created, so getSelectedConditions returns an empty list and no status
        // starts selected.
        conditionView.setConditions(conditions, getSelectedConditions());
    }

    @Override
    public void onSuccess(int requestCode) {
        orderListView.setRefreshing();
    }

    /**
     * Sends a payment with payPassword null for non-password payments, sent as an empty string. On
     * success the entry object decides the outcome: a pay_status of "1" toasts success and
     * reloads, an empty pay_url toasts failure, and otherwise pay_url opens in WebViewActivity.
     */
    private void submitPayment(String orderSn, String payPassword, String quanId) {
        showLoadDialog();
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public boolean onFailure(String code, String err) {
                if (isFinishing()) return true;
                closeLoadDialog();
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (isFinishing()) return;
                closeLoadDialog();
                JSONObject payInfo = getEntryObjectFromResponse(response);
                // An empty entry shows nothing further; the loading dialog has already been
                // closed.
                if (StringUtils.isEmptyObject(payInfo)) return;
                if ("1".equals(payInfo.optString("pay_status"))) {
                    ToastUtil.getInstance().show(appContext, R.string.pay_success);
                    orderListView.setRefreshing();
                } else if (!StringUtils.isNotEmpty(payInfo.optString("pay_url"))) {
                    ToastUtil.getInstance().show(appContext, R.string.pay_failed);
                } else {
                    startActivity(new Intent(activity, WebViewActivity.class)
                            .putExtra("url", payInfo.optString("pay_url")).putExtra("parameter", false));
                }
            }
        });
        request.addParam("order_sn", orderSn);
        request.addParam("pay_passwd", !StringUtils.isNotEmpty(payPassword) ? "" : payPassword);
        request.addParam("quan_id", quanId);
        payOrderCall = request.execute("user/pay_order.json");
    }

    private void bindListeners() {
        _baseRight_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter text toggles the popup, which opens anchored directly under the title
                // bar.
                if (conditionPopup.isShowing()) {
                    dismissConditionPopup();
                } else {
                    conditionPopup.showAsDropDown(_rlTitle, 0, 0);
                }
            }
        });

        loadLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        conditionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Confirm closes the popup and reloads page 1 with whatever picks onConditionMoreChanged
        // has stored.
        conditionView.setOnConditionConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionPopup();
                orderListView.setRefreshing();
            }
        });

        conditionView.setOnConditionMoreChangedListener(
                new MoreSingleChoiceConditionView.OnConditionMoreChangedListener() {
                    @Override
                    public void onConditionMoreChanged(List<ConditionData> changedData) {
                        // The old status pick is dropped first, so a null or empty change list
                        // leaves the list unfiltered by status; otherwise each changed item is
                        // stored under its transfer key.
                        selectedConditions.remove("status");
                        if (!StringUtils.isNotEmptyList(changedData)) return;
                        for (ConditionData condition : changedData) {
                            selectedConditions.put(condition.getTransferKey(), condition);
                        }
                    }
                });

        conditionView.setConditionCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionPopup();
            }
        });

        conditionView.setOnConditionResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissConditionPopup();
                // Reset clears every pick before reloading, so the next request goes out
                // unfiltered.
                selectedConditions.clear();
                orderListView.setRefreshing();
            }
        });

        emptyStateHelper.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListView.setRefreshing();
            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OrderListData data = (OrderListData) adapterView.getAdapter().getItem(i);
                // The order number is the only value passed to the detail screen.
                startActivity(new Intent(activity, OrderDetailActivity.class)
                        .putExtra("request_data", data.getOrderSn()));
            }
        });

        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refreshOrders();
            }
        });
        orderListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The last-item callback and the footer click both go through
                // loadNextPageIfNeeded, which returns true only when it started a request, so the
                // spinner appears only for a real load.
                if (loadNextPageIfNeeded()) loadMoreHelper.showLoading();
            }
        });

        loadMoreHelper.setOnFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadNextPageIfNeeded()) loadMoreHelper.showLoading();
            }
        });

        passwordDialog.setOnPasswordCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onPasswordComplete(String pass) {
                // The dialog is closed and cleared before paying, so a later payment starts with
                // an empty field; the tags set in payOrder supply the order number and coupon.
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
                String orderSn = (String) passwordDialog.getPasswordView().getTag(R.id.tag_order_sn);
                String quanId = (String) passwordDialog.getPasswordView().getTag(R.id.tag_quan_id);
                submitPayment(orderSn, pass, quanId);
            }
        });

        passwordDialog.setOnForgetPasswordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                passwordDialog.dismiss();
            }
        });
    }

    private void dismissConditionPopup() {
        if (conditionPopup != null && conditionPopup.isShowing()) {
            conditionPopup.dismiss();
        }
    }

    private List<ConditionData> getSelectedConditions() {
        List<ConditionData> datas = new ArrayList<ConditionData>();
        for (Map.Entry<String, ConditionData> condition : selectedConditions.entrySet()) {
            datas.add(condition.getValue());
        }
        return datas;
    }

    /**
     * Example: a 1920 px screen with a 144 px title bar and a 72 px status bar gives a popup
     * height of 1920 - 144 - 72 = 1704 px.
     */
    private int calcPopupHeight() {
        return ViewUtil.getScreenHeight(activity)
// 标题栏高
                - ViewUtil.getDimensionPixelSize(activity, R.dimen.title_bar_height)
                // 状态栏
                - ViewUtil.getStatusBarHeight(activity);
    }

    /**
     * Ends the pull indicator by passing onRefreshComplete to ViewUtil.postDelayed with zero delay
     * instead of calling it directly.
     */
    protected void finishRefreshDelayed(final PullToRefreshListView refreshableView) {
        ViewUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshableView.onRefreshComplete();
            }
        }, 0);
    }

    /**
     * Path for every full reload from setRefreshing or onResume. Offline, it shows the error state
     * and ends the pull. While a request is in flight, the pull is ended and ignored. Otherwise it
     * returns to page 1 and clears noMoreData before requesting.
     */
    private void refreshOrders() {
        if (!NetworkUtils2.Network.isConnected(getApplicationContext())) {
            emptyStateHelper.showError();
            finishRefreshDelayed(orderListView);
        } else {
            if (loading) {
                finishRefreshDelayed(orderListView);
                return;
            }
            currentPage = 1;
            emptyStateHelper.showLoading();
            noMoreData = false;
            loading = true;
            requestOrders(false, currentPage);
        }
    }

    /**
     * Starts the next page only when the device is online, nothing is loading and more data is
     * expected. When offline it shows the footer spinner and then the failed state after 300 ms,
     * still returning false.
     */
    private boolean loadNextPageIfNeeded() {
        if (!AppUtils.NetworkUtil.isNetworkAvailable(appContext)) {
            loadMoreHelper.showLoading();
            ViewUtil.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadMoreHelper.showLoadFailed();
                        }
                    },
                    300);
        } else if (!loading && !noMoreData) {
            loading = true;
            // currentPage advances only in onSuccess, so a failed page n + 1 is asked for again as
            // the same page.
            requestOrders(true, currentPage + 1);
            return true;
        }
        return false;
    }

    private void requestOrders(final boolean isLoadMore, final int page) {
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            // Set by onSuccess and read by onComplete; it stays false when onSuccess never runs or
            // takes the auth branch.
            boolean requestSuccess;

            @Override
            public void onComplete() {
                if (requestSuccess) {
                    // On success the footer changes only when the list has rows: no-more text once
                    // noMoreData is set, otherwise the spinner. On failure, a load-more shows the
                    // footer error and a refresh shows the full error state.
                    if (orderAdapter.getCount() != 0) {
                        if (noMoreData) {
                            loadMoreHelper.showNoMore();
                        } else {
                            loadMoreHelper.showLoading();
                        }
                    }
                } else {
                    if (isLoadMore) loadMoreHelper.showLoadFailed();
                    else emptyStateHelper.showError();
                }
                // Only a refresh ends the pull indicator; loading is cleared in every outcome so
                // the next request can start.
                if (!isLoadMore) finishRefreshDelayed(orderListView);
                loading = false;
            }

            @Override
            public boolean onFailure(String code, String err) {
                return isFinishing();
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (isFinishing()) return;
                // An auth-required response shows the prompt and opens verification with request
                // code 1000, and onActivityResult reloads when that succeeds.
                if (OrderListActivity.this.isAuthRequired(response)) {
                    noAuthLayout.setVisibility(View.VISIBLE);
                    startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
                    requestSuccess = false;
                    return;
                } else {
                    noAuthLayout.setVisibility(View.GONE);
                }
                requestSuccess = true;
                JSONArray entryArr = getEntryArrayFromResponse(response);
                // For an empty page, a refresh clears the list, hides the footer and shows the
                // empty state, while a load-more keeps the rows already shown; both set noMoreData
                // to stop further paging.
                if (StringUtils.isEmptyArray(entryArr)) {
                    noMoreData = true;
                    if (!isLoadMore) {
                        orderAdapter.setData(null);
                        loadMoreHelper.hideFooter();
                        emptyStateHelper.showEmpty();
                    }
                    return;
                }

                List<OrderListData> orders = new ArrayList<>();
                for (int i = 0; i < entryArr.length(); i++) {
                    // Entries are parsed one at a time and any that parse to null are skipped, so
                    // a page of only unparseable entries is treated like an empty page.
                    OrderListData data = JsonUtil.fromJson(entryArr.optString(i),
                            OrderListData.class);
                    if (data != null) {
                        orders.add(data);
                    }
                }
                if (StringUtils.isEmptyList(orders)) {
                    noMoreData = true;
                    if (!isLoadMore) {
                        orderAdapter.setData(null);
                        loadMoreHelper.hideFooter();
                        emptyStateHelper.showEmpty();
                    }
                    return;
                }
                if (isLoadMore) {
                    orderAdapter.addData(orders);
                } else {
                    // The one-shot listener removes itself on the first layout. If the last row is
                    // then visible, because page 1 did not fill the screen, it asks for the next
                    // page at once. It is registered before setData so it sees the layout that the
                    // new data causes.
                    orderListView.getRefreshableView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            orderListView.getRefreshableView().removeOnLayoutChangeListener(this);
                            if (orderListView.getRefreshableView().getLastVisiblePosition()
                                    == orderListView.getRefreshableView().getAdapter().getCount() - 1) {//翻页
                                if (loadNextPageIfNeeded()) loadMoreHelper.showLoading();
                            }
                        }
                    });
                    orderAdapter.setData(orders);
                    _baseRight_text.setVisibility(View.VISIBLE);
                }
                // A page shorter than the pcount of 10 sent below means no more data. For example,
                // 7 orders set noMoreData to true, while exactly 10 orders allow another request,
                // which may come back empty. The two 10s must stay equal.
                noMoreData = orders.size() < 10;
                loadMoreHelper.showFooter();
                currentPage = page;
            }
        });
        // Parameters are the stored mobile number, the page, each picked filter as key and
        // transfer value, and a page size of 10.
        request.addParam("mobile", UserBean.getInstance().getMobile());
        request.addParam("page", page);// 分页
        for (Map.Entry<String, ConditionData> condition : selectedConditions.entrySet())
            request.addParam(condition.getKey(),
                    condition.getValue().getTransferValue());

        request.addParam("pcount", 10);
        orderListCall = request.execute("user/user_order.json");
    }

    /**
     * Auth is required only when entry is a non-empty JSON object with auth_type "0"; a list
     * response whose entry is an array returns false at the first check.
     */
    private boolean isAuthRequired(JSONObject response) {
        if (!(response.opt("entry") instanceof JSONObject)) return false;
        JSONObject entryJson = response.optJSONObject("entry");
        return !StringUtils.isEmptyObject(entryJson) && "0".equals(entryJson.optString("auth_type"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only when orders are already shown. At first start the adapter is
        // still empty, so this does not race the load started in init.
        if (!orderAdapter.isEmpty()) refreshOrders();
    }

    private void ensureLoginAndRefresh() {
        // With no stored mobile number, a login dialog opens with cancelling turned off, and its
        // success callback reloads through onSuccess; otherwise the list loads at once.
        boolean byPhone = StringUtils.isEmpty(UserBean.getInstance().getMobile());
        if (byPhone) {
            ConciseLoginFragment loginFragment = new ConciseLoginFragment();
            Bundle args = new Bundle();
            args.putString("arg_title", "使用手机号登录");
            args.putString("arg_button_name", "登录");
            args.putBoolean("dialog_cancel", false);
            loginFragment.setArguments(args);
            loginFragment.show(getSupportFragmentManager(), "tag_concise_login");
        } else {
            orderListView.setRefreshing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each tracked request is cancelled so its callbacks stop reaching this destroyed
        // activity, and a showing password dialog is dismissed.
        RequestManager.cancel(orderListCall);
        RequestManager.cancel(cancelOrderCall);
        RequestManager.cancel(refundOrderCall);
        RequestManager.cancel(payOrderCall);
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }
}
