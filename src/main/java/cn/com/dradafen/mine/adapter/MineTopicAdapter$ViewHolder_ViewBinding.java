/*
 * Binds a MineTopicAdapter.ViewHolder's fields to the views of one inflated comment row and clears
 * them on unbind. Each id is looked up under the source view; most are cast to their declared
 * widget type, while comment_include stays a plain View. unbind nulls the stored holder first, so
 * the second of two unbind calls throws.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MineTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineTopicAdapter.ViewHolder target;

  public MineTopicAdapter$ViewHolder_ViewBinding(MineTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails immediately if the row has no mine_topic_img or it is not a RoundedImageView, instead
    // of failing later when the adapter uses the field.
    target.mine_topic_img = Utils.findRequiredViewAsType(source, R.id.mine_topic_img, "field 'mine_topic_img'", RoundedImageView.class);
    target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
    target.tv_topic_time = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'tv_topic_time'", TextView.class);
    target.tv_topic_reply = Utils.findRequiredViewAsType(source, R.id.tv_topic_reply, "field 'tv_topic_reply'", TextView.class);
    target.tv_mine_one_reply = Utils.findRequiredViewAsType(source, R.id.tv_mine_one_reply, "field 'tv_mine_one_reply'", TextView.class);
    // comment_include is the topic card container; only visibility and a click listener are used
    // on it, so no cast is needed.
    target.comment_include = Utils.findRequiredView(source, R.id.comment_include, "field 'comment_include'");
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MineTopicAdapter.ViewHolder target = this.target;
    // Reaching this with a null target means unbind already ran once for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_topic_img = null;
    target.tv_topic_name = null;
    target.tv_topic_time = null;
    target.tv_topic_reply = null;
    target.tv_mine_one_reply = null;
    target.comment_include = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_empty_content = null;
  }
}
