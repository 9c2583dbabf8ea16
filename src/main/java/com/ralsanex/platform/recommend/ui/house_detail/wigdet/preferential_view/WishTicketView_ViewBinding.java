/*
 * Binds WishTicketView's fields to views found by id in a source view and wires the price view's
 * click to onViewClicked through a debouncing listener. The price view is also kept in its own
 * field, so unbind can remove that listener after the target's fields are cleared. unbind works
 * only once; a second call throws IllegalStateException.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.LetterSpacingTextView;

public class WishTicketView_ViewBinding implements Unbinder {
  private WishTicketView target;

  private View eTicketMoneyView;

  public WishTicketView_ViewBinding(final WishTicketView target, View source) {
    this.target = target;

    View view;
    target.eTicketTitle = Utils.findRequiredViewAsType(source, R.id.e_ticket_title, "field 'eTicketTitle'", TextView.class);
    // Looked up once as a plain View, so the same object serves as the field value, the click
    // source and the saved reference.
    view = Utils.findRequiredView(source, R.id.e_ticket_money, "field 'eTicketMoney' and method 'onViewClicked'");
    target.eTicketMoney = Utils.castView(view, R.id.e_ticket_money, "field 'eTicketMoney'", TextView.class);
    eTicketMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.takeTicket = Utils.findRequiredViewAsType(source, R.id.take_ticket, "field 'takeTicket'", TextView.class);
    target.eTicketMore = Utils.findRequiredViewAsType(source, R.id.e_ticket_more, "field 'eTicketMore'", LetterSpacingTextView.class);
    target.eTicketOriginalMoney = Utils.findRequiredViewAsType(source, R.id.e_ticket_original_money, "field 'eTicketOriginalMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WishTicketView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eTicketTitle = null;
    target.eTicketMoney = null;
    target.takeTicket = null;
    target.eTicketMore = null;
    target.eTicketOriginalMoney = null;

    // Removing the listener drops the anonymous listener's reference to the target it captured in
    // the constructor.
    eTicketMoneyView.setOnClickListener(null);
    eTicketMoneyView = null;
  }
}
