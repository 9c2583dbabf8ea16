/*
 * Binds the recycler view and refresh layout of HouseIntelligenceActivity from the root view, and
 * fails at once if either id is missing or has the wrong type. unbind nulls both fields.
 */
package com.ralsanex.platform.housecircle.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseIntelligenceActivity_ViewBinding implements Unbinder {
    private HouseIntelligenceActivity target;

    public HouseIntelligenceActivity_ViewBinding(HouseIntelligenceActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HouseIntelligenceActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
