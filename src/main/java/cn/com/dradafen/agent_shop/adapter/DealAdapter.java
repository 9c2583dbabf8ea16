/*
 * Fills each row of a deal list from a HouseBean. Each row has a title line of community, room
 * count and area, a type line built from optional parts, the signing date, the price with its
 * unit, and the unit price. The data list given to the constructor is handed straight to the
 * BaseQuickAdapter base, which calls convert for each row.
 */
package cn.com.dradafen.agent_shop.adapter;

import android.text.TextUtils;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    public DealAdapter(List<HouseBean> data) {
        super(R.layout.esf_item_deal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        helper.setText(R.id.tv_house_name, item.getCommunityname() + "   " +
                item.getModel_room() + "居室   " + item.getBuildingarea() + "平米");

        // Each optional attribute adds itself plus a " 丨 " separator only when non-empty, so a
        // missing value leaves no doubled separator. For example, type "住宅", empty direction,
        // fitment "精装", floor 5 and total 18 give "住宅 丨 精装 丨 5|18".
        String propertyType = TextUtils.isEmpty(item.getPropertytype()) ? "" : item.getPropertytype() + " 丨 ";
        String direction = TextUtils.isEmpty(item.getDirection()) ? "" : item.getDirection() + " 丨 ";
        String fitment = TextUtils.isEmpty(item.getFitment()) ? "" : item.getFitment() + " 丨 ";
        // Floor and total floor are always appended, joined by a bare "|", even when every
        // optional part before them is empty.
        helper.setText(R.id.tv_house_type, propertyType + direction + fitment + item.getFloor() + "|" + item.getTotal_floor());

        helper.setText(R.id.tv_deal_date, "签约于" + item.getTradedate());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_price_unit, item.getPriceunit());
        helper.setText(R.id.tv_unitprice, "单价" + item.getUnitprice() + "元/平");
    }
}
