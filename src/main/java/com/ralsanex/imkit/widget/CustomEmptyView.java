/*
 * Empty-state layout that inflates im_empty_view into itself and keeps references to its icon,
 * message and button views. Every constructor calls setView, so these fields are set before
 * setMessage runs. setMessage shows the message and returns this for chaining.
 */
package com.ralsanex.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.imkit.R;

public class CustomEmptyView extends LinearLayout {
  private TextView textView;
  private ImageView iconView;
  private TextView buttonView;

  /**
   * Factory for use from code, equivalent to the one-argument constructor.
   */
  public static CustomEmptyView create(final Context context) {
    return new CustomEmptyView(context);
  }

  public CustomEmptyView(Context context) {
    super(context);
    setView(context);
  }

  public CustomEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setView(context);
  }

  public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setView(context);
  }

  private void setView(final Context context) {
    // With this view as root, the layout's children attach directly to it, and the returned view
    // is this view.
    View view = inflate(context, R.layout.im_empty_view, this);
    iconView = (ImageView) view.findViewById(R.id.empty_view_iv);
    textView = (TextView) view.findViewById(R.id.empty_view_tv);
    buttonView = (TextView) view.findViewById(R.id.empty_view_btn_tv);
  }

  public CustomEmptyView setMessage(String emptyString) {
    // Made visible here regardless of the visibility the layout gives it.
    textView.setVisibility(VISIBLE);
    textView.setText(emptyString);
    return this;
  }

}
