/*
 * Helpers for wallet screens: a "1"-string flag test, whole-string checks of amount input against
 * two regex modes, and the logic that decides which of two order buttons is shown, with what label
 * and what callback, for each order status. applyOrderActions first hides both buttons, then each
 * status case reveals and wires only what applies. Every case, except NONE, consults the buyFrom
 * flag. canBuyAgain gates every "buy again" button.
 */
package com.ralsanex.platform.wallet.util;

import android.view.View;
import android.widget.Button;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.wallet.adapter.OrderListAdapter;
import com.ralsanex.platform.wallet.bean.OrderData;
import com.ralsanex.platform.wallet.ui.OrderListActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletActivityUtil {
    /**
     * A flag to control check
     *
     * @param on use '1' means true
     * @return use '1' means true
     */
    public static boolean isFlagOn(String on) {
        // Comparing from the literal keeps a null argument from throwing; null or any text other
        // than exactly "1" gives false.
        return "1".equals(on);
    }

    /**
     * Whether the whole string matches the given mode's pattern
     *
     * @param s the given string
     * @param mode the given mode
     * @return match or not match
     */
    public static boolean matchesAmountMode(String s, PatternAmountMode mode) {
        if (mode == null) {
            return false;
        }
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(mode.pattern);
        Matcher m = p.matcher(s);
        // matches() requires the whole string to fit, not just a prefix. For example, "123."
        // passes SUFFIX but fails COMPLETE.
        return m.matches();
    }

    /**
     * 金额输入的匹配模式：
     * 整数部分只能是单个0，或以1-9开头的最多10位数字，小数部分最多2位
     */
    public enum PatternAmountMode {
        /**
         * SUFFIX：整数部分之后可带一个小数点，用于继续输入小数位之前的匹配
         * COMPLETE：完整金额的匹配，小数部分可选，最多两位
         */
        SUFFIX("^(([1-9]{1}\\d{0,9})|([0]{1}))\\.?$"), // 包含小数点之前的匹配：如123.
        /**
         * Examples: "0.5" and "12.34" match; "12.345" (three decimals), "01" (leading zero) and
         * "12345678901" (eleven integer digits) do not.
         */
        COMPLETE("^(([1-9]{1}\\d{0,9})|([0]{1}))(\\.(\\d){1,2})?$"); // 最终匹配

        private PatternAmountMode(String pattern) {
            this.pattern = pattern;
        }

        private String pattern;
    }

    /**
     * 设置订单各按钮的操作处理
     */
    public static void applyOrderActions(final OrderListAdapter.OrderStatus status,
                                         Button button1,
                                         Button button2,
                                         final OrderData orderData,
                                         final OrderListActivity.OrderActionListener listener) {
        // 默认设置均为不显示，之后再根据各种情况显示出来
        button1.setVisibility(View.GONE);
        // Any branch that breaks early leaves both buttons in this hidden state.
        button2.setVisibility(View.GONE);
        switch (status) {
            case UNPAID: {
                // When buyFrom is "1", an unpaid order shows neither cancel nor pay.
                if (isFlagOn(orderData.getBuyFrom())) {
                    break;
                }
                // 待付款，取消订单 & 付款
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handlers capture orderData as it was when these actions were
                        // applied.
                        listener.onPay(orderData.getOrderSn(), orderData.getIsQianbaoPay(), orderData.getQuanId());
                    }
                });
                button2.setText(R.string.buy_order);
                button1.setVisibility(View.VISIBLE);
                button1.setText(R.string.cancel_order);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel(orderData.getOrderSn());
                    }
                });
                break;
            }
            case PAID: {
                // Refund shows only when showRefund is "1" and hetongAmount parses above zero. The
                // -1 fallback hides the button for text that does not parse. For example, "0"
                // stays hidden and "12.5" shows. The click handler is attached even when the
                // button is hidden.
                button1.setVisibility("1".equals(orderData.getShowRefund()) && StringUtils.parseFloat(orderData.getHetongAmount(), -1.0F) > 0.0F ? View.VISIBLE : View.GONE); // 退款
                button1.setText(R.string.refund_order);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRefund(orderData.getOrderSn());
                    }
                });
                // Here the buyFrom check runs after the refund button is set, so such orders can
                // still show refund but never buy again.
                if (isFlagOn(orderData.getBuyFrom())) {
                    break;
                }
                if (canBuyAgain(orderData)) {
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(R.string.buy_again);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBuyAgain(orderData.getLink());
                        }
                    });
                } else {
                    button2.setVisibility(View.GONE);
                }
                break;
            }
            case CANCELLED: {
                if (isFlagOn(orderData.getBuyFrom())) {
                    break;
                }
                // 再次购买
                if (canBuyAgain(orderData)) {
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(R.string.buy_again);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBuyAgain(orderData.getLink());
                        }
                    });
                } else {
                    button2.setVisibility(View.GONE);
                }
                // button1 is already GONE from the reset above; this line only restates that for
                // these statuses.
                button1.setVisibility(View.GONE);
                break;
            }
            case REFUNDED: {
                if (isFlagOn(orderData.getBuyFrom())) {
                    break;
                }
                // 再次购买
                if (canBuyAgain(orderData)) {
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(R.string.buy_again);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBuyAgain(orderData.getLink());
                        }
                    });
                } else {
                    button2.setVisibility(View.GONE);
                }
                button1.setVisibility(View.GONE);
                break;
            }
            case UNDER_REFUND: {
                if (isFlagOn(orderData.getBuyFrom())) {
                    break;
                }
                // 再次购买
                if (canBuyAgain(orderData)) {
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(R.string.buy_again);
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onBuyAgain(orderData.getLink());
                        }
                    });
                } else {
                    button2.setVisibility(View.GONE);
                }
                button1.setVisibility(View.GONE);
                break;
            }
            // NONE never shows either button, whatever the order data holds.
            case NONE: {
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Buying again needs both a quanId and a link that StringUtils.isNotEmpty accepts. Clicking
     * the button then passes only the link to the listener.
     */
    private static boolean canBuyAgain(OrderData data) {
        return StringUtils.isNotEmpty(data.getQuanId()) && StringUtils.isNotEmpty(data.getLink());
    }
}
