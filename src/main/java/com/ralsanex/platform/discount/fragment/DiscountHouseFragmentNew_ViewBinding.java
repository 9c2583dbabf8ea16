/*
 * Fills DiscountHouseFragmentNew's three @BindView fields from the inflated root view, and clears
 * them on unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or the view has
 * a different type, so the layout must contain all three ids.
 */
package com.ralsanex.platform.discount.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountHouseFragmentNew_ViewBinding implements Unbinder {
    private DiscountHouseFragmentNew target;

    public DiscountHouseFragmentNew_ViewBinding(DiscountHouseFragmentNew target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        DiscountHouseFragmentNew target = this.target;
        // A second unbind call fails here, because the first call nulls `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected after the fragment's view is
        // destroyed.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.load_layout = null;
    }
}
