/*
 * Wires the five view fields of the video adapter's row holder to the matching views in the row
 * layout, and clears them again. The constructor looks up each view by id under the given source
 * view, checks its type and stores it on the holder. unbind nulls every field and drops the holder
 * reference, so a holder can be unbound only once.
 */
package cn.com.dradafen.community.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityVideoAdapter.ViewHolder target;

  public CommunityVideoAdapter$ViewHolder_ViewBinding(CommunityVideoAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can later reach the same fields it filled here.
    this.target = target;

    // The quoted field text is used only in the error Butter Knife raises when the id is missing
    // from the layout or the view has another type.
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVoteVolume = Utils.findRequiredViewAsType(source, R.id.tv_vote_volume, "field 'tvVoteVolume'", TextView.class);
    target.tvViewingVolume = Utils.findRequiredViewAsType(source, R.id.tv_viewing_volume, "field 'tvViewingVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityVideoAdapter.ViewHolder target = this.target;
    // A second call finds the reference already null and throws, so the bindings are cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoCover = null;
    target.tvName = null;
    target.tvVideoTitle = null;
    target.tvVoteVolume = null;
    target.tvViewingVolume = null;
  }
}
