/*
 * Binds PersonageFansActivity's list and refresh layout by id, failing at bind time if either id
 * is absent, and clears both on unbind.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonageFansActivity_ViewBinding implements Unbinder {
  private PersonageFansActivity target;

  public PersonageFansActivity_ViewBinding(PersonageFansActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.personPageSmart = Utils.findRequiredViewAsType(source, R.id.person_page_smart, "field 'personPageSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PersonageFansActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.personPageSmart = null;
  }
}
