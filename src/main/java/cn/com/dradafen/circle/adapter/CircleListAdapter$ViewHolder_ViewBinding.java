/*
 * Binds the six views of a circle list row into the fields of CircleListAdapter.ViewHolder and
 * releases them on unbind. Each lookup requires the id to exist in source with the listed type, or
 * construction fails. A second unbind throws IllegalStateException because target is nulled first.
 */
package cn.com.dradafen.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class CircleListAdapter$ViewHolder_ViewBinding implements Unbinder {        private CircleListAdapter.ViewHolder target;        public CircleListAdapter$ViewHolder_ViewBinding(CircleListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.iv_circle_img = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'iv_circle_img'", ImageView.class);
        target.tv_circle_title = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tv_circle_title'", TextView.class);
        target.tv_circle_info = Utils.findRequiredViewAsType(source, R.id.tv_circle_info, "field 'tv_circle_info'", TextView.class);
        // This container's children are the avatar image views that CircleListAdapter fills and
        // hides.
        target.rl_round_image = Utils.findRequiredViewAsType(source, R.id.rl_round_image, "field 'rl_round_image'", RelativeLayout.class);
        target.tv_circle_join = Utils.findRequiredViewAsType(source, R.id.tv_circle_join, "field 'tv_circle_join'", TextView.class);
        target.tv_number_circle = Utils.findRequiredViewAsType(source, R.id.tv_number_circle, "field 'tv_number_circle'", TextView.class);
    }        @Override
    public void unbind() {
        CircleListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the holder's fields drops its view references; the holder cannot be rebound
        // through this object.
        this.target = null;                target.iv_circle_img = null;
        target.tv_circle_title = null;
        target.tv_circle_info = null;
        target.rl_round_image = null;
        target.tv_circle_join = null;
        target.tv_number_circle = null;
    }
}
