/*
 * Lists coupons, each drawn with a layout chosen by its type code. CouponType maps a code to a
 * layout, and its ordinal serves as the list view type, so getItemViewType and onCreateViewHolder
 * stay in step. Binding fills in the name, a validity range formatted from second-based
 * timestamps, the amount or discount, and whether the coupon has been received.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.content.Context;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.searchhouse.details.bean.AdviserAndVipBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * @describe: 优惠券列表适配器
 */

public class HousesDetailReceiveCouponAdapter extends BaseListAdapter<AdviserAndVipBean.ServiceBean.ReceiveCouponData> {

    public HousesDetailReceiveCouponAdapter(Context context, List<AdviserAndVipBean.ServiceBean.ReceiveCouponData> list) {
        super(context, list);
    }
    /**
     * One shared formatter that turns epoch milliseconds into year.month.day, using the China
     * locale.
     */
    private SimpleDateFormat ft = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a CouponType ordinal from getItemViewType. NONE reuses the cash layout, so an
        // item with an unknown type code still inflates a valid resource.
        CouponType couponType = CouponType.values()[viewType];
        // The holder is inflated with the layout for that coupon type.
        return new CouponViewHolder(inflater, couponType.layoutRes, parent);
    }

    //格式化时间戳
    public String formatTimestamp(String timestamp) {
        // Returns null when the text is null or not a whole number. For example, "86400" seconds
        // becomes 86400000 ms before formatting.
        String result = null;
        try {
            //需要将要显示的时间戳转换为长整型数据,单位是秒
            Long today = Long.valueOf(Long.valueOf(timestamp) * 1000);
            //显示的时间格式
            result = ft.format(today);
        } catch (Exception e) {
            // Any parse failure is printed and then swallowed, and the null result is returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, AdviserAndVipBean.ServiceBean.ReceiveCouponData data, ViewGroup parent, int layoutResId, int viewType) {
        // This cast holds because onCreateViewHolder only ever creates CouponViewHolder.
        CouponViewHolder cvh = (CouponViewHolder) holder;
        // Unknown or null codes map to NONE, which has no case in the switch below, so its amount
        // stays as data.money.
        CouponType couponType = CouponType.fromCode(data.type);

        cvh.cardTitleText.setText(data.name);
        //有效期
        String timeStart = formatTimestamp(data.useStime);
        String timeEnd = formatTimestamp(data.useEtime);
        // If either end fails to format, that side is left blank.
        String validTime = (timeStart == null ? "" : timeStart) +" - "+ (timeEnd == null ? "" : timeEnd);
        // The joined range is inserted into a string resource's placeholder.
        String validTimeText = context.getString(R.string.coupon_valid_period, validTime);
        cvh.validPeriodText.setText(validTimeText);
        cvh.amountText.setText(data.money);
        // A status of "1" shows the "received" text; any other status shows the server's own
        // description.
        boolean received = "1".equals(data.status);
        cvh.receiveText.setText(received ? context.getString(R.string.has_received) : data.statusDesc);

        // Reset on every bind so that only DISCOUNT hides the currency sign.
        cvh.rmbText.setVisibility(View.VISIBLE);

        switch (couponType) {
            case CASH:
                cvh.amountText.setText(data.money);
                break;
            case DISCOUNT:
                cvh.rmbText.setVisibility(View.GONE);
                // Discount coupons show a formatted discount value instead of a money amount.
                cvh.amountText.setText(context.getString(R.string.discount_coupon, data.discount));
                break;
            case VOUCHER:
                cvh.amountText.setText(data.money);
                break;
            case CASH_BACK:
                cvh.amountText.setText(data.money);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type code is converted again here so the view type matches the layout chosen in
        // onCreateViewHolder.
        return CouponType.fromCode(list.get(position).type).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, so every ordinal from getItemViewType is in range.
        return CouponType.values().length;
    }

    static class CouponViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after the superclass constructor, which is given the inflater and
         * layout, so the lookups run against the row that constructor set up.
         */
        private TextView cardTitleText = findView(getItemView(), R.id.tv_card_title);
        private TextView rmbText = findView(getItemView(), R.id.tv_rmb);
        private TextView amountText = findView(getItemView(), R.id.tv_amount);
        private TextView validPeriodText = findView(getItemView(), R.id.tv_valid_period);
        private TextView receiveText = findView(getItemView(), R.id.tv_receive);

        public CouponViewHolder(LayoutInflater inflater, @LayoutRes int layoutResId, ViewGroup parent) {
            super(inflater, layoutResId, parent);
        }
    }

    private enum CouponType {

        /**
         * The constant order sets the ordinals used as view types, so reordering changes the
         * view-type numbers.
         */
        VOUCHER("3", R.layout.item_cp_service_voucher), CASH_BACK("4", R.layout.item_cp_service_cash_back),
        DISCOUNT("2", R.layout.item_cp_service_discount), CASH("1", R.layout.item_cp_service_cash), NONE("", R.layout.item_cp_service_cash);

        private String code;
        private int layoutRes;

        CouponType(String code, int layoutRes) {
            this.code = code;
            this.layoutRes = layoutRes;
        }

        /**
         * Scans the constants in order and returns the first whose code equals the argument; "2"
         * gives DISCOUNT, and a null or unmatched code gives NONE.
         */
        public static CouponType fromCode(String code) {
            for (CouponType ct : values()) {
                if (ct.code.equals(code)) {
                    return ct;
                }
            }
            return NONE;
        }
    }
}
