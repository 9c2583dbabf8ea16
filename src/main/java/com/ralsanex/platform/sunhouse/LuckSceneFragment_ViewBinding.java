/*
 * Binds the single list view of LuckSceneFragment, found in its window's view tree, and later
 * clears it.
 */
package com.ralsanex.platform.sunhouse;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class LuckSceneFragment_ViewBinding implements Unbinder {
  private LuckSceneFragment target;

  public LuckSceneFragment_ViewBinding(LuckSceneFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckSceneFragment_ViewBinding(LuckSceneFragment target, View source) {
    this.target = target;

    // Throws if the luck_scene_list id is absent or its view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.luck_scene_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    LuckSceneFragment target = this.target;
    // Guards against a repeated unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
