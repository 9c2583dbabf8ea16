/*
 * Connects the tab indicator and the view pager of MyQuestionActivity by resource id, failing if
 * either is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.ralsanex.platform.question.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target, View source) {
    this.target = target;

    target.queIndicator = Utils.findRequiredViewAsType(source, R.id.que_indicator, "field 'queIndicator'", MagicIndicator.class);
    target.queVp = Utils.findRequiredViewAsType(source, R.id.que_vp, "field 'queVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A non-null target marks live bindings, and the member is cleared before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queIndicator = null;
    target.queVp = null;
  }
}
