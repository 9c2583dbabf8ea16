/*
 * Binds MainActivity's tabLayoutNew to the bottom tab container on construction, and Butter Knife
 * throws if that view is missing or of another type. unbind nulls the field, and a second unbind
 * throws IllegalStateException.
 */
package com.ralsanex.platform;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.ralsanex.platform.bottomtablayout.BottomTabLayoutNew;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabLayoutNew = Utils.findRequiredViewAsType(source, R.id.bottom_tab_container, "field 'tabLayoutNew'", BottomTabLayoutNew.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutNew = null;
  }
}
