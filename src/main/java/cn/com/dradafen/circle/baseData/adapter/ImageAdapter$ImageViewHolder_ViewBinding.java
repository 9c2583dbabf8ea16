/*
 * Fills ImageAdapter.ImageViewHolder's itemIv with the text_img_item_iv view, which must be an
 * ImageView or the lookup throws. It nulls the field on unbind, and unbinding twice throws
 * IllegalStateException.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ImageViewHolder target;

  public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.text_img_item_iv, "field 'itemIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.itemIv = null;
  }
}
