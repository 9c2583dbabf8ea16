/*
 * Finds each view of a BaseDataViewHolder by id, stores it into the holder's matching field, and
 * clears them all again on unbind. ButterKnife.bind in the holder's constructor locates this class
 * by name and calls its constructor with the holder and its root view. Each lookup is required: a
 * missing id or a view of the wrong type throws while the holder is being created, naming the
 * field in the message, so a layout change surfaces there rather than at first use.
 */
package cn.com.dradafen.circle.baseData;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class BaseDataViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private BaseDataViewHolder target;

  /**
   * Fields are assigned in an order unrelated to their declaration; this has no effect, since each
   * lookup is independent.
   */
  public BaseDataViewHolder_ViewBinding(BaseDataViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class, so the view with this id must be a
    // RoundedImageView or a subclass of it.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.base_msg_header_iv, "field 'headerIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.base_msg_name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.base_msg_time_tv, "field 'timeTv'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.base_msg_content_lay, "field 'contentLay'", FrameLayout.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.base_msg_reply_tv, "field 'replyTv'", TextView.class);
    target.thumbTv = Utils.findRequiredViewAsType(source, R.id.base_msg_thumb_tv, "field 'thumbTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.base_msg_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.base_msg_content_tv, "field 'contentTv'", TextView.class);
    // These three use findRequiredView without a type, matching the plain View fields; any view
    // type is accepted.
    target.bottomView = Utils.findRequiredView(source, R.id.base_msg_bottom_lay, "field 'bottomView'");
    target.topLine = Utils.findRequiredView(source, R.id.base_msg_top_line_view, "field 'topLine'");
    // Writes the holder's own itemView field, not the base ViewHolder's, so it may point to an
    // inner view rather than the root.
    target.itemView = Utils.findRequiredView(source, R.id.base_msg_lay, "field 'itemView'");
    target.extendLay = Utils.findRequiredViewAsType(source, R.id.base_msg_extend_lay, "field 'extendLay'", FrameLayout.class);
    target.headerLay = Utils.findRequiredViewAsType(source, R.id.base_msg_header_lay, "field 'headerLay'", RelativeLayout.class);
    target.complaintsIv = Utils.findRequiredViewAsType(source, R.id.base_msg_complaints_iv, "field 'complaintsIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.base_msg_delete_iv, "field 'deleteIv'", ImageView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.base_msg_share_tv, "field 'shareTv'", TextView.class);
    target.reliableIv = Utils.findRequiredViewAsType(source, R.id.base_msg_reliable_iv, "field 'reliableIv'", ImageView.class);
    target.officialIv = Utils.findRequiredViewAsType(source, R.id.base_msg_official_iv, "field 'officialIv'", ImageView.class);
    target.bossIv = Utils.findRequiredViewAsType(source, R.id.base_msg_boss_iv, "field 'bossIv'", ImageView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.base_msg_follow_tv, "field 'followTv'", TextView.class);
    target.tagRv = Utils.findRequiredViewAsType(source, R.id.base_msg_tag_rv, "field 'tagRv'", RecyclerView.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.base_msg_group_tv, "field 'groupTv'", TextView.class);
    target.titleGroupTv = Utils.findRequiredViewAsType(source, R.id.base_msg_title_group_tv, "field 'titleGroupTv'", TextView.class);
    target.groupTimeTv = Utils.findRequiredViewAsType(source, R.id.base_msg_group_time_tv, "field 'groupTimeTv'", TextView.class);
    target.groupLine = Utils.findRequiredViewAsType(source, R.id.base_msg_group_line_iv, "field 'groupLine'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.base_msg_error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDataViewHolder target = this.target;
    // Calling unbind twice throws; the first call marks the binding cleared before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // From here the holder keeps no view references, and any later use of these fields throws
    // NullPointerException.
    target.headerIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentLay = null;
    target.replyTv = null;
    target.thumbTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.bottomView = null;
    target.topLine = null;
    target.itemView = null;
    target.extendLay = null;
    target.headerLay = null;
    target.complaintsIv = null;
    target.deleteIv = null;
    target.shareTv = null;
    target.reliableIv = null;
    target.officialIv = null;
    target.bossIv = null;
    target.followTv = null;
    target.tagRv = null;
    target.groupTv = null;
    target.titleGroupTv = null;
    target.groupTimeTv = null;
    target.groupLine = null;
    target.errorTv = null;
  }
}
