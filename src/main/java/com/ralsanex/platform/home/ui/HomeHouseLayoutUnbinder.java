/*
 * Fills the house section's radio group, its two radio buttons, two recycler views and a list view
 * from source through finder. Each lookup is required and type-checked. unbind clears these fields
 * and may run only once.
 */
package com.ralsanex.platform.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds HomeHouseLayout's @BindView fields (what HomeHouseLayout_ViewBinder hands out, in ButterKnife 8.0's form); unbind clears them.
 */
public class HomeHouseLayoutUnbinder<T extends HomeHouseLayout> implements Unbinder {
    /**
     * Null after unbind; the guard in unbind relies on it.
     */
    protected T target;

    public HomeHouseLayoutUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.radio_group_layout = finder.findRequiredViewAsType(source, R.id.radio_group_layout, "field 'radio_group_layout'", RadioGroup.class);
        target.radio_btn01 = finder.findRequiredViewAsType(source, R.id.radio_btn01, "field 'radio_btn01'", RadioButton.class);
        target.radio_btn02 = finder.findRequiredViewAsType(source, R.id.radio_btn02, "field 'radio_btn02'", RadioButton.class);
        // Field and id names differ here: recyclerView comes from recycler_view.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recycler_view2 = finder.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
        // Uses the framework id android.R.id.list, so the layout must declare @android:id/list for
        // this ListView.
        target.new_house_listview = finder.findRequiredViewAsType(source, android.R.id.list, "field 'new_house_listview'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.radio_group_layout = null;
        target.radio_btn01 = null;
        target.radio_btn02 = null;
        target.recyclerView = null;
        target.recycler_view2 = null;
        target.new_house_listview = null;
        this.target = null;
    }
}
