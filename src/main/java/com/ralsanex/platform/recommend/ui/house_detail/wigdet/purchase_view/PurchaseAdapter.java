/*
 * Feeds coupon data into a list of one-line rows. setCoupons copies at most two entries into the
 * adapter's own list and refreshes it. onBindViewHolder turns each coupon into a label chosen by
 * its system_type. A row tap forwards that coupon to the listener registered through
 * setOnItemClickListener. Because the adapter copies the entries into its own list, later adds or
 * removals on the caller's list are not seen until setCoupons runs again.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {


    private Context context;
    /**
     * Never null; it changes only through the clear and addAll in setCoupons.
     */
    private List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons;

    private ItemClickListener itemClickListener;

    public PurchaseAdapter(Context context) {
        this.context = context;
        this.coupons = new ArrayList<>();
    }


    /**
     * A null list is ignored and leaves the current rows in place, while an empty list clears
     * them. For lists of three or more, only indices 0 and 1 are kept, so five coupons give two
     * rows, and a list of two also gives both.
     */
    public void setCoupons(List<DetailTopBean.EntryBean.CouponYouhuiBean> list) {

        if (list != null) {

            List<DetailTopBean.EntryBean.CouponYouhuiBean> coupons = list;
            if (list.size() >= 3) {
                coupons = list.subList(0, 2);
            }
            this.coupons.clear();
            this.coupons.addAll(coupons);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_view, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final DetailTopBean.EntryBean.CouponYouhuiBean coupon = coupons.get(position);

        // Null entries keep their slot in getItemCount; a recycled holder's old text and click
        // listener are cleared.
        if (coupon == null) {
            holder.itemPurchaseInfoTitle.setText(null);
            holder.itemView.setOnClickListener(null);
            return;
        }

        String title;

        // Cash types build "¥" + sell_price and add the real_price part only when it is non-empty,
        // so sell_price 50 and real_price 100 give "¥50 抵 ¥100元". Rebates append a suffix to
        // discount, and any other type uses title, or a fixed fallback when title is empty.
        switch (coupon.system_type) {

            case "coupon_common_wish":
            case "coupon_cash":
            case "coupon_cashback":
            case "coupon_deduction":
            case "coupon_e":
                //现金券
                title = "¥" + coupon.sell_price;
                if (!TextUtils.isEmpty(coupon.real_price))
                    title += " 抵 ¥" + coupon.real_price + "元";
                break;


            case "coupon_rebate":
                title = coupon.discount + "折";
                break;


            default:
                if (TextUtils.isEmpty(coupon.title))
                    title = "星澜专享";
                else
                    title = coupon.title;

                break;
        }

        holder.itemPurchaseInfoTitle.setText(title);

        // A new listener is set on every bind, so a recycled row reports the coupon it now shows,
        // captured through the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("PurchaseAdapter", coupon.title);

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(coupon);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_purchase_info_title)
        TextView itemPurchaseInfoTitle;


        /**
         * ButterKnife.bind finds the binding class by this nested class's name and fills
         * itemPurchaseInfoTitle from the row view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    public interface ItemClickListener {

        void onItemClick(DetailTopBean.EntryBean.CouponYouhuiBean coupon);

    }

    /**
     * Only one listener is held, and a later call replaces it; with null, a row tap only logs.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
