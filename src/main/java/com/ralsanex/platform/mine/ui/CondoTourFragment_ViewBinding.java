/*
 * Binds CondoTourFragment's load layout and list view from the inflated view when constructed, and
 * sets them back to null in unbind. target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class CondoTourFragment_ViewBinding implements Unbinder {
    private CondoTourFragment target;

    public CondoTourFragment_ViewBinding(CondoTourFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or has the wrong view type; the quoted string names the
        // field in that error.
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
        target.carListview = Utils.findRequiredViewAsType(source, R.id.car_listview, "field 'carListview'", ListView.class);
    }

    @Override
    public void unbind() {
        CondoTourFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;
        target.carListview = null;
    }
}
