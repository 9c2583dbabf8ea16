/*
 * Fills the big-text holder's single TextView from its row view when the holder is built, and
 * nulls it on unbind; a missing or non-TextView item_info_big_tv fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseInfoAdapter$ViewHolderBig_ViewBinding implements Unbinder {
    private HouseInfoAdapter.ViewHolderBig target;

    public HouseInfoAdapter$ViewHolderBig_ViewBinding(HouseInfoAdapter.ViewHolderBig target, View source) {
        this.target = target;

        target.itemInfoBigTv = Utils.findRequiredViewAsType(source, R.id.item_info_big_tv, "field 'itemInfoBigTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseInfoAdapter.ViewHolderBig target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemInfoBigTv = null;
    }
}
