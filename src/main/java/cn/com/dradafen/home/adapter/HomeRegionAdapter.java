/*
 * Builds a community summary row: photo, name, average price per square metre, district and block
 * with an optional build year, a sale/rent count line and an agent count line. The counts arrive
 * as strings and are compared to "0", which decides which wording the sale/rent line uses or
 * whether it is hidden.
 */
package cn.com.dradafen.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.CommunityBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeRegionAdapter extends BaseQuickAdapter<CommunityBean,BaseViewHolder>{

    public HomeRegionAdapter( List<CommunityBean> data) {
        super(R.layout.esf_item_home_region_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPicurl(), (ImageView)helper.getView(R.id.community_item_iv_home));
        helper.setText(R.id.community_title_tv_home, item.getCommunityname());
        // The average price is concatenated as-is with a per-square-metre suffix.
        helper.setText(R.id.community_price_tv_home, item.getAvgprice()+"元/平");
        if("0".equals(item.getDeliverdate())){ //如果没有交房时间不显示建造年代
            helper.setText(R.id.community_detail_tv_home, item.getDistrict()+item.getBlock());
        }
        else {
            // A delivery date like "2008年" has its 年 stripped and re-added, giving "|2008年建造".
            // Empty or "暂无" dates add nothing.
            helper.setText(R.id.community_detail_tv_home, item.getDistrict() + item.getBlock()
                    +(!TextUtils.isEmpty(item.getDeliverdate())&&!"暂无".equals(item.getDeliverdate())?"|"+item.getDeliverdate().replace("年","")+"年建造":""));
        }

        // The view is made visible first so a recycled row hidden by the final branch reappears.
        helper.setGone(R.id.community_sell_rent_tv_home, true);
        // Examples: sale "0" and rent "5" gives 出租5; sale "3" and rent "0" gives 在售3; sale "3" and
        // rent "5" gives 在售3 / 出租5.
        if("0".equals(item.getSalecount())&&!"0".equals(item.getRentcount())){
            helper.setText(R.id.community_sell_rent_tv_home, "出租"+item.getRentcount());
        }
        else if(!"0".equals(item.getSalecount())&&"0".equals(item.getRentcount())){
            helper.setText(R.id.community_sell_rent_tv_home, "在售"+item.getSalecount());
        }
        else if(!"0".equals(item.getSalecount())&&!"0".equals(item.getRentcount())){
            helper.setText(R.id.community_sell_rent_tv_home, "在售"+item.getSalecount()+" / 出租"+item.getRentcount());
        }
        else {
            // Both counts "0" hides the line entirely.
            helper.setGone(R.id.community_sell_rent_tv_home, false);
        }
        helper.setText(R.id.community_agent_tv_home, item.getAgentcount()+"位置业专家为您服务");
    }
}
