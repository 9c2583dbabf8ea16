/*
 * Connects the search-result row holder's name and count text views to the inflated row, and
 * unbind nulls them again. A repeat unbind throws because the target has already been cleared.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class SecondHouseSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SecondHouseSearchAdapter.ViewHolder target;

    public SecondHouseSearchAdapter$ViewHolder_ViewBinding(SecondHouseSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing or is not a TextView, and names the field in the message.
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvSaleHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_house_num, "field 'tvSaleHouseNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SecondHouseSearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHouseName = null;
        target.tvSaleHouseNum = null;
    }
}
