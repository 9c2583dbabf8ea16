/*
 * Backs a list screen of two kinds of order. The order "type" string picks the view type: "ejq"
 * orders use the EJQHolder layout and "wishcard" orders use the WSHolder layout. getView inflates
 * or recycles a row for that type and fills its text fields. It converts the raw order_status
 * string to an OrderStatus, which then drives the two action buttons through the helper
 * bindButtons calls and, for wish cards, whether the status area shows. The adapter keeps its own
 * list, which the two setters replace or extend before calling notifyDataSetChanged.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.wallet.helper.AmountValidator;
import com.ralsanex.platform.mine.wallet.helper.OrderButtonsWish;
import com.ralsanex.platform.mine.wallet.ui.OrderListActivity;
import com.ralsanex.platform.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * View-type codes returned by getItemViewType; they must stay within 0..getViewTypeCount()-1
     * so ListView can pool recycled rows by type.
     */
    private final int WISH = 0, E_VOUR = 1;
    private Context mContext;
    private List<OrderBeanEntry.EntryBean> orderList;
    /**
     * Handed unchanged to both button binders, so a button press reaches the list screen's
     * callbacks.
     */
    private OrderListActivity.OrderItemActions mOrderOperateListener;

    /**
     * Copies the given orders into a new ArrayList, so later changes to the caller's list do not
     * change the rows; an empty or null list leaves the adapter empty.
     */
    public OrderAdapter(Context mContext, List<OrderBeanEntry.EntryBean> orderList,OrderListActivity.OrderItemActions orderOperateListener) {
        mOrderOperateListener = orderOperateListener;
        this.mContext = mContext;
        this.orderList = new ArrayList<>();
        if (StringUtils.isNotEmpty(orderList))
        this.orderList.addAll(orderList);
    }

    /**
     * Replaces all rows only when StringUtils.isNotEmpty accepts data. An empty or null page
     * leaves the current rows as they are rather than clearing them.
     */
    public void setNewData(List<OrderBeanEntry.EntryBean> data) {
        if (StringUtils.isNotEmpty(data)) {
            orderList.clear();
            orderList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page to the current rows, unlike setNewData, which replaces them; data is
     * not checked before addAll.
     */
    public void setList(List<OrderBeanEntry.EntryBean> data) {
        orderList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null != orderList && orderList.size() > 0) {
            return orderList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One pooled layout per code: WISH and E_VOUR.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Maps each order's type string to a layout code. A type other than the two known strings, or
     * a null list, gives -1, which getView renders as an empty View.
     */
    @Override
    public int getItemViewType(int position) {
        if (orderList == null) {
            return -1;
        }
        OrderBeanEntry.EntryBean orderInfo = orderList.get(position);
        String type = orderInfo.getType();
        if (type.equals("ejq")) {
            return E_VOUR;
        } else if (type.equals("wishcard")) {
            return WISH;
        } else {
            return -1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is set; the other stays null and is never read
        // in that branch.
        WSHolder wsHolder = null;
        EJQHolder ejqHolder = null;
        int type = getItemViewType(position);
        // A new row is inflated and its child views are found once, then stored in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            switch (type) {
                case WISH:
                    wsHolder = new WSHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wish_order, null);
                    wsHolder.orderIcon = (ImageView) convertView.findViewById(R.id.my_order_icon);
                    wsHolder.orderTitle = (TextView) convertView.findViewById(R.id.my_order_title);
                    wsHolder.orderDate = (TextView) convertView.findViewById(R.id.my_order_date);
                    wsHolder.orderStatus = (TextView) convertView.findViewById(R.id.my_order_status);
                    wsHolder.orderNum = (TextView) convertView.findViewById(R.id.my_order_num);
                    wsHolder.orderMoney = (TextView) convertView.findViewById(R.id.my_order_money);
                    wsHolder.cancelPay = (Button) convertView.findViewById(R.id.my_order_cancel_order);
                    wsHolder.confirmPay = (Button) convertView.findViewById(R.id.my_order_pay);
                    wsHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.order_status_layout);
                    convertView.setTag(wsHolder);
                    break;
                case E_VOUR:
                    ejqHolder = new EJQHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ejq_order_list, null);
                    ejqHolder.mTvOrderStatusDesc = (TextView) convertView.findViewById(R.id.tv_order_status_desc);
                    ejqHolder.mIvOrderIcon = (ImageView) convertView.findViewById(R.id.iv_order_icon);
                    ejqHolder.mTvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
                    ejqHolder.mTvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                    ejqHolder.mBtnCancelOrApplyRefund = (Button) convertView.findViewById(R.id.btn_cancel_or_apply_refund);
                    ejqHolder.mBtnPayOrBuyAgain = (Button) convertView.findViewById(R.id.btn_pay_or_buy_again);
                    convertView.setTag(ejqHolder);
                    break;
                default:
                    convertView = new View(mContext);
                    break;
            }
        } else {
            switch (type) {
                case WISH:
                    wsHolder = (WSHolder) convertView.getTag();
                    break;
                case E_VOUR:
                    ejqHolder = (EJQHolder) convertView.getTag();
                    break;
            }
        }
        if (orderList != null && orderList.size() > 0) {
            OrderBeanEntry.EntryBean order = orderList.get(position);
            if (order != null) {
                // The status string is turned into an enum here, so both layouts and their button
                // binders see the same value; an unknown code becomes NONE.
                OrderStatus status = OrderStatus.getOrderStatus(order.getOrder_status());
                switch (type) {
                    case WISH:
                        OrderButtonsWish.bindButtons(mContext, status, wsHolder.cancelPay, wsHolder.confirmPay, order, mOrderOperateListener);
                        wsHolder.orderNum.setText("订单编号：" + order.getOrder_sn());
                        wsHolder.orderTitle.setText(order.getCoupon_name());
                        wsHolder.orderStatus.setText(order.getOrder_status_desc());
                        wsHolder.orderMoney.setText(order.getAmount());
                        wsHolder.orderDate.setText(order.getEnd_time());
                        // Hides the status area for NONE and CANCELLED and shows it for the other
                        // four states. For example, status "3" maps to UNDER_REFUND, so the area
                        // becomes visible.
                        switch (status) {
                            case NONE:
                            case CANCELLED:
                                wsHolder.statusLayout.setVisibility(View.GONE);
                                break;
                            case PAID:
                            case UNPAID:
                            case REFUNDED:
                            case UNDER_REFUND:
                                wsHolder.statusLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    case E_VOUR:
                        ejqHolder.mTvAmount.setText(order.getAmount());
                        ejqHolder.mTvDesc.setText(order.getDesc());
                        ejqHolder.mTvOrderStatusDesc.setText(order.getOrder_status_desc());
                        AmountValidator.bindButtons(mContext, status, ejqHolder.mBtnCancelOrApplyRefund, ejqHolder.mBtnPayOrBuyAgain, order, mOrderOperateListener);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the wish-card row's child views between recycles; orderIcon is found but never set in
     * getView.
     */
    static class WSHolder {
        ImageView orderIcon;
        TextView orderTitle;
        TextView orderDate;
        TextView orderNum;
        TextView orderMoney;
        TextView orderStatus;
        Button confirmPay;
        Button cancelPay;
        LinearLayout statusLayout;
    }

    /**
     * Caches the e-voucher row's child views; mIvOrderIcon is looked up but not filled here.
     */
    static class EJQHolder {
        private ImageView mIvOrderIcon;
        private TextView mTvOrderStatusDesc;
        private TextView mTvDesc;
        private TextView mTvAmount;
        private Button mBtnPayOrBuyAgain;
        private Button mBtnCancelOrApplyRefund;
    }

    /**
     * Each constant holds the status code the server sends for it: 0 cancelled, 1 unpaid, 2 paid,
     * 3 under refund, 4 refunded.
     */
    public enum OrderStatus {
        UNPAID("1"), PAID("2"), CANCELLED("0"), REFUNDED("4"), UNDER_REFUND("3"), NONE("");

        String orderStatus;

        OrderStatus(String status) {
            orderStatus = status;
        }

        /**
         * Scans the constants in declaration order and returns the first whose code equals status.
         * A null or unmatched string falls through to NONE.
         */
        public static OrderStatus getOrderStatus(String status) {
            for (OrderStatus orderStatus : OrderStatus.values()) {
                if (orderStatus.orderStatus.equals(status)) return orderStatus;
            }
            return NONE;
        }


    }
}
