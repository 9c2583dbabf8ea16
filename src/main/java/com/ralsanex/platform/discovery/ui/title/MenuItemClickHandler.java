/*
 * Handles a tap in TitleView's right-menu popup. It reads the popup and listener from TitleView's
 * fields at tap time, so a listener set after this handler was built still gets the entry.
 */
package com.ralsanex.platform.discovery.ui.title;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.message.title.RightMenuBean;

/** An entry of TitleView's right menu: the menu closes and the listener is told its type. */
class MenuItemClickHandler implements AdapterView.OnItemClickListener {

    private final TitleView titleView;

    MenuItemClickHandler(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed first, so the menu closes even when the entry is not a
        // RightMenuBean or no listener is set.
        if (titleView.popupWindow != null) {
            titleView.popupWindow.dismiss();
        }
        Object item = parent.getItemAtPosition(position);
        if (item instanceof RightMenuBean && titleView.menuItemClickListener != null) {
            titleView.menuItemClickListener.onRightMenuSelected(((RightMenuBean) item).getType());
        }
    }
}
