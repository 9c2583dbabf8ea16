/*
 * ButterKnife binding for LejuLabel. The constructor finds the required RecyclerView in the source
 * view and stores it in the target, and unbind clears that field once and throws on a second call.
 */
package com.ralsanex.platform.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class LejuLabel_ViewBinding implements Unbinder {
   private LejuLabel target;

   public LejuLabel_ViewBinding(LejuLabel target, View source) {
      this.target = target;

      // Throws if the id is missing or the view found is not a RecyclerView.
      target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      LejuLabel target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recyclerLabel = null;
   }
}
