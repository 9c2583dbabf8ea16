/*
 * Binds the key and value TextViews of a key/value row holder from its row view and nulls both on
 * unbind. Each lookup throws if its id is missing or is not a TextView. Because target is nulled
 * first, a second unbind throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseInfoAdapter$ViewHolderSmallOne_ViewBinding implements Unbinder {
    private HouseInfoAdapter.ViewHolderSmallOne target;

    public HouseInfoAdapter$ViewHolderSmallOne_ViewBinding(HouseInfoAdapter.ViewHolderSmallOne target, View source) {
        this.target = target;

        target.itemInfoSmallOneKey = Utils.findRequiredViewAsType(source, R.id.item_info_small_one_key, "field 'itemInfoSmallOneKey'", TextView.class);
        target.itemInfoSmallOneVaule = Utils.findRequiredViewAsType(source, R.id.item_info_small_one_vaule, "field 'itemInfoSmallOneVaule'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseInfoAdapter.ViewHolderSmallOne target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemInfoSmallOneKey = null;
        target.itemInfoSmallOneVaule = null;
    }
}
