/*
 * Renders the rows of a community list: picture, name, a subtitle of location or distance plus
 * build year, sale and rent counts, and average price. The adapter starts with an empty list, and
 * convert builds each row's texts from the fields of one item.
 */
package cn.com.dradafen.community.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.views.CustomRoundAngleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 小区列表Adapter
 */
public class HouseListCommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {
    /**
     * Kept to pass to the image loader for every row.
     */
    private final Context context;

    public HouseListCommunityAdapter(Context context) {
        super(R.layout.esf_item_community, new ArrayList<>());
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, CommunityBean item) {
        // 小区图片
        CustomRoundAngleImageView headImg = holder.getView(R.id.community_item_iv);
        AsyncImageLoader.getInstance(context).displayImage(item.getPicurl(), headImg);
        holder.setText(R.id.community_title_tv, item.getCommunityname());
        // 副标题
        StringBuilder builder = new StringBuilder();
        // A distance of -1 selects the district and block instead of a distance text. Both present
        // give "D-B", district alone gives "D", and an empty district gives an empty string even
        // when a block is set.
        if (item.getDistance() == -1) {
            String district = item.getDistrict();
            String block = item.getBlock();
            String block_district = "";
            if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(block)) {
                block_district = district + "-" + block;
            } else if (!TextUtils.isEmpty(district) && TextUtils.isEmpty(block)) {
                block_district = district;
            }
            builder.append(block_district);
        } else {
            // Otherwise the server's distance text is shown if it is not empty.
            if (!TextUtils.isEmpty(item.getDistance_text()))
                builder.append(item.getDistance_text());
        }
        // Empty delivery dates and the placeholder "暂无" are left out of the subtitle.
        if (!TextUtils.isEmpty(item.getDeliverdate()) && !"暂无".equals(item.getDeliverdate())) {
            builder.append("|");
            // The first four characters are taken as the year: "2008-05" becomes "2008年建造", while
            // a value shorter than four characters is shown as it is.
            if (item.getDeliverdate().length() >= 4) {
                builder.append(item.getDeliverdate().substring(0, 4));
                builder.append("年建造");
            } else {
                builder.append(item.getDeliverdate());
            }
        }
        holder.setText(R.id.community_detail_tv, builder.toString());
        // 在售/在租数量
        String on_sale_count = "";
        // A count of exactly "0" is hidden. Sale "12" with rent "0" gives "在售12", and sale "12"
        // with rent "3" gives "在售12|在租3".
        if (!"0".equals(item.getSalecount())) {
            on_sale_count = "在售" + item.getSalecount();
        }
        String on_rent_count = "";
        if (!"0".equals(item.getRentcount())) {
            on_rent_count = "在租" + item.getRentcount();
        }
        String split = "";
        if (!TextUtils.isEmpty(on_sale_count)
                && !TextUtils.isEmpty(on_rent_count)) {
            split = "|";
        }
        String count_text = on_sale_count + split + on_rent_count;
        holder.setText(R.id.community_sell_rent_tv, count_text);
        // 均价
        String priceStr = "";
        // An empty or "0" price shows "暂无均价". Otherwise the unit is appended directly, so "35000"
        // with its unit becomes "35000" followed by that unit.
        if (TextUtils.isEmpty(item.getAvgprice()) || "0".equals(item.getAvgprice())) {
            priceStr = "暂无均价";
        } else {
            priceStr = item.getAvgprice() + item.getPriceunit();
        }
        holder.setText(R.id.community_price_tv, priceStr);
    }

}
