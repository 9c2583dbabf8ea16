/*
 * Two callbacks taking untyped Objects: refresh completion and adding an item view.
 */
package com.ralsanex.platform.custominterface;

public interface OnRefreshListViewListener {
	public void onRefreshComplete(Object object);

	public void addItemView(Object object);
}
