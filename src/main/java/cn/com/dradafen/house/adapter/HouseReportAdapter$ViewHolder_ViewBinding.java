/*
 * Fills the tvReason and ivSelect fields of a HouseReportAdapter.ViewHolder by looking up their
 * ids in the source view, and sets them back to null on unbind, which may run once per binding.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class HouseReportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HouseReportAdapter.ViewHolder target;

    public HouseReportAdapter$ViewHolder_ViewBinding(HouseReportAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is not of the named type.
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        HouseReportAdapter.ViewHolder target = this.target;
        // A second unbind call reaches this throw, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReason = null;
        target.ivSelect = null;
    }
}
