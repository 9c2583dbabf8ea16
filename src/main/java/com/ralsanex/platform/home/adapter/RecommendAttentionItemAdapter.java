/*
 * Binds a hot-attention list of buildings. The list registers three int view types, each with its
 * own layout, but convert fills in only type 2 rows. Type 1 and type 3 rows are inflated and left
 * as the layout defines them. A type 2 row shows coupon, name, follower count, district, price and
 * picture. Tapping the row opens the building detail, and tapping follow goes to the optional
 * OnAttentionClickListener.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.home.bean.HotAttentionItem;
import com.ralsanex.platform.home.bean.IndexRecommendAttentionEntry;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.glide.ImageLoader;

import java.util.List;

public class RecommendAttentionItemAdapter extends BaseMultiItemQuickAdapter<HotAttentionItem,BaseViewHolder> {
    private Context context;
    public RecommendAttentionItemAdapter(Context context, List<HotAttentionItem> items) {
        super(items);
        this.context = context;
        // The view types are plain ints, so each item must report 1, 2 or 3 to match a layout.
        addItemType(1,R.layout.hot_attention_build);
        addItemType(2,R.layout.hot_attention_new_house);
        addItemType(3,R.layout.hot_attention_new_house_no_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAttentionItem item) {
        if(helper.getItemViewType() == 2) {
            // A type 2 row whose item is not a RecommendAttentionBean is left unbound.
            if (item instanceof IndexRecommendAttentionEntry.RecommendAttentionBean == false) {
                return;
            }
            final IndexRecommendAttentionEntry.RecommendAttentionBean attentionBean = (IndexRecommendAttentionEntry.RecommendAttentionBean) item;
            TextView couponNameTv = (TextView) helper.getView(R.id.coupon_name_tv);
            couponNameTv.setText(attentionBean.coupon_name);
            // An empty coupon name hides the label, and a non-empty one shows it again for
            // recycled rows.
            if(TextUtils.isEmpty(attentionBean.coupon_name)){
                couponNameTv.setVisibility(View.GONE);
            }else {
                couponNameTv.setVisibility(View.VISIBLE);
            }
            TextView buildBameTv = (TextView) helper.getView(R.id.build_name_tv);
            buildBameTv.setText(attentionBean.name);
            TextView countTv = (TextView) helper.getView(R.id.user_count);
            // The follower count is passed as the argument of the attention_user_count format
            // string.
            countTv.setText(String.format(mContext.getResources().getString(R.string.attention_user_count),attentionBean.guanzhu_count));
            TextView locationTv = (TextView) helper.getView(R.id.location_tv);
            locationTv.setText(attentionBean.district_name);
            TextView priceTv = (TextView) helper.getView(R.id.tv_price);
            // A numeric price such as "12000" is wrapped with the price_unit format; non-numeric
            // text is shown unchanged.
            if (StringUtils2.isNumeric(attentionBean.price_display)) {
                priceTv.setText(String.format(mContext.getResources().getString(R.string.price_unit), attentionBean.price_display));
            } else {
                priceTv.setText(attentionBean.price_display);
            }

            TextView attentionTv = (TextView) helper.getView(R.id.attention_tv);
            // Set before the clickable flag, because setOnClickListener makes a view clickable
            // again; the setClickable(false) below would be undone otherwise.
            attentionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackViewOnClick(view);
                    if(listener !=null){
                        listener.onAttentionClick(attentionBean);
                    }
                }
            });
            // "1" means already followed: the label changes and taps stop. Any other value, null
            // included, shows "+关注" and keeps the tap.
            if("1".equals(attentionBean.is_attention)){
                attentionTv.setText("已关注");
                attentionTv.setClickable(false);
            }else {
                attentionTv.setText("+关注");
                attentionTv.setClickable(true);
            }
            ImageView imageView = (ImageView) helper.getView(R.id.house_img_iv);
            ImageLoader.getInstance().loadCenterCrop(context, imageView, attentionBean.pic_s320);
            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackViewOnClick(view);
                    // Opens the building by its site and hid through the base adapter's mContext.
                    UrlRouter.openBuildingDetail(mContext,attentionBean.site,attentionBean.hid);
                }
            });

        }

    }
    /**
     * Null until setListener is called; follow taps are then logged but not forwarded.
     */
    private OnAttentionClickListener listener ;

    public void setListener(OnAttentionClickListener listener) {
        this.listener = listener;
    }

    /*
    关注事件
     */
    public interface OnAttentionClickListener{
        /**
         * Receives the row's bean when its follow button is tapped while it is not yet followed.
         */
        void onAttentionClick(HotAttentionItem item);
    }
}
