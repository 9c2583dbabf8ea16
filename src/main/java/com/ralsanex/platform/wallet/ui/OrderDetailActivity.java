/*
 * Shows one wallet order, identified by the "request_data" intent extra, and drives its cancel,
 * refund, pay and open-URL actions. init binds the views, wires the retry and password-dialog
 * listeners, then calls loadOrderDetail, which posts to user/order_detail.json, parses the entry
 * into orderDetail, fills the text views and rebuilds the two action buttons from the order
 * status. Each action posts its own request, and a successful cancel, refund or wallet payment
 * reloads the detail so the status and buttons refresh. The shared orderDetail field decides
 * whether loading and error states appear, and onDestroy cancels every stored call.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.wallet.adapter.OrderListAdapter;
import com.ralsanex.platform.wallet.bean.OrderDetailData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.util.WalletActivityUtil;
import com.ralsanex.platform.wallet.view.PasswordDialog;
import com.ralsanex.platform.wallet.view.PasswordTextView;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Both are assigned in onCreate before super.onCreate, so hooks that read them find them set
     * even if the base class runs those hooks during its own onCreate.
     */
    private Context appContext;
    private Activity activity;

    /**
     * Kept so onDestroy can cancel pending calls; each field holds only the most recent call of
     * its kind, and a newer one overwrites the older handle.
     */
    private Call orderDetailRequest, cancelOrderRequest, refundOrderRequest, payOrderRequest;

    /**
     * Read from the "request_data" extra in init and sent as order_sn by every detail reload.
     */
    private String orderSn;                // 订单SN

    /**
     * Stays null until the first successful parse. While null, loadOrderDetail shows the loading
     * and error layouts and onResume skips reloading; once set, later refreshes run behind the
     * visible content.
     */
    private OrderDetailData orderDetail;

    private LoadLayout loadLayout;

    private TextView tvOrderSn, tvRealName, tvIdentify, tvMobile, tvProductDesc, tvProductPrice, tvBelongProduct,
            tvAllowUseCity, tvUseHouseName, tvAllowUseTime, tvPayType, tvPayTime, tvOrderAmount, tvCouponAmount,
            tvPayAmount, tvCreateTime;
    private ImageView ivProductPic;
    private Button cancelOrApplyRefundButton, payOrBuyAgainButton;

    /**
     * Built once in initView and reused for every wallet payment; the tags on its password view
     * carry the chosen order and coupon ids from onPay to the completion listener.
     */
    private PasswordDialog payPasswordDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the view and listener setup use these fields.
        appContext = getApplicationContext();
        activity = OrderDetailActivity.this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        // Inflated with no parent; the caller is left to attach the returned view.
        return LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.activity_order_detail, null);
    }

    @Override
    protected void init() {
        // initView must run before setListeners and loadOrderDetail, since both dereference
        // loadLayout and payPasswordDialog, which it assigns.
        Intent it = getIntent();
        String requestData = it.getStringExtra("request_data");
        orderSn = requestData;
        initView();
        initPlaceholder();
        setListeners();
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only once a detail has loaded, for example on returning from the payment web
        // page or the password screen; before that, init's call and the error layout's retry
        // handle loading.
        if (orderDetail != null) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding calls so their callbacks stop once the screen is gone.
        RequestManager.cancel(orderDetailRequest);
        RequestManager.cancel(cancelOrderRequest);
        RequestManager.cancel(refundOrderRequest);
        RequestManager.cancel(payOrderRequest);
        // Closes the password dialog if it is still open while the activity is destroyed.
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.order_detail_title));

        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        tvOrderSn = (TextView) ViewUtil.findView(activity, R.id.tv_order_sn);
        tvRealName = (TextView) ViewUtil.findView(activity, R.id.tv_real_name);
        tvIdentify = (TextView) ViewUtil.findView(activity, R.id.tv_identify);
        tvMobile = (TextView) ViewUtil.findView(activity, R.id.tv_mobile);
        ivProductPic = (ImageView) ViewUtil.findView(activity, R.id.iv_product_pic);
        tvProductDesc = (TextView) ViewUtil.findView(activity, R.id.tv_product_desc);
        tvProductPrice = (TextView) ViewUtil.findView(activity, R.id.tv_product_price);
        tvBelongProduct = (TextView) ViewUtil.findView(activity, R.id.tv_belong_product);
        tvAllowUseCity = (TextView) ViewUtil.findView(activity, R.id.tv_allow_use_city);
        tvUseHouseName = (TextView) ViewUtil.findView(activity, R.id.tv_use_house_name);
        tvAllowUseTime = (TextView) ViewUtil.findView(activity, R.id.tv_allow_use_time);
        tvPayType = (TextView) ViewUtil.findView(activity, R.id.tv_pay_type);
        tvPayTime = (TextView) ViewUtil.findView(activity, R.id.tv_pay_time);
        tvOrderAmount = (TextView) ViewUtil.findView(activity, R.id.tv_order_amount);
        tvCouponAmount = (TextView) ViewUtil.findView(activity, R.id.tv_coupon_amount);
        tvPayAmount = (TextView) ViewUtil.findView(activity, R.id.tv_pay_amount);
        tvCreateTime = (TextView) ViewUtil.findView(activity, R.id.tv_create_time);
        cancelOrApplyRefundButton = (Button) ViewUtil.findView(activity, R.id.btn_cancel_or_apply_refund);
        payOrBuyAgainButton = (Button) ViewUtil.findView(activity, R.id.btn_pay_or_buy_again);
        // One dialog instance per activity, used by both the pay action and the listeners in
        // setListeners.
        payPasswordDialog = new PasswordDialog(activity);
    }

    private void initPlaceholder() {

    }


    private void setListeners() {
        // Retry from the error layout: the loading state appears at once and the reload starts 300
        // ms later.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetail();
                    }
                }, 300L);
            }
        });

        payPasswordDialog.setOnPasswordCompleteListener(new PasswordTextView.PassInputCompleteListener() {

            @Override
            public void onPasswordComplete(String incomePass) {
                // Dismissed and cleared first, so the next time it opens the input starts empty.
                payPasswordDialog.dismiss();
                // 点击确认后输入框清空
                payPasswordDialog.clearPassword();
                // These locals shadow the field. They read the tags set in onPay, so payment
                // targets the order and coupon chosen when the dialog opened.
                String orderSn = (String) payPasswordDialog.getPasswordView().getTag(R.id.tag_order_sn);
                String quanId = (String) payPasswordDialog.getPasswordView().getTag(R.id.tag_quan_id);
                payOrder(orderSn, incomePass, quanId);
            }
        });

        payPasswordDialog.setOnModifyPasswordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password change screen; onResume reloads the detail on return if one
                // was already shown.
                startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                payPasswordDialog.dismiss();
            }
        });

    }

    /**
     * Builds a fresh action listener for each load, hides both buttons, and hands the status code
     * (mapped through OrderStatus.fromCode), the buttons, the current orderDetail and the listener
     * to WalletActivityUtil.bindActions. A button stays hidden unless that call shows it again.
     */
    private void loadActionButtons(String orderStatus) {
        OrderListActivity.OrderActionListener actionListener = new OrderListActivity.OrderActionListener() {
            @Override
            public void onCancel(String orderSn) {
                // Each action checks connectivity first; offline it only shows a toast and sends
                // nothing.
                if (!NetworkUtils2.Companion.isConnected(appContext)) {
                    ToastUtil.getInstance().showToast(appContext, R.string.network_fails);
                } else {
                    showLoadDialog();
                    // Shows the loading dialog until the callback. On success the detail is
                    // reloaded so the new status and buttons appear; on failure the dialog just
                    // closes.
                    final HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (!isFinishing()) {
                                closeLoadDialog();
                                loadOrderDetail();
                            }
                        }

                        @Override
                        public boolean onFailure(String errCode, String msg) {
                            // While finishing, the dialog is left alone and true is returned;
                            // otherwise the dialog closes and false goes back to HttpRequest.
                            if (isFinishing()) {
                                return true;
                            } else {
                                closeLoadDialog();
                                return false;
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    request.addParam("order_sn", orderSn);
                    cancelOrderRequest = request.execute("user/cancel_order.json");
                }
            }

            @Override
            public void onRefund(String orderSn) {
                // Same pattern as cancel, posted to the refund endpoint with the order's sn.
                if (!NetworkUtils2.Companion.isConnected(appContext)) {
                    ToastUtil.getInstance().showToast(appContext, R.string.network_fails);
                } else {
                    showLoadDialog();
                    final HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (!isFinishing()) {
                                closeLoadDialog();
                                loadOrderDetail();
                            }
                        }

                        @Override
                        public boolean onFailure(String errCode, String msg) {
                            if (isFinishing()) {
                                return true;
                            } else {
                                closeLoadDialog();
                                return false;
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    request.addParam("order_sn", orderSn);
                    refundOrderRequest = request.execute("user/refund_order.json");
                }
            }

            @Override
            public void onPay(String orderSn, String paymentIntent, String quanId) {
                if (!NetworkUtils2.Companion.isConnected(appContext)) {
                    ToastUtil.getInstance().showToast(appContext, R.string.network_fails);
                } else {
                    // Payment intent "1" means a wallet payment that needs the password: the ids
                    // are stashed on the password view and the dialog opens. Any other value calls
                    // payOrder at once with a null password, which payOrder sends as an empty
                    // string.
                    if ("1".equals(paymentIntent)) {
                        payPasswordDialog.getPasswordView().setTag(R.id.tag_order_sn, orderSn);
                        payPasswordDialog.getPasswordView().setTag(R.id.tag_quan_id, quanId);
                        payPasswordDialog.show();
                    } else {
                        payOrder(orderSn, null, quanId);
                    }
                }
            }

            @Override
            public void onOpenUrl(String url) {
                if (!NetworkUtils2.Companion.isConnected(appContext)) {
                    ToastUtil.getInstance().showToast(appContext, R.string.network_fails);
                } else {
                    // Opens the given URL in WebViewActivity through the "url" extra.
                    startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", url));
                }
            }
        };

        cancelOrApplyRefundButton.setVisibility(View.GONE);
        payOrBuyAgainButton.setVisibility(View.GONE);

        OrderListAdapter.OrderStatus status = OrderListAdapter.OrderStatus.fromCode(orderStatus);
        WalletActivityUtil.bindActions(status, cancelOrApplyRefundButton, payOrBuyAgainButton, orderDetail,
                actionListener);
    }


    /**
     * Posts the payment and reads pay_status and pay_url from the response entry. Example:
     * pay_status "1" means the wallet paid, so a success toast shows and the detail reloads.
     * Otherwise a non-empty pay_url opens in WebViewActivity with "parameter" false, and without
     * one a failure toast shows. An empty entry object only closes the dialog.
     */
    private void payOrder(final String orderSn, final String payPasswd, final String quanId) {
        showLoadDialog();
        final HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isFinishing()) {
                    closeLoadDialog();
                    JSONObject jsonObject = getEntryObjectFromResponse(response);
                    if (!StringUtils.isEmptyJson(jsonObject)) {
                        // Any pay_status other than "1", including a missing one, falls through to
                        // the third-party payment branch.
                        if ("1".equals(jsonObject.optString("pay_status"))) {//钱包已经支付
                            ToastUtil.getInstance().showToast(appContext, R.string.pay_success);
                            loadOrderDetail();
                        } else {
                            //需要调用第三方支付
                            if (StringUtils.isNotEmpty(jsonObject.optString("pay_url"))) {
                                startActivity(new Intent(activity, WebViewActivity.class)
                                        .putExtra("url", jsonObject.optString("pay_url"))
                                        .putExtra("parameter", false));
                            } else {
                                ToastUtil.getInstance().showToast(appContext, R.string.pay_failed);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(String errCode, String msg) {
                if (isFinishing()) {
                    return true;
                } else {
                    closeLoadDialog();
                    return false;
                }
            }

            @Override
            public void onComplete() {
            }
        });
        request.addParam("order_sn", orderSn);
        // Null and empty passwords are both sent as an empty pay_passwd.
        request.addParam("pay_passwd", StringUtils.isNotEmpty(payPasswd) ? payPasswd : "");
        request.addParam("quan_id", quanId);
        payOrderRequest = request.execute("user/pay_order.json");
    }


    /**
     * Offline, the error layout appears only if nothing has loaded yet, and earlier content
     * otherwise stays on screen without a notice. Online, the loading layout appears only on the
     * first load.
     */
    private void loadOrderDetail() {
        if (!NetworkUtils2.Companion.isConnected(appContext)) {
            if (orderDetail == null) {
                loadLayout.showError();
            }
        } else {
            if (orderDetail == null) {
                loadLayout.showLoading();
            }
            final HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (!isFinishing()) {
                        // An empty entry string leaves existing content in place and shows the
                        // error layout only when no detail exists yet.
                        String json = getEntryStringFromResponse(response);
                        if (StringUtils.isEmpty(json)) {
                            if (orderDetail == null) {
                                loadLayout.showError();
                            }
                        } else {
                            // The field is overwritten by the parse result. A null result shows
                            // the error layout even over earlier content and resets orderDetail to
                            // null, so onResume stops refreshing until a later load succeeds.
                            orderDetail = JsonUtil.fromJson(json, OrderDetailData.class);
                            if (orderDetail == null) {
                                loadLayout.showError();
                            } else {
                                tvOrderSn.setText(orderDetail.getOrderSn());
                                tvRealName.setText(orderDetail.getRealName());
                                tvIdentify.setText(orderDetail.getIdentity());
                                tvMobile.setText(orderDetail.getMobile());

                                // Shows ic_order_content_icon as the image loader's placeholder
                                // for the product picture.
                                ImageLoader2.displayImage(ivProductPic, orderDetail.getProductPicUrl(), R.drawable.ic_order_content_icon);
                                tvProductDesc.setText(orderDetail.getProductDesc());
                                tvProductPrice.setText(orderDetail.getProductPrice());
                                tvBelongProduct.setText(orderDetail.getBelongProduct());
                                tvAllowUseCity.setText(orderDetail.getAllowUseCity());
                                tvUseHouseName.setText(orderDetail.getHouseName());
                                // The start and end times fill the two arguments of the
                                // order_allow_use_time format string.
                                tvAllowUseTime.setText(getString(R.string.order_allow_use_time, orderDetail.getStartTime(),
                                        orderDetail.getEndTime()));

                                tvPayType.setText(orderDetail.getPayType());
                                tvPayTime.setText(orderDetail.getPayTime());
                                // Order, coupon and pay amounts all go through the money_rmb
                                // format. The pay amount row uses getHetongAmount.
                                tvOrderAmount.setText(getString(R.string.money_rmb, orderDetail.getOrderAmount()));
                                tvCouponAmount.setText(getString(R.string.money_rmb, orderDetail.getCouponAmount()));
                                tvPayAmount.setText(getString(R.string.money_rmb, orderDetail.getHetongAmount()));
                                tvCreateTime.setText(getString(R.string.create_time_with_content, orderDetail.getCreateTime()));

                                // Buttons are rebuilt on every successful load, so they follow the
                                // latest status after any action.
                                loadActionButtons(orderDetail.getStatus());

                                // The content layout shows only after every field and both buttons
                                // are bound.
                                loadLayout.showContent();
                            }
                        }
                    }
                }

                @Override
                public boolean onFailure(String errCode, String msg) {
                    if (isFinishing()) {
                        return true;
                    } else {
                        // A failed refresh keeps earlier content and shows the error layout only
                        // when nothing is loaded.
                        if (orderDetail == null) {
                            loadLayout.showError();
                        }
                        return false;
                    }
                }

                @Override
                public void onComplete() {
                }
            });
            request.addParam("order_sn", orderSn);
            // The handle replaces any earlier one, so onDestroy cancels only the latest detail
            // request.
            orderDetailRequest = request.execute("user/order_detail.json");
        }
    }

}
