/*
 * Binding code that finds the holder's two ImageViews in the item view and stores them in its
 * fields, then clears them again on unbind.
 */
package com.ralsanex.platform.recommend.ui.house_banner_new.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class ChildViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildViewAdapter.ViewHolder target;

  public ChildViewAdapter$ViewHolder_ViewBinding(ChildViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the field in the message.
    target.innerChildImage = Utils.findRequiredViewAsType(source, R.id.inner_child_image, "field 'innerChildImage'", ImageView.class);
    target.innerTypeImage = Utils.findRequiredViewAsType(source, R.id.inner_child_type_icon, "field 'innerTypeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChildViewAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.innerChildImage = null;
    target.innerTypeImage = null;
  }
}
