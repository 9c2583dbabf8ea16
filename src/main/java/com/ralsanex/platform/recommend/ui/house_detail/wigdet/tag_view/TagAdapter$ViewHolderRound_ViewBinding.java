/*
 * Binds the round-background tag holder's text view from an inflated item and clears it on unbind.
 * A second unbind throws, because the target is nulled before the field.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class TagAdapter$ViewHolderRound_ViewBinding implements Unbinder {
  private TagAdapter.ViewHolderRound target;

  public TagAdapter$ViewHolderRound_ViewBinding(TagAdapter.ViewHolderRound target, View source) {
    this.target = target;

    // Fails at bind time if the item layout lacks this id or the view is not a TextView.
    target.itemTagNameRoundBg = Utils.findRequiredViewAsType(source, R.id.item_tag_name_round_bg, "field 'itemTagNameRoundBg'", TextView.class);
  }

  @Override
  public void unbind() {
    TagAdapter.ViewHolderRound target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTagNameRoundBg = null;
  }
}
