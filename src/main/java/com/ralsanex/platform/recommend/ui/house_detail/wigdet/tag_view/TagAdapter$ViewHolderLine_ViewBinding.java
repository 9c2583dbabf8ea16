/*
 * Binds the line-style tag holder's BorderTextView from an inflated item view and clears it again
 * on unbind. A second unbind throws, because the target reference is nulled first.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.BorderTextView;

public class TagAdapter$ViewHolderLine_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolderLine target;

  public TagAdapter$ViewHolderLine_ViewBinding(TagAdapter.ViewHolderLine target, View source) {
    this.target = target;

    // Throws at bind time if the item layout has no view with this id or the view is not a
    // BorderTextView, so the layout and field type must change together.
    target.itemTagName = Utils.findRequiredViewAsType(source, R.id.item_tag_name, "field 'itemTagName'", BorderTextView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.ViewHolderLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTagName = null;
  }
}
