/*
 * Binds four views of PicPreviewActivity by id into its annotated fields and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the root to search.
 * ButterKnife's findRequiredViewAsType throws, naming the field, if a view is missing or has the
 * wrong type.
 */
package cn.com.dradafen.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.CircleProgressView;

public class PicPreviewActivity_ViewBinding implements Unbinder {
  private PicPreviewActivity target;

  public PicPreviewActivity_ViewBinding(PicPreviewActivity target) {
    // The search root is the whole window, so the content must already be added before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PicPreviewActivity_ViewBinding(PicPreviewActivity target, View source) {
    this.target = target;

    target.picPager = Utils.findRequiredViewAsType(source, R.id.pic_preview_pager, "field 'picPager'", ViewPager.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.picBack = Utils.findRequiredViewAsType(source, R.id.pic_preview_back, "field 'picBack'", ImageView.class);
    target.circleProBar = Utils.findRequiredViewAsType(source, R.id.circleProBar, "field 'circleProBar'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    PicPreviewActivity target = this.target;
    // Target is cleared after the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picPager = null;
    target.numTv = null;
    target.picBack = null;
    target.circleProBar = null;
  }
}
