/*
 * Binds the five views of a circle row into the fields of CircleAdapter.ViewHolder and clears them
 * on unbind. Construction fails if any id is missing from source or has another view type. unbind
 * works once: target is nulled first, so a repeat call throws IllegalStateException.
 */
package cn.com.dradafen.circle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CircleAdapter$ViewHolder_ViewBinding implements Unbinder {        private CircleAdapter.ViewHolder target;        public CircleAdapter$ViewHolder_ViewBinding(CircleAdapter.ViewHolder target, View source) {
        this.target = target;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundedImageView.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    }        @Override
    public void unbind() {
        CircleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the holder's fields drops its references to the row's views after unbinding.
        this.target = null;                target.img = null;
        target.tv_community_name = null;
        target.tv_info = null;
        target.tv_number = null;
        target.linear = null;
    }
}
