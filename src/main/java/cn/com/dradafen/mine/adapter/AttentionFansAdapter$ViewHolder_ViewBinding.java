/*
 * Connects the four view fields of AttentionFansAdapter.ViewHolder to children of an inflated fans
 * row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates one
 * instance per holder. unbind may run only once.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AttentionFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttentionFansAdapter.ViewHolder target;

  public AttentionFansAdapter$ViewHolder_ViewBinding(AttentionFansAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fans_round_img = Utils.findRequiredViewAsType(source, R.id.fans_round_img, "field 'fans_round_img'", RoundedImageView.class);
    target.fans_mobile = Utils.findRequiredViewAsType(source, R.id.fans_mobile, "field 'fans_mobile'", TextView.class);
    target.fans_number = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fans_number'", TextView.class);
    // Like the lookups above, this throws if the layout lacks the id or it is not a TextView.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    AttentionFansAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so repeating unbind throws on the check above.
    this.target = null;

    target.fans_round_img = null;
    target.fans_mobile = null;
    target.fans_number = null;
    target.tv_no_data = null;
  }
}
