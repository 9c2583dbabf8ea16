/*
 * Connects the text-and-image holder's single picture grid to the RecyclerView found by id, and
 * clears it on unbind. The lookup throws if the id is absent or is not a RecyclerView.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class TextImageDataProviders$ViewHolder_ViewBinding implements Unbinder {
  private TextImageDataProviders.ViewHolder target;

  public TextImageDataProviders$ViewHolder_ViewBinding(TextImageDataProviders.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRv = Utils.findRequiredViewAsType(source, R.id.text_img_item_rv, "field 'itemRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextImageDataProviders.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRv = null;
  }
}
