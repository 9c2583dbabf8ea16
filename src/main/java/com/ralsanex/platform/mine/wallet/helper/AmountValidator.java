package com.ralsanex.platform.mine.wallet.helper;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.houbuild.OrderAdapter;
import com.ralsanex.platform.mine.wallet.ui.OrderListActivity;

/**
 * The two action buttons of a voucher ("ejq") order, in the order list and on the order's detail
 * page, by the order's status (as wallet.util.WalletActivityUtil.applyOrderActions does for the
 * older order list): unpaid - cancel and pay; paid - refund (when the order allows it and its
 * contract amount is above 0) and buy again; cancelled, refunded, under refund - buy again. Orders
 * bought elsewhere (buy_from "1") get no cancel, pay or buy again; buy again needs the voucher id
 * and its link.
 */
public class AmountValidator {

    private AmountValidator() {
    }

    public static void bindButtons(Context context, OrderAdapter.OrderStatus status, Button cancelOrRefund,
                                   Button payOrBuyAgain, final OrderBeanEntry.EntryBean order,
                                   final OrderListActivity.OrderItemActions actions) {
        cancelOrRefund.setVisibility(View.GONE);
        payOrBuyAgain.setVisibility(View.GONE);
        boolean boughtElsewhere = "1".equals(order.getBuy_from());
        switch (status) {
            case UNPAID:
                if (boughtElsewhere) {
                    break;
                }
                payOrBuyAgain.setVisibility(View.VISIBLE);
                payOrBuyAgain.setText(R.string.buy_order);
                payOrBuyAgain.setOnClickListener(v -> actions.onOrderItemClick(order.getLink(), order.getType(),
                        order.getOrder_sn(), order.getIs_qianbao_pay(), order.getQuan_id()));
                cancelOrRefund.setVisibility(View.VISIBLE);
                cancelOrRefund.setText(R.string.cancel_order);
                cancelOrRefund.setOnClickListener(v -> actions.cancelOrder(order.getOrder_sn(), order.getType()));
                break;
            case PAID:
                if ("1".equals(order.getShow_refund()) && StringUtils.parseFloat(order.getHetong_amount(), -1.0F) > 0.0F) {
                    cancelOrRefund.setVisibility(View.VISIBLE);
                    cancelOrRefund.setText(R.string.refund_order);
                    cancelOrRefund.setOnClickListener(v -> actions.refundOrder(order.getOrder_sn(), order.getType(), order.getQuan_id()));
                }
                bindBuyAgain(payOrBuyAgain, order, actions, boughtElsewhere);
                break;
            case CANCELLED:
            case REFUNDED:
            case UNDER_REFUND:
                bindBuyAgain(payOrBuyAgain, order, actions, boughtElsewhere);
                break;
            default:
                break;
        }
    }

    private static void bindBuyAgain(Button button, final OrderBeanEntry.EntryBean order,
                                     final OrderListActivity.OrderItemActions actions, boolean boughtElsewhere) {
        if (boughtElsewhere || StringUtils.isEmpty(order.getQuan_id()) || StringUtils.isEmpty(order.getLink())) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.buy_again);
        button.setOnClickListener(v -> actions.openWebPage(order.getLink()));
    }
}
