/*
 * Binds shop rows with name, optional average price, distance, region, category, a Glide-loaded
 * picture, an ad tag and a star rating. Each row also shows up to four service icons. buildIconIds
 * turns the shop's "1" flags into icon resource ids in a fixed order, and bindViewHolder places
 * those ids into the icon slots from the rightmost slot leftward.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;
import com.platform.lib.adapter.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信息列表适配器
 *
 */
public class ShopInfoAdapter extends BaseItemAdapter<DPShopInfoEntry.ShopInfoBean> {

    /**
     * Eight icon ids indexed from the end by buildIconIds: the last one is for group purchase and
     * the first one is for booking.
     */
    private int[] iconResIds = new int[] {
            2131233315,
            2131233316,
            2131233319,
            2131233318,
            2131233325,
            2131233320,
            2131233322,
            2131233321
    };

    public ShopInfoAdapter(Context context, List<DPShopInfoEntry.ShopInfoBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ShopInfoViewHolder(inflater, 2131492957, parent);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, DPShopInfoEntry.ShopInfoBean data, ViewGroup parent, int position, int viewType) {

        // Rows whose holder is not a ShopInfoViewHolder are left unbound.
        if (viewHolder instanceof ShopInfoViewHolder) {
            ShopInfoViewHolder holder = (ShopInfoViewHolder) viewHolder;

            holder.nameView.setText(data.getShopname()); // 店铺名称
            // The price line is hidden when the value is empty or exactly "0"; otherwise it is
            // prefixed with the per-person label.
            if (TextUtils.isEmpty(data.getAvg_price()) || "0".equals(data.getAvg_price())) { // 均价

                holder.priceView.setVisibility(View.GONE);
            } else {

                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText("人均￥" + data.getAvg_price());
            }
            holder.distanceView.setText(data.getDistance());// 距离
            holder.regionView.setText(data.getRegion_name());// 店铺所在区域
            holder.categoryView.setText(data.getCategory_name());// 店铺所在类别

            Glide.with(context).load(data.getImg_url()).into(holder.imageView);

            // 判断是否加广告标识
            if ("1".equals(data.getIs_adshop())) {

                holder.adTag.setVisibility(View.VISIBLE);
            } else {

                holder.adTag.setVisibility(View.GONE);
            }

            //星星个数
            holder.ratingBar.setMax(50);
            String power = data.getShop_power();
            if(TextUtils.isEmpty(power)){
                power = "0";
            }
            Integer.valueOf(power);
            holder.ratingBar.setProgress(Integer.valueOf(power));

            //服务标签
            for(int    i = 0;i < holder.iconViews.length;i++ ){
                holder.iconViews[i].setVisibility(View.GONE);
            }
            int  j=0;
            List<Integer> list = buildIconIds(data);
            // The j-th icon goes into slot length - j - 1. Example: group purchase, takeaway and
            // booking fill view4, view3 and view2, and view1 stays hidden. Once j passes 3 the
            // method returns, so at most four icons appear.
            for (Integer id : list) {
                if(j > 3){
                    return;
                }
                holder.iconViews[holder.iconViews.length-j-1].setImageResource(id);
                holder.iconViews[holder.iconViews.length-j-1].setVisibility(View.VISIBLE);
                j++;
            }

        }
    }

    /**
     * Flags are checked in a fixed order, group purchase first and booking last, which sets both
     * which icons are kept when more than four apply and their right-to-left placement.
     */
    private List<Integer> buildIconIds(DPShopInfoEntry.ShopInfoBean data) {
        List<Integer> iconIdList = new ArrayList<>();
        if ("1".equals(data.getHas_group())) {//判断是否有团购
            iconIdList.add(iconResIds[iconResIds.length - 1]);
        }
        if ("1".equals(data.getHas_takeaway())) {//判断是否有外卖
            iconIdList.add(iconResIds[iconResIds.length - 2]);
        }
        if ("1".equals(data.getHas_pay_setting())) {//判断是否有网上买单
            iconIdList.add(iconResIds[iconResIds.length - 3]);
        }
        if ("1".equals(data.getIs_queueable())) {//判断是否有电子排队
            iconIdList.add(iconResIds[iconResIds.length - 4]);
        }
        if ("1".equals(data.getHas_member_card())) {//判断是否有会员卡
            iconIdList.add(iconResIds[iconResIds.length - 5]);
        }
        if ("1".equals(data.getIs_orderdish())) {//判断是否有点菜
            iconIdList.add(iconResIds[iconResIds.length - 6]);
        }
        if ("1".equals(data.getHas_short_deals())) {//判断是否有闪惠
            iconIdList.add(iconResIds[iconResIds.length - 7]);
        }
        if ("1".equals(data.getHas_book_setting())) {//判断是否有预订
            iconIdList.add(iconResIds[iconResIds.length - 8]);
        }

        return iconIdList;
    }

    public static class ShopInfoViewHolder extends ViewHolder {

        /**
         * Four icon slots, filled in the constructor from view1 to view4.
         */
        public ImageView[] iconViews=new ImageView[4];
        public TextView nameView;                               // 店铺名称
        public TextView priceView;                              // 均价
        public TextView distanceView;                           // 距离
        public TextView regionView;                             // 区域
        public TextView categoryView;                           // 类别
        public ImageView imageView;                             // 商店图片
        public ImageView adTag;                                 // 广告tag
        public RatingBar ratingBar;                             // 星星等级

        public ShopInfoViewHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);

            nameView = (TextView) getRootView().findViewById(R.id.business_title_tv);
            priceView = (TextView) getRootView().findViewById(R.id.business_avg_tv);
            distanceView = (TextView) getRootView().findViewById(R.id.business_distance_tv);
            regionView = (TextView) getRootView().findViewById(R.id.business_region_tv);
            categoryView = (TextView) getRootView().findViewById(R.id.business_cate_tv);
            imageView = (ImageView) getRootView().findViewById(R.id.business_title_pic_iv);
            adTag = (ImageView) getRootView().findViewById(R.id.business_ad_tag);
            ratingBar = (RatingBar) getRootView().findViewById(R.id.star_power);
            iconViews[0] = (ImageView) getRootView().findViewById(R.id.view1);
            iconViews[1] = (ImageView) getRootView().findViewById(R.id.view2);
            iconViews[2] = (ImageView) getRootView().findViewById(R.id.view3);
            iconViews[3] = (ImageView) getRootView().findViewById(R.id.view4);

        }
    }
}
