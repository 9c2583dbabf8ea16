/*
 * Single-method callback that receives the view that was clicked.
 */
package com.ralsanex.imkit.ui.menu;

import android.view.View;

public interface ViewClickListener {
  
  void onClick(View v);
  
}
