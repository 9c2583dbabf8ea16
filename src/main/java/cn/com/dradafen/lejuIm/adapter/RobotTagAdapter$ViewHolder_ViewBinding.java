/*
 * Links a RobotTagAdapter.ViewHolder to its row view. The constructor finds the TextView with id
 * item_robot_tag_tv under source and stores it in tagTv, failing when it is absent or of another
 * type. unbind clears tagTv and the held target, and throws IllegalStateException on a second
 * call.
 */
package cn.com.dradafen.lejuIm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class RobotTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RobotTagAdapter.ViewHolder target;

  public RobotTagAdapter$ViewHolder_ViewBinding(RobotTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_robot_tag_tv, "field 'tagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RobotTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
  }
}
