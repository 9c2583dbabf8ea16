/*
 * Sets the two action buttons of a wish-card order row. Both buttons start hidden. Only an unpaid
 * order shows them, as cancel and pay, and each click is passed to the row's action callbacks with
 * that order's fields.
 */
package com.ralsanex.platform.mine.wallet.helper;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ralsanex.platform.R;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.houbuild.OrderAdapter;
import com.ralsanex.platform.mine.wallet.ui.OrderListActivity;

/**
 * The buttons of a wish-card order row: an unpaid order can be cancelled or paid (its pay page);
 * other states have no actions.
 */
public class OrderButtonsWish {

    private OrderButtonsWish() {
    }

    public static void bindButtons(Context context, OrderAdapter.OrderStatus status, Button cancelPay, Button confirmPay,
                                   final OrderBeanEntry.EntryBean order, final OrderListActivity.OrderItemActions actions) {
        // Both buttons are hidden first, so a row bound earlier for an unpaid order does not keep
        // its buttons after its status changes.
        cancelPay.setVisibility(View.GONE);
        confirmPay.setVisibility(View.GONE);
        // Any status other than unpaid leaves both buttons hidden.
        if (status != OrderAdapter.OrderStatus.UNPAID) {
            return;
        }
        cancelPay.setVisibility(View.VISIBLE);
        cancelPay.setText(R.string.cancel_order);
        cancelPay.setOnClickListener(v -> actions.cancelOrder(order.getOrder_sn(), order.getType()));
        confirmPay.setVisibility(View.VISIBLE);
        confirmPay.setText(R.string.buy_order);
        // Pay passes the order's link, type, order number, wallet-pay flag and quan id to the same
        // callback used for a click on the item.
        confirmPay.setOnClickListener(v -> actions.onOrderItemClick(order.getLink(), order.getType(),
                order.getOrder_sn(), order.getIs_qianbao_pay(), order.getQuan_id()));
    }
}
