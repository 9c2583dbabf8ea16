/*
 * Binds the four views of the my-works screen into the fields of MyWorksActivity through
 * ButterKnife lookups, and sets those fields back to null on unbind.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.widget.LoadLayout;

public class MyWorksActivity_ViewBinding implements Unbinder {

  private MyWorksActivity activity;

  /**
   * Each lookup throws an exception that names the field if the id is missing or the view has the
   * wrong type, so when this constructor returns, all four activity fields are set.
   */
  public MyWorksActivity_ViewBinding(MyWorksActivity activity, View view) {
    this.activity = activity;
    activity.mLoadLayout = Utils.findRequiredViewAsType(view, R.id.load_layout, "field 'mLoadLayout'",
        LoadLayout.class);
    activity.mRgMyWorksStatus = Utils
        .findRequiredViewAsType(view, R.id.rg_my_works_status, "field 'mRgMyWorksStatus'",
            RadioGroup.class);
    activity.mVpMyWorks = Utils.findRequiredViewAsType(view, R.id.vp_my_works, "field 'mVpMyWorks'",
        ViewPager.class);
    activity.mIvPublishWork = Utils
        .findRequiredViewAsType(view, R.id.iv_publish_work, "field 'mIvPublishWork'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    MyWorksActivity activity = this.activity;
    // The first unbind drops the activity reference, so a second call reaches this check and
    // throws instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mLoadLayout = null;
    activity.mRgMyWorksStatus = null;
    activity.mVpMyWorks = null;
    activity.mIvPublishWork = null;
  }
}
