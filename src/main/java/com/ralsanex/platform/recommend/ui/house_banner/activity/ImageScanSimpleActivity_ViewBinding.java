/*
 * Binds big_img_vp from the given root view into the activity's bigImgVp field. It throws right
 * away if that view is missing or is not a MyViewPager. unbind clears the field again, and a
 * second unbind call throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.view.MyViewPager;

public class ImageScanSimpleActivity_ViewBinding implements Unbinder {
  private ImageScanSimpleActivity target;

  public ImageScanSimpleActivity_ViewBinding(ImageScanSimpleActivity target, View source) {
    this.target = target;

    target.bigImgVp = Utils.findRequiredViewAsType(source, R.id.big_img_vp, "field 'bigImgVp'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageScanSimpleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgVp = null;
  }
}
