/*
 * Feeds a RecyclerView with coupon rows for a purchase dialog. setItems replaces the internal list
 * and addItems appends to it; both refresh the whole list and both ignore null. RecyclerView calls
 * onCreateViewHolder, which inflates the single row layout into a ViewHolder, then
 * onBindViewHolder, which hands the row to bindItem. bindItem fills the shared fields through
 * bindCoupon, which picks one style helper by system_type, and attaches a click handler that
 * routes to the CouponClickListener. The listener is read at click time, so it can be set after
 * rows are bound.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean.EntryBean.CouponYouhuiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw adapter type, so onBindViewHolder must cast each holder to ViewHolder.
 */
public class PurchaseAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Owned list: setItems and addItems copy element references into it, so later changes to the
     * caller's list don't show until the next call.
     */
    private List<DetailTopBean.EntryBean.CouponYouhuiBean> items;
    private CouponClickListener listener;

    public PurchaseAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * null leaves the current rows untouched, while an empty list clears them.
     */
    public void setItems(List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons) {
        if (coupons != null) {
            items.clear();
            items.addAll(coupons);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons) {
        if (coupons != null) {
            items.addAll(coupons);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only place holders are created here.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_purchase_dialog_image)
        ImageView itemPurchaseDialogImage;
        @BindView(R.id.item_purchase_dialog_name_tv)
        TextView itemPurchaseDialogNameTv;
        @BindView(R.id.item_purchase_dialog_time_text)
        TextView itemPurchaseDialogTimeText;
        @BindView(R.id.item_purchase_dialog_apply)
        TextView itemPurchaseDialogApply;

        @BindView(R.id.item_purchase_apply_num)
        TextView itemPurchaseApplyNum;

        @BindView(R.id.item_purchase_dialog_type)
        TextView itemPurchaseDialogType;

        @BindView(R.id.item_purchase_dialog_middle_left_tv)
        TextView itemPurchaseDialogLeft;
        @BindView(R.id.item_purchase_dialog_middle_middle_tv)
        TextView itemPurchaseDialogMiddle;
        @BindView(R.id.item_purchase_dialog_middle_right_tv)
        TextView itemPurchaseDialogRight;
        @BindView(R.id.item_purchase_dialog_take)
        TextView itemPurchaseDialogTake;

        public ViewHolder(View view) {
            super(view);
            // Binds once per inflated row; the same fields are reused each time RecyclerView
            // recycles the holder.
            ButterKnife.bind(this, view);
        }

    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so parent only supplies layout params and RecyclerView attaches
        // the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_purchase_dialog, parent, false);
        return new ViewHolder(inflate);
    }

    public interface CouponClickListener {
        /**
         * 常规优惠券点击事件
         *
         * @param couponYouhuiBean 条目
         */
        void onApply(CouponYouhuiBean couponYouhuiBean);

        /**
         * 其它优惠券点击事件
         *
         * @param couponYouhuiBean 条目
         */
        void onOtherApply(CouponYouhuiBean couponYouhuiBean);
    }

    /**
     * 注册监听
     *
     * @param listener 回调
     */
    public void setListener(CouponClickListener listener) {
        // Replaces any earlier listener; passing null makes apply clicks do nothing.
        this.listener = listener;
    }


    /**
     * A null entry clears what a recycled holder showed before, including its click listener.
     */
    public void bindItem(ViewHolder holder, int position) {
        final DetailTopBean.EntryBean.CouponYouhuiBean coupon = items.get(position);
        if (coupon == null) {
            holder.itemPurchaseDialogType.setText(null);
            holder.itemPurchaseDialogNameTv.setText(null);
            holder.itemPurchaseDialogTimeText.setVisibility(View.GONE);
            holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
            holder.itemPurchaseDialogMiddle.setText(null);
            holder.itemPurchaseDialogRight.setVisibility(View.GONE);
            holder.itemPurchaseDialogTake.setText(null);
            holder.itemPurchaseDialogApply.setText(null);
            holder.itemPurchaseDialogApply.setOnClickListener(null);
            return;
        }

        // 绑定优惠券
        bindCoupon(holder, position, coupon);

        // Set again on every bind so a recycled holder never keeps the previous coupon's handler.
        // coupon is final so the anonymous class can capture this row's bean.
        holder.itemPurchaseDialogApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PurchaseAdapter.this.listener != null) {
                    // bindCoupon has already turned a null system_type into an empty string, so
                    // that case also goes to onApply.
                    if ("coupon_other".equals(coupon.system_type)) {
                        listener.onOtherApply(coupon);
                    } else {
                        listener.onApply(coupon);
                    }

                }
            }
        });
    }

    /**
     * 绑定优惠券
     *
     * @param holder 视图
     * @param position 位置
     * @param coupon 条目
     */
        private void bindCoupon(ViewHolder holder, int position, DetailTopBean.EntryBean.CouponYouhuiBean coupon) {
            holder.itemPurchaseDialogType.setText(coupon.system_type_name);


            holder.itemPurchaseDialogNameTv.setText(coupon.content_display);

            // Resets the middle view to the DIN font at size 24 before the switch, because the
            // exclusive style below changes it to bold 18 and a recycled row would otherwise keep
            // that.
            applyDinTypeface(holder.itemPurchaseDialogMiddle);
            holder.itemPurchaseDialogMiddle.setTextSize(24);

            try {
                // An empty price, or one that parses to zero (for example "0.00"), gets the take
                // label; any other parsable price gets the buy label. A non-numeric price such as
                // "abc" throws and jumps to the catch, skipping the time check.
                if (TextUtils.isEmpty(coupon.sell_price) || Double.parseDouble(coupon.sell_price) == 0) {
                    holder.itemPurchaseDialogApply.setText(context.getString(R.string.take_now));
                } else {
                    holder.itemPurchaseDialogApply.setText(context.getString(R.string.buy_now));
                }

                // The time line shows only when both start_time and end_time parse to positive
                // longs; for example, a start of "0" hides it. A null or non-numeric value throws
                // NumberFormatException and lands in the catch below.
                if (Long.parseLong(coupon.start_time) > 0 && Long.parseLong(coupon.end_time) > 0) {
                    holder.itemPurchaseDialogTimeText.setVisibility(View.VISIBLE);
                    holder.itemPurchaseDialogTimeText.setText(String.format(context.getString(R.string.purchase_dialog_time), com.ralsanex.platform.support.time.format.TimeFormatter.format(Long.parseLong(coupon.start_time)), com.ralsanex.platform.support.time.format.TimeFormatter.format(Long.parseLong(coupon.end_time))));
                } else {
                    holder.itemPurchaseDialogTimeText.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                // A parse failure hides the time line and is only logged, so the row still goes on
                // to bind its style in the switch.
                holder.itemPurchaseDialogTimeText.setVisibility(View.GONE);
                Log.d("PurchaseAdapter", "请注意：楼盘详情活动列表--返回的时间戳格式异常--" + position);
                e.printStackTrace();
            }


            // Writes the normalized value back into the bean. The switch therefore never sees
            // null, which would throw, and the click check in bindItem reads the same value.
            coupon.system_type = (TextUtils.isEmpty(coupon.system_type)) ? "" : coupon.system_type;
            // Unknown types, including the empty string, fall through to bindDefault.
            switch (coupon.system_type) {
                case "special_car":
                    //免费专车
                    bindFreeCar(holder, coupon);
                    break;
                case "coupon_rebate":
                    //折扣
                    bindDiscount(holder, coupon);
                    break;
                case "coupon_wen":
                    bindCash(holder, coupon);
                    break;
                // Five money types share one style: the left label is shown and sell_price goes in
                // the middle.
                case "coupon_cashback": //返现
                case "coupon_deduction": //抵扣
                case "coupon_e":    //e券
                case "coupon_common_wish":    //心愿券
                case "coupon_cash":
                    bindMoneyDiscount(holder, coupon);
                    break;
                case "coupon_other":             // 其它优惠券
                    bindRebate(holder, coupon);
                    break;
                default:
                    bindDefault(holder);
                    break;
            }
        }

    //设置DIN字体
    private void applyDinTypeface(TextView textView) {
        // Creates a new Typeface from assets on every call, so once per bound row.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensed.ttf");
        textView.setTypeface(typeface);
    }

    //默认状态下显示 优惠券图标，底部显示立即领取
    private void bindDefault(ViewHolder holder) {
        holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
        holder.itemPurchaseDialogMiddle.setVisibility(View.GONE);
        holder.itemPurchaseDialogRight.setVisibility(View.GONE);
        holder.itemPurchaseDialogTake.setText(context.getString(R.string.take_right_now));
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
    }

    private void bindMoneyDiscount(ViewHolder holder, CouponYouhuiBean couponYouhuiBean) {
        holder.itemPurchaseDialogLeft.setVisibility(View.VISIBLE);
        holder.itemPurchaseDialogMiddle.setText(couponYouhuiBean.sell_price);
        // An empty real_price or exactly the string "0" gets the plain take label; anything else,
        // such as "50", is formatted into money_discount. Because this is a string compare, "0.0"
        // counts as non-zero.
        if (TextUtils.isEmpty(couponYouhuiBean.real_price) || "0".equals(couponYouhuiBean.real_price)) {
            holder.itemPurchaseDialogTake.setText(context.getString(R.string.take_right_now));
        } else {
            holder.itemPurchaseDialogTake.setText(String.format(context.getString(R.string.money_discount), couponYouhuiBean.real_price));
        }
        holder.itemPurchaseDialogRight.setVisibility(View.GONE);
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
    }

    private void bindFreeCar(ViewHolder holder, CouponYouhuiBean couponYouhuiBean) {
        holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
        holder.itemPurchaseDialogMiddle.setText("免费专车");
        holder.itemPurchaseDialogRight.setVisibility(View.GONE);
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
    }

    //折扣
    private void bindDiscount(ViewHolder holder, CouponYouhuiBean couponYouhuiBean) {
        holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
        holder.itemPurchaseDialogMiddle.setText(couponYouhuiBean.discount);
        holder.itemPurchaseDialogRight.setVisibility(View.VISIBLE);
        holder.itemPurchaseDialogTake.setText(context.getString(R.string.take_right_now));
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
    }

    private void bindRebate(ViewHolder holder, CouponYouhuiBean couponYouhuiBean) {
        // Overrides the type label set in bindCoupon with fixed text.
        holder.itemPurchaseDialogType.setText("优惠");
        holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
        bindExclusiveStyle(holder);
        holder.itemPurchaseDialogRight.setVisibility(View.GONE);
        holder.itemPurchaseDialogTake.setText(context.getString(R.string.take_right_now));
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
        // Runs after bindCoupon's price-based choice, so take_right_now2 replaces it for these
        // rows.
        holder.itemPurchaseDialogApply.setText(context.getString(R.string.take_right_now2));
    }

    private void bindExclusiveStyle(ViewHolder holder) {
        // Shared by the other-coupon and coupon_wen styles. It sets fixed text, size 18, the bold
        // default font and a 10-pixel top padding (setPadding takes pixels).
        holder.itemPurchaseDialogMiddle.setText("示例专享");
        holder.itemPurchaseDialogMiddle.setTextSize(18);
        holder.itemPurchaseDialogMiddle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.itemPurchaseDialogMiddle.setPadding(0, 10, 0, 0);
    }


    private void bindCash(ViewHolder holder, CouponYouhuiBean couponYouhuiBean) {
        holder.itemPurchaseDialogLeft.setVisibility(View.GONE);
        bindExclusiveStyle(holder);
        holder.itemPurchaseDialogRight.setVisibility(View.GONE);
        holder.itemPurchaseDialogTake.setText(context.getString(R.string.take_right_now));
        holder.itemPurchaseDialogImage.setImageResource(R.mipmap.detail_discount_ticket);
        // Runs after the price check in bindCoupon, so these rows show take_now whatever
        // sell_price is.
        holder.itemPurchaseDialogApply.setText(context.getString(R.string.take_now));

    }

}
