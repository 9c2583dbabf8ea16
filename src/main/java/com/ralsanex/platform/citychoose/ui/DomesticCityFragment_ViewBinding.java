/*
 * Binds the three view fields of DomesticCityFragment from a root view and clears them again. Each
 * id is looked up with findRequiredViewAsType, which fails when the view is missing or of the
 * wrong type.
 */
package com.ralsanex.platform.citychoose.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.indexlib.indexbar.IndexBar;
import com.ralsanex.platform.R;

public class DomesticCityFragment_ViewBinding implements Unbinder {
    private DomesticCityFragment target;

    public DomesticCityFragment_ViewBinding(DomesticCityFragment target, View source) {
        this.target = target;

        target.mDomesticCity = Utils.findRequiredViewAsType(source, R.id.rv_domestic_city, "field 'mDomesticCity'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", TextView.class);
    }

    @Override
    public void unbind() {
        DomesticCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above and throw.
        this.target = null;

        target.mDomesticCity = null;
        target.mIndexBar = null;
        target.mSideBar = null;
    }
}
