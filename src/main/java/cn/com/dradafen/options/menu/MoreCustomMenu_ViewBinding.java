/*
 * Connects MoreCustomMenu's four view fields to views found by id in the inflated layout. unbind
 * sets them back to null, so the menu no longer holds those views.
 */
package cn.com.dradafen.options.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.google.android.material.tabs.TabLayout;

public class MoreCustomMenu_ViewBinding implements Unbinder {
  private MoreCustomMenu target;

  public MoreCustomMenu_ViewBinding(MoreCustomMenu target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the message
    // names the field.
    target.menuTab = Utils.findRequiredViewAsType(source, R.id.menu_tab, "field 'menuTab'", TabLayout.class);
    target.menuRv = Utils.findRequiredViewAsType(source, R.id.more_menu_rv, "field 'menuRv'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreCustomMenu target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuTab = null;
    target.menuRv = null;
    target.tvClear = null;
    target.tvConfirm = null;
  }
}
