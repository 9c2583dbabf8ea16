/*
 * Binds order rows, all from one layout, and hands each row's two action buttons to shared code.
 * Each bind fills the amount, picture, description and status text from an OrderListData item. It
 * then converts the item's status code into OrderStatus and passes that status, both buttons, the
 * item and the listener given to the constructor to WalletActivityUtil.bindActions.
 */
package com.ralsanex.platform.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.wallet.bean.OrderListData;
import com.ralsanex.platform.wallet.ui.OrderListActivity;
import com.ralsanex.platform.wallet.util.WalletActivityUtil;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderListData> {


    public OrderListAdapter(Context context,
                            List<OrderListData> dataList, OrderListActivity.OrderActionListener actionListener) {
        super(context, dataList);

        this.actionListener = actionListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one holder kind is created, whatever viewType is.
        return new OrderViewHolder(inflater, R.layout.item_my_order_list, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, OrderListData item, ViewGroup parent, int position, int viewType) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;

        // 底部：总价
        orderViewHolder.amountText.setText(item.getHetongAmount());
        // 内容：图标
        ImageLoader2.load(orderViewHolder.orderIcon, item.getPic(), R.drawable.ic_order_content_icon);
        // 内容：详细
        orderViewHolder.descText.setText(item.getDesc());
        // 顶部：状态
        orderViewHolder.statusDescText.setText(item.getOrderStatusDesc());

        // A null or unrecognised status code yields OrderStatus.NONE rather than failing, so
        // bindActions always receives a constant.
        OrderStatus orderStatus = OrderStatus.fromCode(item.getOrderStatus());

        // The item is passed along with the listener on every bind, because the buttons of a
        // recycled holder move from one order to another.
        WalletActivityUtil.bindActions(orderStatus, orderViewHolder.cancelOrApplyButton, orderViewHolder.payOrBuyAgainButton, item, actionListener);

    }

    // PRIVATE //
    // 操作监听
    private OrderListActivity.OrderActionListener actionListener;

    // 订单项
    private static class OrderViewHolder extends BaseViewHolder {

        /**
         * The view fields below are set by field initialisers, which Java runs right after
         * super(...) returns, so getView() already returns the view the base constructor left.
         */
        public OrderViewHolder(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
            super(inflater, layoutRes, parent);
        }

        // 顶部：订单状态
        private TextView statusDescText = (TextView) findView(getView(), R.id.tv_order_status_desc);

        // 订单内容：图片+详细
        private ImageView orderIcon = (ImageView) findView(getView(), R.id.iv_order_icon);
        private TextView descText = (TextView) findView(getView(), R.id.tv_desc);

        // 底部
        private TextView amountText = (TextView) findView(getView(), R.id.tv_amount);
        private Button cancelOrApplyButton = (Button) findView(getView(), R.id.btn_cancel_or_apply_refund);
        private Button payOrBuyAgainButton = (Button) findView(getView(), R.id.btn_pay_or_buy_again);
    }

    public enum OrderStatus {
        UNPAID("1"),       // 待支付
        PAID("2"),         // 已支付
        CANCELLED("0"),    // 已取消
        REFUNDED("4"),     // 已退款
        UNDER_REFUND("3"), // 退款申请中
        NONE("");

        OrderStatus(String code) {
            this.code = code;
        }

        /**
         * Matches by string code with a linear scan, so the order of the constants does not
         * matter; for example "3" gives UNDER_REFUND, and "7" or null gives NONE.
         */
        public static OrderStatus fromCode(String code) {
            for (OrderStatus orderStatus : OrderStatus.values()) {
                if (orderStatus.code.equals(code)) {
                    return orderStatus;
                }
            }
            return NONE;
        }

        String code;
    }
}
