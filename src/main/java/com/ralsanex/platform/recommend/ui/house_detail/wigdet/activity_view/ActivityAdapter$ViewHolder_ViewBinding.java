/*
 * Binds the views of one ActivityAdapter row to the fields of ActivityAdapter.ViewHolder and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name plus _ViewBinding, so the name containing $ has to match that class.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActivityAdapter.ViewHolder holder;

    public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        // Each lookup fails with an exception naming the field when the id is missing from the row
        // layout. The typed lookups also fail when the view has another type.
        holder.itemActivityAllCl = Utils.findRequiredView(source, R.id.item_activity_all_cl, "field 'itemActivityAllCl'");
        holder.itemActivityImage = Utils.findRequiredViewAsType(source, R.id.item_activity_image, "field 'itemActivityImage'", ImageView.class);
        holder.itemActivityNameTv = Utils.findRequiredViewAsType(source, R.id.item_activity_name_tv, "field 'itemActivityNameTv'", TextView.class);
        holder.itemActivityTimeText = Utils.findRequiredViewAsType(source, R.id.item_activity_time_text, "field 'itemActivityTimeText'", TextView.class);
        holder.itemActivityApply = Utils.findRequiredViewAsType(source, R.id.item_activity_apply, "field 'itemActivityApply'", TextView.class);
        holder.itemActivityApplyNum = Utils.findRequiredViewAsType(source, R.id.item_activity_apply_num, "field 'itemActivityApplyNum'", TextView.class);
        holder.itemActivityTag = Utils.findRequiredViewAsType(source, R.id.item_activity_tag, "field 'itemActivityTag'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityAdapter.ViewHolder holder = this.holder;
        // A second unbind throws, because the first call set holder to null.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding's own reference is dropped first, then each view field the constructor
            // filled.
            this.holder = null;
            holder.itemActivityAllCl = null;
            holder.itemActivityImage = null;
            holder.itemActivityNameTv = null;
            holder.itemActivityTimeText = null;
            holder.itemActivityApply = null;
            holder.itemActivityApplyNum = null;
            holder.itemActivityTag = null;
        }
    }
}
