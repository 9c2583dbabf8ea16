/*
 * ButterKnife binding that fills the four view fields of PersonageMessagesActivity from a root
 * view and clears them again on unbind.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonageMessagesActivity_ViewBinding implements Unbinder {
  private PersonageMessagesActivity target;

  public PersonageMessagesActivity_ViewBinding(PersonageMessagesActivity target, View source) {
    this.target = target;

    // Each lookup is required, and all but back_btn are also typed, so a missing or mismatched
    // view makes ButterKnife throw while binding instead of leaving a null field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.back_btn = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    target.personMessageRefresh = Utils.findRequiredViewAsType(source, R.id.personMessageRefresh, "field 'personMessageRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonageMessagesActivity target = this.target;
    // The target reference is cleared before the fields, so calling unbind twice throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.back_btn = null;
    target.load_layout = null;
    target.personMessageRefresh = null;
  }
}
