/*
 * Shows a list of completed deals, one row per HouseBean: layout, area and direction on one line,
 * then the price, then the trade date after a fixed label.
 */
package cn.com.dradafen.community.adapter;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityDealAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    public CommunityDealAdapter(List<HouseBean> data) {
        super(R.layout.esf_item_community_deal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        // Layout "2室1厅", area "89" and direction "南" render as "2室1厅/ 89平| 南".
        helper.setText(R.id.tv_house_info, item.getRoomtypemiddle() + "/ " + item.getBuildingarea() + "平" + "| " + item.getDirection());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_deal_date, "成交时间：" + item.getTradedate());
    }
}
