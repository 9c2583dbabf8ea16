/*
 * Binds the fragment's annotated view fields to views in the inflated layout and wires the author
 * button to the fragment's onClick, then undoes all of it in unbind. The constructor fills the
 * fields from source. unbind may run only once; it nulls the fields and detaches the click
 * listener.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardPullRefreshFragment_ViewBinding implements Unbinder {
  private CardPullRefreshFragment target;

  private View authorBottonView;

  public CardPullRefreshFragment_ViewBinding(final CardPullRefreshFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout, so
    // binding stops at the first absent view.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.llCleanAll = Utils.findRequiredViewAsType(source, R.id.ll_cleanAll, "field 'llCleanAll'", LinearLayout.class);
    target.cardLv = Utils.findRequiredViewAsType(source, R.id.card_lv, "field 'cardLv'", ListView.class);
    target.cardSmart = Utils.findRequiredViewAsType(source, R.id.card_smart, "field 'cardSmart'", SmartRefreshLayout
        .class);
    view = Utils.findRequiredView(source, R.id.author_botton, "field 'authorBotton' and method 'onClick'");
    target.authorBotton = Utils.castView(view, R.id.author_botton, "field 'authorBotton'", Button.class);
    authorBottonView = view;
    // The debouncing listener drops clicks that come too soon after one another before forwarding
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.exclusiveCoupan = Utils.findRequiredViewAsType(source, R.id.exclusive_coupan, "field 'exclusiveCoupan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardPullRefreshFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.llCleanAll = null;
    target.cardLv = null;
    target.cardSmart = null;
    target.authorBotton = null;
    target.exclusiveCoupan = null;

    authorBottonView.setOnClickListener(null);
    authorBottonView = null;
  }
}
