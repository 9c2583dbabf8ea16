/*
 * Builds a menu entry's view and icon from a context; its integer type is set separately.
 */
package com.ralsanex.imkit.ui.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface MenuItemFactory {

  View createView(Context context);

  Drawable createIcon(Context context);

  void setType(int type);
  
}
