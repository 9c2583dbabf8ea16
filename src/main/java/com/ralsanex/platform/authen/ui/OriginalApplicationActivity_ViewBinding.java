/*
 * ButterKnife binding for OriginalApplicationActivity. The constructor finds the apply button, the
 * LoadLayout and the content container by id and assigns them to the activity. unbind clears the
 * three fields and the target, and can run only once.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class OriginalApplicationActivity_ViewBinding implements Unbinder {
  private OriginalApplicationActivity target;

  public OriginalApplicationActivity_ViewBinding(OriginalApplicationActivity target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail, naming the quoted field.
    target.mBtnWantApplication = Utils.findRequiredViewAsType(source, R.id.btn_want_application, "field 'mBtnWantApplication'", Button.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLlContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OriginalApplicationActivity target = this.target;
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnWantApplication = null;
    target.mLoadLayout = null;
    target.mLlContentView = null;
  }
}
