/*
 * Renders a house listing item (provider type "3") with price, an address line, a title, a
 * horizontal tag row and a picture grid. createViewHolder inflates the item layout and binds the
 * holder's views. bindView fills them from the bean's house and returns the holder's root view.
 * checkError reports a deleted listing when the house is absent and returns an empty string
 * otherwise. Binding can shorten the bean's picture list, so later readers of the same bean see
 * the trimmed list.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.BaseDataItemProvider;
import cn.com.dradafen.circle.baseData.BaseDataItemViewHolder;
import cn.com.dradafen.circle.baseData.BaseDataOption;
import cn.com.dradafen.circle.baseData.BaseDataProviderTag;
import cn.com.dradafen.circle.baseData.adapter.HouseTagAdapter;
import cn.com.dradafen.circle.baseData.adapter.ImageAdapter;
import cn.com.dradafen.circle.baseData.bean.HouseDataBean;

import java.util.ArrayList;

@BaseDataProviderTag(type = "3")
public class HouseDataProviders extends BaseDataItemProvider<HouseDataBean, HouseDataProviders.ViewHolder>{

    /**
     * Text and tag views are set only when a house is present; otherwise the recycled holder keeps
     * whatever it showed before. The picture list is cleared when there are no pictures to show.
     */
    @Override
    public View bindView(Context context, int position, HouseDataBean dataBean, ViewHolder viewHolder,
                         BaseDataOption baseDataOption) {
        if (dataBean.getHouse() != null) {
            HouseDataBean.HouseBean houseBean = dataBean.getHouse();
            // The address is district and block joined by "-", then each optional part followed by
            // a space. For example district A, block B, community C, no rent type, trade type "1"
            // with area 90 and room type R gives "A-B C 90平 R ".
            String address = houseBean.getDistrict() + "-" + houseBean.getBlock() + " ";
            if (!TextUtils.isEmpty(houseBean.getCommunityname())) {
                address += houseBean.getCommunityname() + " ";
            }
            if (!TextUtils.isEmpty(houseBean.getRenttype())) {
                address += houseBean.getRenttype() + " ";
            }
            // Building area is added, with the 平 suffix, only when the trade type is exactly "1".
            if ("1".equals(houseBean.getTradetype()) && !TextUtils.isEmpty(houseBean.getBuildingarea())) {
                address += houseBean.getBuildingarea() + "平 ";
            }
            if (!TextUtils.isEmpty(houseBean.getRoomtypemiddle())) {
                address += houseBean.getRoomtypemiddle() + " ";
            }
            viewHolder.addressTv.setText(address);
            // Price and unit are joined with no separator between them.
            viewHolder.priceTv.setText(houseBean.getPrice() + houseBean.getPriceunit());
            viewHolder.titleTv.setText(houseBean.getHousetitle());
            // A new tag adapter and a horizontal layout manager are set on every bind, replacing
            // whatever the recycled holder had.
            HouseTagAdapter houseTagAdapter = new HouseTagAdapter(context, houseBean.getTag());
            viewHolder.tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.tagRv.setAdapter(houseTagAdapter);
        }
        if (dataBean.getHouse() != null && dataBean.getHouse().getPicurl() != null && dataBean.getHouse().getPicurl().size() > 0) {
            int spanCount = 3;
            // show at most three pictures
            if (dataBean.getHouse().getPicurl().size() > 3) {
                // The first three URLs are copied into a new list and stored back on the bean, so
                // the trim lasts beyond this bind.
                dataBean.getHouse().setPicurl(new ArrayList<>(dataBean.getHouse().getPicurl().subList(0, 3)));
            }
            // One picture gets one column, two get two columns, and three keep the default of
            // three.
            if (dataBean.getHouse().getPicurl().size() == 1) {
                spanCount = 1;
            } else if (dataBean.getHouse().getPicurl().size() == 4 || dataBean.getHouse().getPicurl().size() == 2) {
                spanCount = 2;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            viewHolder.itemRv.setLayoutManager(gridLayoutManager);
            viewHolder.itemRv.setItemAnimator(new DefaultItemAnimator());
            viewHolder.itemRv.setNestedScrollingEnabled(false);
            // The adapter gets the whole bean and reads its pictures from it, so it relies on the
            // trimmed list stored above.
            ImageAdapter imageAdapter = new ImageAdapter(context, dataBean, spanCount);
            imageAdapter.setAutoWidth(false);
            viewHolder.itemRv.setAdapter(imageAdapter);

        } else {
            // Removing the adapter stops a recycled holder from showing the previous item's
            // pictures.
            viewHolder.itemRv.setAdapter(null);
        }
        return viewHolder.getView();
    }

    @Override
    public String checkError(HouseDataBean dataBean) {
        // A missing house yields the message that the listing was deleted. The empty string means
        // there is no error.
        if (dataBean.getHouse() == null) {
            return "抱歉，此房源已被删除";
        }
        return "";
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_house, null));
    }

    /**
     * ButterKnife fills these package-private fields through the generated binding class when the
     * constructor calls bind.
     */
    public static class ViewHolder extends BaseDataItemViewHolder {
        @BindView(R.id.house_item_price_tv)
        TextView priceTv;
        @BindView(R.id.house_item_address_tv)
        TextView addressTv;
        @BindView(R.id.house_item_title_tv)
        TextView titleTv;
        @BindView(R.id.house_item_rv)
        RecyclerView itemRv;
        @BindView(R.id.house_tag_rv)
        RecyclerView tagRv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
