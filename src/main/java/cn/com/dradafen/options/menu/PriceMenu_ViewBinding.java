/*
 * Connects PriceMenu's two price fields, its confirm and cancel labels and its preset grid to
 * views found by id in the inflated layout. unbind sets those five references back to null, so the
 * menu stops holding the views.
 */
package cn.com.dradafen.options.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class PriceMenu_ViewBinding implements Unbinder {
  private PriceMenu target;

  public PriceMenu_ViewBinding(PriceMenu target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the message
    // names the field that could not be bound.
    target.priceStartEt = Utils.findRequiredViewAsType(source, R.id.price_start_et, "field 'priceStartEt'", EditText.class);
    target.priceEndEt = Utils.findRequiredViewAsType(source, R.id.price_end_et, "field 'priceEndEt'", EditText.class);
    target.priceConfirmTv = Utils.findRequiredViewAsType(source, R.id.price_confirm_tv, "field 'priceConfirmTv'", TextView.class);
    target.priceMenuRv = Utils.findRequiredViewAsType(source, R.id.price_menu_rv, "field 'priceMenuRv'", RecyclerView.class);
    target.priceCancelTv = Utils.findRequiredViewAsType(source, R.id.price_cancel_tv, "field 'priceCancelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceMenu target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceStartEt = null;
    target.priceEndEt = null;
    target.priceConfirmTv = null;
    target.priceMenuRv = null;
    target.priceCancelTv = null;
  }
}
