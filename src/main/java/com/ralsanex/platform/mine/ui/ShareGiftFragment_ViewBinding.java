/*
 * Fills ShareGiftFragment's four view fields from its layout and clears them again. Unlike the
 * home page binding it wires no clicks; ShareGiftFragment.setListeners sets those itself. Each
 * lookup throws if the id is missing or the view has the wrong type, and unbind works only once.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class ShareGiftFragment_ViewBinding implements Unbinder {
  private ShareGiftFragment target;

  public ShareGiftFragment_ViewBinding(ShareGiftFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.shareGift = Utils.findRequiredViewAsType(source, R.id.shareGift, "field 'shareGift'", TextView.class);
    target.myCard = Utils.findRequiredViewAsType(source, R.id.myCard, "field 'myCard'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareGiftFragment target = this.target;
    // target is set to null below, so a repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views of the destroyed
    // layout.
    target.topView = null;
    target.listView1 = null;
    target.shareGift = null;
    target.myCard = null;
  }
}
