/*
 * Binds the system-message row holder's three TextViews from its root view, and unbind clears them
 * again. The constructor fails through Utils.findRequiredViewAsType when a view is missing or has
 * the wrong type, naming the field in the message.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class SystemMessageActivity$SystemMessageAdapter$SysViewHolder_ViewBinding implements Unbinder {
  private SystemMessageActivity.SystemMessageAdapter.SysViewHolder target;

  public SystemMessageActivity$SystemMessageAdapter$SysViewHolder_ViewBinding(SystemMessageActivity.SystemMessageAdapter.SysViewHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_headline, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity.SystemMessageAdapter.SysViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
