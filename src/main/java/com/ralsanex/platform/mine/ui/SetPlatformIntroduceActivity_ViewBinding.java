/*
 * Fills SetPlatformIntroduceActivity's loading layout, intro field and counter text from the given
 * source view. A lookup throws when an id is missing or the view has the wrong type. unbind nulls
 * those three fields and throws if it is called a second time.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.widget.LoadLayout;

public class SetPlatformIntroduceActivity_ViewBinding implements Unbinder {
  private SetPlatformIntroduceActivity target;

  public SetPlatformIntroduceActivity_ViewBinding(SetPlatformIntroduceActivity target, View source) {
    this.target = target;

    // No click listeners are bound here, so unbind only has to clear fields.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.mEtPlatformIntro = Utils.findRequiredViewAsType(source, R.id.et_platform_intro, "field 'mEtPlatformIntro'", EditText.class);
    target.mTvInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'mTvInputTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPlatformIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.mEtPlatformIntro = null;
    target.mTvInputTip = null;
  }
}
