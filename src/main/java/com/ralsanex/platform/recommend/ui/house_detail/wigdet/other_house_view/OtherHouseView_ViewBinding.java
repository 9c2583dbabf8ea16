/*
 * Binds OtherHouseView's title, list and divider from its layout. Clicks on the title and the
 * divider are routed to onViewClicked through debouncing listeners. The two clickable views are
 * kept in their own fields so unbind can remove their listeners after clearing the target's
 * fields. A second unbind call throws.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralratra.chat.R;

public class OtherHouseView_ViewBinding implements Unbinder {
  private OtherHouseView target;

  private View viewTextNew;

  private View viewDivider;

  public OtherHouseView_ViewBinding(final OtherHouseView target, View source) {
    this.target = target;

    View view;
    // The title is first found as a plain View so the listener can be attached, then cast. A wrong
    // view class therefore fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.other_house_view_text_new, "field 'otherHouseViewTextNew' and method 'onViewClicked'");
    target.otherHouseViewTextNew = Utils.castView(view, R.id.other_house_view_text_new, "field 'otherHouseViewTextNew'", TextView.class);
    viewTextNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.otherHouseViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.other_house_view_recyclerView, "field 'otherHouseViewRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.other_house_view_divider, "field 'otherHouseViewDivider' and method 'onViewClicked'");
    target.otherHouseViewDivider = view;
    viewDivider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherHouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherHouseViewTextNew = null;
    target.otherHouseViewRecyclerView = null;
    target.otherHouseViewDivider = null;

    // Removing the listeners stops these views from calling back into a target that has been
    // unbound.
    viewTextNew.setOnClickListener(null);
    viewTextNew = null;
    viewDivider.setOnClickListener(null);
    viewDivider = null;
  }
}
