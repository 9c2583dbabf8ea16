/*
 * Looks up empty_layout and listview in the source view and assigns them to the target's fields.
 * findRequiredViewAsType throws if either id is missing or the view has another type.
 */
package com.ralsanex.platform.mine.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PersonagePagerPicTextLayout_ViewBinding implements Unbinder {
  private PersonagePagerPicTextLayout target;

  public PersonagePagerPicTextLayout_ViewBinding(PersonagePagerPicTextLayout target, View source) {
    this.target = target;

    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", PersonagePagerEmptyWorksLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    PersonagePagerPicTextLayout target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.listview = null;
  }
}
