/*
 * Gives the separator-row holder its line view as a plain View, with no cast, and nulls it on
 * unbind. Binding throws if the row layout lacks time_line_line, and unbinding twice throws
 * IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseInfoAdapter$ViewHolderLine_ViewBinding implements Unbinder {
    private HouseInfoAdapter.ViewHolderLine target;

    public HouseInfoAdapter$ViewHolderLine_ViewBinding(HouseInfoAdapter.ViewHolderLine target, View source) {
        this.target = target;

        target.timeLineLine = Utils.findRequiredView(source, R.id.time_line_line, "field 'timeLineLine'");
    }

    @Override
    public void unbind() {
        HouseInfoAdapter.ViewHolderLine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeLineLine = null;
    }
}
