/*
 * Connects MyCommActivity's annotated fields to views found in the given source view. It also
 * routes clicks on the back icon and the right-hand text to the activity's onClick. Each lookup
 * throws an exception that names the field when the id is missing or the view has the wrong type.
 * unbind nulls every field, removes both click listeners, and can run only once.
 */
package com.ralsanex.platform.mine.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;

public class MyCommActivity_ViewBinding implements Unbinder {
  private MyCommActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these two views.
   */
  private View backImgView;
  private View rightTextView;

  public MyCommActivity_ViewBinding(final MyCommActivity target, View source) {
    this.target = target;

    View view;
    target.iconRight = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", ImageView.class);
    target.Right = Utils.findRequiredViewAsType(source, R.id._right, "field 'Right'", FrameLayout.class);
    target.myCommTab = Utils.findRequiredViewAsType(source, R.id.my_comm_tab, "field 'myCommTab'", TitleTabIndicatorLayout.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", RelativeLayout.class);
    target.myCommVp = Utils.findRequiredViewAsType(source, R.id.my_comm_vp, "field 'myCommVp'", ViewPager.class);
    // A single lookup serves both the field and the click handler, so the lookup and the cast are
    // split and the view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // A debouncing listener ignores repeated clicks that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconRight = null;
    target.Right = null;
    target.myCommTab = null;
    target.titleContent = null;
    target.myCommVp = null;
    target.backImg = null;
    target.rightText = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
