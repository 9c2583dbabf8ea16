/*
 * Shows one wallet order's details and lets the user pay for it, cancel it or request a refund.
 * The detail is fetched with the intent's request_data string and copied into the views. It is
 * then rebuilt as a list-item bean so AmountValidator can decide which of the two action buttons
 * to show and wire them to the actions defined here. Paying either goes straight to the server or
 * first collects a password through PasswordDialog, whose view carries the order number and quan
 * id as tags between the button click and the input. Every request joins one CompositeDisposable
 * that onDestroy disposes, and each callback returns early once the activity is finishing.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.houbuild.OrderAdapter;
import com.ralsanex.platform.wallet.bean.OrderDetailData;
import com.ralsanex.platform.mine.wallet.bean.OrderDetailDataEntry;
import com.ralsanex.platform.mine.wallet.bean.PayOrderEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.mine.wallet.helper.AmountValidator;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;
import com.ralsanex.platform.mine.wallet.view.PasswordTextView;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Moves between three states: showLoading before each request, hideAll when a request
     * finishes, and showError only when the detail request fails. Its error view is the retry
     * entry point.
     */
    private LoadLayout loadLayout;
    private TextView orderSnView;
    private TextView realNameView;
    private TextView identityView;
    private TextView mobileView;
    private ImageView productPicView;
    private TextView productDescView;
    private TextView productPriceView;
    private TextView belongProductView;
    private TextView allowUseCityView;
    private TextView useHouseNameView;
    private TextView allowUseTimeView;
    private TextView payTypeView;
    private TextView payTimeView;
    private TextView orderAmountView;
    private TextView couponAmountView;
    private TextView payAmountView;
    private TextView createTimeView;
    /**
     * Both buttons are hidden on every detail render, and AmountValidator.bindButtons then decides
     * which of them appear and what they do.
     */
    private Button cancelOrApplyRefundButton;
    private Button payOrBuyAgainButton;
    /**
     * Created in initViews, so bindListeners must run after initViews or it would dereference
     * null.
     */
    private PasswordDialog passwordDialog;

    /**
     * The application context is used for toasts, Glide and network checks. The activity reference
     * is used for intents and view lookups.
     */
    private Context context;
    private Activity activity;
    private CompositeDisposable disposables;
    /**
     * These two fields keep only the most recent pay and detail request. Earlier ones stay in
     * disposables, and disposing disposables cancels all of them.
     */
    private Disposable payDisposable;
    private Disposable detailDisposable;
    /**
     * The opaque key passed unchanged to wallOrderDetail on every load.
     */
    private String requestData;
    /**
     * Set only by a detail response that is not null. onResume uses it as the sign that at least
     * one load has arrived.
     */
    private OrderDetailData orderDetail;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so they are already set if the base class calls back
        // into init or the view lookups from there.
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // When the extra is absent this is null, and null is what gets sent to wallOrderDetail.
        requestData = getIntent().getStringExtra("request_data");
        disposables = new CompositeDisposable();
        // Order matters: views must exist before listeners are bound, and listeners must exist
        // before the first load can show its buttons.
        initViews();
        bindListeners();
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload until a first detail has arrived. After that, each return to this
        // screen refetches, for example from the payment web page or the password change screen,
        // so the status and buttons reflect any change made there.
        if (orderDetail != null) loadOrderDetail();
    }

    private void bindListeners() {
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows loading at once, then reloads after 300 ms. loadOrderDetail shows loading
                // again, which is harmless.
                loadLayout.showLoading();
                ThreadUtil.postDelayed(new Runnable() {
                    public void run() {
                        loadOrderDetail();
                    }
                }, 300);
            }
        });
        passwordDialog.setOnInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // The dialog is dismissed and emptied before paying, so the next time it opens it
                // starts blank.
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
                // These tags were set by onOrderItemClick just before the dialog was shown, which
                // is how the order number and quan id reach this listener.
                String orderSn = (String) passwordDialog.getPasswordView().getTag(R.id.tag_order_sn);
                String quanId = (String) passwordDialog.getPasswordView().getTag(R.id.tag_quan_id);
                payOrder(orderSn, password, quanId);
            }
        });
        passwordDialog.setOnModifyPwdClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * Sends the payment with the current user id. A null password is sent as an empty string,
     * which is the path taken when onOrderItemClick skips the dialog.
     */
    private void payOrder(String orderSn, String password, String quanId) {
        loadLayout.showLoading();
        payDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallPayOrder(orderSn, UserManager.getInstance().getUserId(), password != null ? password : "", quanId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<PayOrderEntry>) responseEntry -> {
                    // Guards every callback so the views of a closing activity are not touched.
                    if (isFinishing()) return;
                    loadLayout.hideAll();
                    PayOrderEntry.PayOrder payOrder = responseEntry.entry;
                    // When the entry is null, the loading view is hidden and no toast or
                    // navigation follows.
                    if (payOrder != null) {
                        // For example, pay_status "1" shows success and reloads the detail. Any
                        // other status with a non-empty pay_url opens that URL in WebViewActivity
                        // instead. With neither, a failure toast is shown.
                        if ("1".equals(payOrder.pay_status)) {
                            ToastUtil.getInstance().show(context, R.string.pay_success);
                            loadOrderDetail();
                        } else if (StringUtils.isNotEmpty(payOrder.pay_url)) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", payOrder.pay_url);
                            intent.putExtra("", false);
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance().show(context, R.string.pay_failed);
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (isFinishing()) return;
                    loadLayout.hideAll();
                    ToastUtil.getInstance().show(context, R.string.pay_failed);
                });
        disposables.add(payDisposable);
    }

    /**
     * Fetches the detail for requestData, fills every view, then rebuilds the action buttons.
     * Payment, refund and cancel all call this again after success, so the screen always shows the
     * server's latest status.
     */
    private void loadOrderDetail() {
        loadLayout.showLoading();
        detailDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallOrderDetail(requestData)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<OrderDetailDataEntry>) responseEntry -> {
                    if (isFinishing()) return;
                    // A null response returns here, leaving the loading view shown and the
                    // previous orderDetail unchanged.
                    if (responseEntry == null) return;
                    orderDetail = responseEntry.entry;
                    loadLayout.hideAll();
                    orderSnView.setText(orderDetail.getOrderSn());
                    realNameView.setText(orderDetail.getRealName());
                    identityView.setText(orderDetail.getIdentity());
                    mobileView.setText(orderDetail.getMobile());
                    Glide.with(context).load(orderDetail.getProductPicUrl())
                            .placeholder(R.drawable.ic_order_content_icon)
                            .into(productPicView);
                    productDescView.setText(orderDetail.getProductDesc());
                    productPriceView.setText(orderDetail.getProductPrice());
                    belongProductView.setText(orderDetail.getBelongProduct());
                    allowUseCityView.setText(orderDetail.getAllowUseCity());
                    useHouseNameView.setText(orderDetail.getHouseName());
                    // Start and end times are formatted into one string resource.
                    allowUseTimeView.setText(getString(R.string.order_allow_use_time, orderDetail.getStartTime(), orderDetail.getEndTime()));
                    payTypeView.setText(orderDetail.getPayType());
                    payTimeView.setText(orderDetail.getPayTime());
                    // All three amounts use the same currency format resource. The paid amount
                    // view shows getHetongAmount.
                    orderAmountView.setText(getString(R.string.money_rmb, orderDetail.getOrderAmount()));
                    couponAmountView.setText(getString(R.string.money_rmb, orderDetail.getCouponAmount()));
                    payAmountView.setText(getString(R.string.money_rmb, orderDetail.getHetongAmount()));
                    createTimeView.setText(getString(R.string.create_time_with_content, orderDetail.getCreateTime()));
                    // Runs on every load, so the buttons are rebuilt from the newest status each
                    // time.
                    showOperationButtons(orderDetail);
                }, (Consumer<Throwable>) throwable -> {
                    if (isFinishing()) return;
                    // Only the detail request shows the error view. Its click listener retries
                    // through loadOrderDetail.
                    loadLayout.showError();
                });
        disposables.add(detailDisposable);
    }

    /**
     * Builds the callbacks for the two action buttons, resets both buttons to hidden, and passes
     * the order's status and fields to AmountValidator, which chooses what each button shows and
     * which callback it fires.
     */
    private void showOperationButtons(OrderDetailData orderDetail) {
        OrderListActivity.OrderItemActions actions = new OrderListActivity.OrderItemActions() {
            @Override
            public void openWebPage(String url) {
                // With no connection, the action stops after a toast and no request is made.
                boolean networkState = NetworkUtils2.ConnectivityChecker.isConnected(context);
                if (!networkState) {
                    ToastUtil.getInstance().show(context, R.string.network_fails);
                    return;
                }
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
            }

            @Override
            public void onOrderItemClick(String requestData, String refundMsg, String orderSn, String payStatus, String quanId) {
                boolean networkState = NetworkUtils2.ConnectivityChecker.isConnected(context);
                if (!networkState) {
                    ToastUtil.getInstance().show(context, R.string.network_fails);
                    return;
                }
                // A payStatus of "1" routes through the password dialog. Any other value pays at
                // once without a password.
                if ("1".equals(payStatus)) {
                    passwordDialog.getPasswordView().setTag(R.id.tag_order_sn, orderSn);
                    passwordDialog.getPasswordView().setTag(R.id.tag_quan_id, quanId);
                    passwordDialog.show();
                } else {
                    payOrder(orderSn, null, quanId);
                }
            }

            @Override
            public void refundOrder(String requestData, String refundMobile, String refundMsg) {
                loadLayout.showLoading();
                Disposable refundDisposable = ApiClient.getInstance().create(WallRequest.class)
                        .wallOrderRefund(requestData, refundMobile, refundMsg, UserManager.getInstance().getUserId())
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe((Consumer<WallBeanEntry>) responseEntry -> {
                            if (isFinishing()) return;
                            loadLayout.hideAll();
                            // Reloads so the new order status and buttons appear.
                            loadOrderDetail();
                        }, (Consumer<Throwable>) throwable -> {
                            if (isFinishing()) return;
                            loadLayout.hideAll();
                        });
                disposables.add(refundDisposable);
            }

            @Override
            public void cancelOrder(String requestData, String msg) {
                boolean networkState = NetworkUtils2.ConnectivityChecker.isConnected(context);
                if (!networkState) {
                    ToastUtil.getInstance().show(context, R.string.network_fails);
                    return;
                }
                loadLayout.showLoading();
                // The third argument is a fixed literal, sent unchanged with each cancel.
                Disposable cancelDisposable = ApiClient.getInstance().create(WallRequest.class)
                        .wallOrderCancle(requestData, UserManager.getInstance().getUserId(), "ejq")
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe((Consumer<WallBeanEntry>) responseEntry -> {
                            if (isFinishing()) return;
                            loadLayout.hideAll();
                            // A successful cancel reloads the detail. A failed cancel, like a
                            // failed refund, just hides loading.
                            loadOrderDetail();
                        }, (Consumer<Throwable>) throwable -> {
                            if (isFinishing()) return;
                            loadLayout.hideAll();
                        });
                disposables.add(cancelDisposable);
            }
        };
        // Both buttons are hidden first so that one left visible by an earlier status does not
        // remain when AmountValidator shows fewer.
        cancelOrApplyRefundButton.setVisibility(View.GONE);
        payOrBuyAgainButton.setVisibility(View.GONE);
        // Maps the raw status value to the enum that AmountValidator branches on.
        OrderAdapter.OrderStatus orderStatus = OrderAdapter.OrderStatus.getOrderStatus(orderDetail.getStatus());
        // The detail is copied field by field into OrderBeanEntry.EntryBean because bindButtons
        // takes that list-item type. The amount is taken from getPayAmount.
        OrderBeanEntry.EntryBean orderItem = new OrderBeanEntry.EntryBean();
        orderItem.setCoupon_amount(orderDetail.getCouponAmount());
        orderItem.setIs_qianbao_pay(orderDetail.getIsQianbaoPay());
        orderItem.setCreate_time(orderDetail.getCreateTime());
        orderItem.setStart_time(orderDetail.getStartTime());
        orderItem.setEnd_time(orderDetail.getEndTime());
        orderItem.setOrder_sn(orderDetail.getOrderSn());
        orderItem.setMobile(orderDetail.getMobile());
        orderItem.setRealname(orderDetail.getRealName());
        orderItem.setIdentity(orderDetail.getIdentity());
        orderItem.setAmount(orderDetail.getPayAmount());
        orderItem.setDesc(orderDetail.getProductDesc());
        orderItem.setBuy_from(orderDetail.getBuyFrom());
        orderItem.setQuan_id(orderDetail.getQuanId());
        orderItem.setOrder_status(orderDetail.getStatus());
        orderItem.setHetong_amount(orderDetail.getHetongAmount());
        orderItem.setPic(orderDetail.getProductPicUrl());
        orderItem.setShow_refund(orderDetail.getShowRefund());
        orderItem.setLink(orderDetail.getLink());
        // Passes this activity, the status, both buttons, the rebuilt item and the callbacks.
        // Button clicks then arrive back in the actions defined above.
        AmountValidator.bindButtons(this, orderStatus, cancelOrApplyRefundButton, payOrBuyAgainButton, orderItem, actions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so that a showing dialog is not left attached to a
        // window that is gone. The requests in disposables are disposed here as well, so their
        // callbacks no longer hold the activity.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void initViews() {
        // titleLayout is not declared in this class, so it is inherited from BaseActivity.
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the activity. onDestroy then disposes any request still
                // running.
                finish();
            }
        });
        titleLayout.setTitleText("订单详情");
        // Views are looked up through the activity reference set in onCreate.
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        orderSnView = (TextView) ThreadUtil.findView(activity, R.id.tv_order_sn);
        realNameView = (TextView) ThreadUtil.findView(activity, R.id.tv_real_name);
        identityView = (TextView) ThreadUtil.findView(activity, R.id.tv_identify);
        mobileView = (TextView) ThreadUtil.findView(activity, R.id.tv_mobile);
        productPicView = (ImageView) ThreadUtil.findView(activity, R.id.iv_product_pic);
        productDescView = (TextView) ThreadUtil.findView(activity, R.id.tv_product_desc);
        productPriceView = (TextView) ThreadUtil.findView(activity, R.id.tv_product_price);
        belongProductView = (TextView) ThreadUtil.findView(activity, R.id.tv_belong_product);
        allowUseCityView = (TextView) ThreadUtil.findView(activity, R.id.tv_allow_use_city);
        useHouseNameView = (TextView) ThreadUtil.findView(activity, R.id.tv_use_house_name);
        allowUseTimeView = (TextView) ThreadUtil.findView(activity, R.id.tv_allow_use_time);
        payTypeView = (TextView) ThreadUtil.findView(activity, R.id.tv_pay_type);
        payTimeView = (TextView) ThreadUtil.findView(activity, R.id.tv_pay_time);
        orderAmountView = (TextView) ThreadUtil.findView(activity, R.id.tv_order_amount);
        couponAmountView = (TextView) ThreadUtil.findView(activity, R.id.tv_coupon_amount);
        payAmountView = (TextView) ThreadUtil.findView(activity, R.id.tv_pay_amount);
        createTimeView = (TextView) ThreadUtil.findView(activity, R.id.tv_create_time);
        cancelOrApplyRefundButton = (Button) ThreadUtil.findView(activity, R.id.btn_cancel_or_apply_refund);
        payOrBuyAgainButton = (Button) ThreadUtil.findView(activity, R.id.btn_pay_or_buy_again);
        // A single dialog instance is reused for every payment. Its password view's tags are
        // overwritten before each show.
        passwordDialog = new PasswordDialog(activity);
    }
}
