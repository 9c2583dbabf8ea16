/*
 * Assigns the three views of a MineCircleAdapter.ViewHolder from a row view by id and nulls them
 * on unbind. ButterKnife.bind in the holder's constructor reaches this class by the holder's
 * binary name plus _ViewBinding.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MineCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MineCircleAdapter.ViewHolder target;

    /**
     * A missing id or a view of the wrong type throws, with the quoted field name in the message.
     */
    public MineCircleAdapter$ViewHolder_ViewBinding(MineCircleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_mine_circle = Utils.findRequiredViewAsType(source, R.id.iv_mine_circle, "field 'iv_mine_circle'", ImageView.class);
        target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
        target.tv_mine_desc = Utils.findRequiredViewAsType(source, R.id.tv_mine_desc, "field 'tv_mine_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        MineCircleAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_mine_circle = null;
        target.tv_mine_name = null;
        target.tv_mine_desc = null;
    }
}
