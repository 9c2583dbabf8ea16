/*
 * Binds an ETicketView's five view fields to its combined layout and forwards clicks on the money
 * view to onViewClicked. unbind clears those fields and removes the click listener it installed.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.LetterSpacingTextView;

public class ETicketView_ViewBinding implements Unbinder {
  private ETicketView target;

  /**
   * Holds the money view only so unbind can detach its listener.
   */
  private View moneyView;

  public ETicketView_ViewBinding(final ETicketView target, View source) {
    this.target = target;

    View view;
    target.eTicketTitle = Utils.findRequiredViewAsType(source, R.id.e_ticket_title, "field 'eTicketTitle'", TextView.class);
    // The failure message names both the field and the method, because this view is needed for
    // both.
    view = Utils.findRequiredView(source, R.id.e_ticket_money, "field 'eTicketMoney' and method 'onViewClicked'");
    target.eTicketMoney = Utils.castView(view, R.id.e_ticket_money, "field 'eTicketMoney'", TextView.class);
    moneyView = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.takeTicket = Utils.findRequiredViewAsType(source, R.id.take_ticket, "field 'takeTicket'", TextView.class);
    target.eTicketMore = Utils.findRequiredViewAsType(source, R.id.e_ticket_more, "field 'eTicketMore'", LetterSpacingTextView.class);
    target.eTicketOriginalMoney = Utils.findRequiredViewAsType(source, R.id.e_ticket_original_money, "field 'eTicketOriginalMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ETicketView target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eTicketTitle = null;
    target.eTicketMoney = null;
    target.takeTicket = null;
    target.eTicketMore = null;
    target.eTicketOriginalMoney = null;

    // Detaching the listener removes the money view's reference back to the target.
    moneyView.setOnClickListener(null);
    moneyView = null;
  }
}
