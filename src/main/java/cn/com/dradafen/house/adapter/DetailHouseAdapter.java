/*
 * Renders house listing cards from the esf_item_house_info layout in a BaseQuickAdapter, with the
 * trade type fixed at construction. For each item, convert wraps the row view in a
 * ButterKnife-bound ViewHolder, then sets the image, play icon, title, area line, price, unit line
 * and tag chips. The trade type picks the title prefix, the price unit text and whether the unit
 * line shows brokerage or price per square metre. Tapping a row records the click and opens that
 * house's detail page.
 */
package cn.com.dradafen.house.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DetailHouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    /**
     * 1 forces the "万" unit and 2 enables the rent-type prefix and brokerage line; any value other
     * than 2 shows the per-square-metre price, and any value other than 1 uses the item's own
     * price unit.
     */
    private final int tradetype;

    public DetailHouseAdapter(List<HouseBean> list, int tradetype) {
        super(R.layout.esf_item_house_info, list);
        this.tradetype = tradetype;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HouseBean item) {
        // A new holder is built and bound on every convert, so the child views are looked up again
        // on each bind instead of being cached.
        ViewHolder viewHolder = new ViewHolder(helper.itemView);
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPicurl(), viewHolder.ivHouseImg);
        ViewUtils.loadHousePlayIcon(item, viewHolder.ivVideo);
        String rentType = "", roomType = "";
        // With rent type R, community C and room type M, trade type 2 gives "R C M" and other
        // types give "C M"; property type 4 or 5 clears both parts, leaving just "C".
        if (tradetype == 2 && !TextUtils.isEmpty(item.getRenttype())) {
            rentType = item.getRenttype() + " ";
        }
        roomType = " " + item.getRoomtypemiddle();
        if (item.getPropertype() == 4 || item.getPropertype() == 5) {
            rentType = roomType = "";
        }
        viewHolder.tvHouseTitle.setText(rentType + item.getCommunityname() + roomType);
        viewHolder.tvHouseArea.setText(item.getDistrict() + " | " + item.getBlock() + " | " + item.getBuildingarea() + "㎡");
        viewHolder.tvHousePriceUnit.setText(tradetype == 1 ? "万" : item.getPriceunit());
        viewHolder.tvHousePrice.setText(item.getPrice());
        if (tradetype == 2) {
            // Null and empty brokerage both clear the text, so a recycled row never keeps the
            // previous item's commission.
            if (item.getBrokerage() != null) {
                if (!TextUtils.isEmpty(item.getBrokerage())) {
                    viewHolder.tvHouseUnitPrice.setText("佣金:" + item.getBrokerage());
                } else {
                    viewHolder.tvHouseUnitPrice.setText("");
                }
            } else {
                viewHolder.tvHouseUnitPrice.setText("");
            }
        } else {
            viewHolder.tvHouseUnitPrice.setText(item.getUnitprice() + "元/平");
        }
        // GONE rather than INVISIBLE, so a hidden badge takes up no space in the row.
        viewHolder.houseRecTv.setVisibility(item.getIs_rec() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.houseJxTv.setVisibility(item.isJx() ? View.VISIBLE : View.GONE);
        // Hands the item's tag names to ViewUtils.addCommonTags, which fills linearHouseTag using
        // the given border drawable and text colour.
        ViewUtils.addCommonTags(mContext, item.getTagnames(), viewHolder.linearHouseTag,
                R.drawable.esf_shape_home_tag_border_2, R.color.text_666);
        // Listener is replaced on each bind and captures this item, so the tap opens the detail
        // page of the house now shown.
        helper.itemView.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            Utils.gotoHouseDetail(mContext, item, "");
        });
    }

    /**
     * Its fields are filled by DetailHouseAdapter$ViewHolder_ViewBinding through ButterKnife.bind
     * in the constructor; an ID missing from the row layout makes the constructor throw.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_house_img)
        RoundedImageView ivHouseImg;
        @BindView(R.id.tv_recommend_type)
        TextView tvRecommendType;
        @BindView(R.id.iv_video)
        ImageView ivVideo;
        @BindView(R.id.tv_house_title)
        TextView tvHouseTitle;
        @BindView(R.id.tv_house_area)
        TextView tvHouseArea;
        @BindView(R.id.tv_house_price)
        TextView tvHousePrice;
        @BindView(R.id.tv_house_price_unit)
        TextView tvHousePriceUnit;
        @BindView(R.id.tv_house_unit_price)
        TextView tvHouseUnitPrice;
        @BindView(R.id.linear_house_tag)
        LinearLayout linearHouseTag;
        @BindView(R.id.house_rec_tv)
        TextView houseRecTv;
        @BindView(R.id.house_jx_tv)
        TextView houseJxTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
