/*
 * Binds the four views of a QuestionImageAdapter row holder by finding each required id in the row
 * view and casting it to its expected type, and clears those fields again in unbind.
 */
package cn.com.dradafen.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class QuestionImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionImageAdapter.ViewHolder target;

  public QuestionImageAdapter$ViewHolder_ViewBinding(QuestionImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.layoutAddImg = Utils.findRequiredViewAsType(source, R.id.layout_add_img, "field 'layoutAddImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionImageAdapter.ViewHolder target = this.target;
    // The target is read and then nulled, so a second unbind call fails with this exception and
    // does not clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutImage = null;
    target.ivImage = null;
    target.ivDelete = null;
    target.layoutAddImg = null;
  }
}
