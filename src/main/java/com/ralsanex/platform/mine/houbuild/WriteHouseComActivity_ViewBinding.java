/*
 * Binds the edit box and loading layout of WriteHouseComActivity to its fields by view id and
 * clears them again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.ralsanex.platform.mine.houbuild;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class WriteHouseComActivity_ViewBinding implements Unbinder {
  private WriteHouseComActivity target;

  public WriteHouseComActivity_ViewBinding(WriteHouseComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteHouseComActivity_ViewBinding(WriteHouseComActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is absent or of
    // another type.
    target.writeHouseCommitEd = Utils.findRequiredViewAsType(source, R.id.write_house_commit_ed, "field 'writeHouseCommitEd'", EditText.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    WriteHouseComActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeHouseCommitEd = null;
    target.loadLayout = null;
  }
}
