/*
 * Fills the loading footer holder's ProgressBar and TextView from the row view by id, throwing if
 * either is missing, and clears both in unbind. unbind drops its own reference first, so a
 * repeated call finds null and throws instead of clearing twice.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseCircleInfoAdapter$LoadingVh_ViewBinding implements Unbinder {
  private HouseCircleInfoAdapter.LoadingVh target;

  public HouseCircleInfoAdapter$LoadingVh_ViewBinding(HouseCircleInfoAdapter.LoadingVh target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseCircleInfoAdapter.LoadingVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.text = null;
  }
}
