/*
 * Fills the five view fields of HouseIntelligenceActivity2 from the given root view and clears
 * them again on unbind. Each lookup throws when the layout lacks the id or the view has a
 * different type, so a missing view fails at bind time rather than later.
 */
package com.ralsanex.platform.housecircle.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class HouseIntelligenceActivity2_ViewBinding implements Unbinder {
    private HouseIntelligenceActivity2 target;

    public HouseIntelligenceActivity2_ViewBinding(HouseIntelligenceActivity2 target, View source) {
        this.target = target;

        // Each field is written directly, so the activity's fields must not be private.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refreshIcon, "field 'refreshIcon'", ImageView.class);
        target.refreshHint = Utils.findRequiredViewAsType(source, R.id.refreshHint, "field 'refreshHint'", TextView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        HouseIntelligenceActivity2 target = this.target;
        // A second call throws because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.recyclerView = null;
        target.refreshIcon = null;
        target.refreshHint = null;
        target.loadLayout = null;
    }
}
