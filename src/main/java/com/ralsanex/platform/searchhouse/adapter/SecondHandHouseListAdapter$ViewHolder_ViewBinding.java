/*
 * Connects the second-hand house row holder's ten fields to views in the inflated row, and
 * disconnects them again. The constructor looks up each view by id and casts nine of them to their
 * declared types, leaving the divider as a plain View. unbind nulls all ten fields, and a repeat
 * call throws IllegalStateException because the target has already been cleared.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.widget.SingleLineFlowLayout;

public class SecondHandHouseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SecondHandHouseListAdapter.ViewHolder target;

    public SecondHandHouseListAdapter$ViewHolder_ViewBinding(SecondHandHouseListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup throws if the id is missing or the view has another type, and the field
        // name in the message identifies the failing view.
        target.ivHousePicture = Utils.findRequiredViewAsType(source, R.id.iv_house_picture, "field 'ivHousePicture'", ImageView.class);
        target.ivUrgentSaleHouse = Utils.findRequiredViewAsType(source, R.id.iv_urgent_sale_house, "field 'ivUrgentSaleHouse'", ImageView.class);
        target.ivNewListingHouse = Utils.findRequiredViewAsType(source, R.id.iv_new_listing_house, "field 'ivNewListingHouse'", ImageView.class);
        target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        // Cast to the custom single-line flow layout declared on the holder field.
        target.flSalePoint = Utils.findRequiredViewAsType(source, R.id.fl_sale_point, "field 'flSalePoint'", SingleLineFlowLayout.class);
        target.tvHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_price, "field 'tvHousePrice'", TextView.class);
        // Kept as a plain View because the adapter only toggles its visibility.
        target.footerDivider = Utils.findRequiredView(source, R.id.footer_divider, "field 'footerDivider'");
    }

    @Override
    public void unbind() {
        SecondHandHouseListAdapter.ViewHolder target = this.target;
        // Clearing the target first makes any later unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHousePicture = null;
        target.ivUrgentSaleHouse = null;
        target.ivNewListingHouse = null;
        target.tvHouseTitle = null;
        target.ivPhone = null;
        target.tvHouseArea = null;
        target.tvDistrict = null;
        target.flSalePoint = null;
        target.tvHousePrice = null;
        target.footerDivider = null;
    }
}
