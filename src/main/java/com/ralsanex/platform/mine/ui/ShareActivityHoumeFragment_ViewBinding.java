/*
 * Connects ShareActivityHoumeFragment's view fields to its layout and wires the share button. The
 * constructor looks up each id in the source view and casts it to the field's type; ButterKnife's
 * Utils throws if a required view is absent. unbind reverses all of this and can run only once per
 * binding.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class ShareActivityHoumeFragment_ViewBinding implements Unbinder {
  private ShareActivityHoumeFragment target;

  private View shareBtnView;

  public ShareActivityHoumeFragment_ViewBinding(final ShareActivityHoumeFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", TextView.class);
    // The share button is fetched as a plain View because it serves both the shareBtn field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    // Kept so that unbind can remove the listener again.
    shareBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, then calls the fragment's onClick() that
    // takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.shareLv = Utils.findRequiredViewAsType(source, R.id.share_lv, "field 'shareLv'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivityHoumeFragment target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.shareContent = null;
    target.shareBtn = null;
    target.shareLv = null;
    target.loadLayout = null;

    // Removing the listener stops later taps from reaching a fragment whose view fields are now
    // null.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
