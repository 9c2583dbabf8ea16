/*
 * Connects each view field of a comment row holder to its view in the inflated row, and clears
 * those fields again on unbind. The constructor looks up nine views by id, each one required and
 * cast to the field's type. unbind drops the holder reference before nulling the fields, so a
 * second call is caught.
 */
package cn.com.dradafen.circle.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class TopicCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicCommentAdapter.ViewHolder target;

  /**
   * Runs once per holder, given the row's root view; every lookup below searches inside that root.
   */
  public TopicCommentAdapter$ViewHolder_ViewBinding(TopicCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the row layout or the view has another type, so layout and field types must stay in step.
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.comment_name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.comment_date_tv, "field 'dateTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.comment_content_tv, "field 'contentTv'", TextView.class);
    target.thumbTv = Utils.findRequiredViewAsType(source, R.id.comment_thumb_tv, "field 'thumbTv'", TextView.class);
    target.childLay = Utils.findRequiredViewAsType(source, R.id.comment_child_lay, "field 'childLay'", RelativeLayout.class);
    target.childRv = Utils.findRequiredViewAsType(source, R.id.comment_child_rv, "field 'childRv'", RecyclerView.class);
    target.childMoreTv = Utils.findRequiredViewAsType(source, R.id.comment_more_child_tv, "field 'childMoreTv'", TextView.class);
    target.goDetailTv = Utils.findRequiredViewAsType(source, R.id.comment_go_detail_tv, "field 'goDetailTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicCommentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; a repeated call throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above, and the binding no
    // longer holds on to the holder.
    this.target = null;

    target.commentIv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.contentTv = null;
    target.thumbTv = null;
    target.childLay = null;
    target.childRv = null;
    target.childMoreTv = null;
    target.goDetailTv = null;
  }
}
