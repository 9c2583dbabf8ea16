package com.ralsanex.platform.mine.view.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views to a WheelView; indices run from 0 to getItemsCount() - 1.
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Gets a view item
	 * @param index the item index
	 * @param cachedView the old view item which can be used for convertView，可能为 null。
	 * @param parent the parent view
	 * @return the wheel item view
	 */
	View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Gets an empty item view
	 * @param cachedView the old view item which can be used for convertView，可能为 null。
	 * @param parent the parent view
	 * @return the empty item view
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
