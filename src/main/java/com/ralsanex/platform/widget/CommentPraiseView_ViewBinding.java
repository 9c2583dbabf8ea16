/*
 * Connects a CommentPraiseView to the views inside a given source view in the ButterKnife manner.
 * The constructor looks up four clickable text views and one plain text view, stores them in the
 * target's fields, and sends each click to the target's onViewClicked. unbind reverses all of
 * this. The clickable views are also kept in fields here, so unbind can still remove their
 * listeners after the target's fields are cleared, and unbind may run only once.
 */
package com.ralsanex.platform.widget;

import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommentPraiseView_ViewBinding implements Unbinder {
  private CommentPraiseView target;

  private View view2131300116;

  private View view2131300700;

  private View view2131296916;

  private View view2131300067;

  public CommentPraiseView_ViewBinding(final CommentPraiseView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the source layout must contain every bound
    // id; the description string only feeds that error message.
    view = Utils.findRequiredView(source, 2131300116, "field 'propertyName' and method 'onViewClicked'");
    target.propertyName = Utils.castView(view, 2131300116, "field 'propertyName'", TextView.class);
    view2131300116 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so rapid taps reach
    // onViewClicked once; all four views share that one handler, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // time gets no click listener, so no field here keeps its view and unbind only nulls the
    // target's field.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, 2131300700, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, 2131300700, "field 'share'", TextView.class);
    view2131300700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296916, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, 2131296916, "field 'comment'", TextView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131300067, "field 'praise' and method 'onViewClicked'");
    target.praise = Utils.castView(view, 2131300067, "field 'praise'", TextView.class);
    view2131300067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentPraiseView target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyName = null;
    target.time = null;
    target.share = null;
    target.comment = null;
    target.praise = null;

    view2131300116.setOnClickListener(null);
    view2131300116 = null;
    view2131300700.setOnClickListener(null);
    view2131300700 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131300067.setOnClickListener(null);
    view2131300067 = null;
  }
}
