/*
 * Fills the three @BindView fields of FollowHouseBuildActivity by looking up each id under the
 * source view, and nulls them again in unbind. findRequiredViewAsType fails with the quoted field
 * name when a view is missing or has another type.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowHouseBuildActivity_ViewBinding implements Unbinder {
    private FollowHouseBuildActivity target;

    public FollowHouseBuildActivity_ViewBinding(FollowHouseBuildActivity target, View source) {
        this.target = target;

        target.followHouseLv = Utils.findRequiredViewAsType(source, R.id.follow_house_lv, "field 'followHouseLv'", ListView.class);
        target.followHouseSmart = Utils.findRequiredViewAsType(source, R.id.follow_house_smart, "field 'followHouseSmart'", SmartRefreshLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        FollowHouseBuildActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followHouseLv = null;
        target.followHouseSmart = null;
        target.loadLayout = null;
    }
}
