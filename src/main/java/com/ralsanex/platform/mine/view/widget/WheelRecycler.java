package com.ralsanex.platform.mine.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.common.view.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stuff for wheel
 */
public class WheelRecycler {
	// Cached items
	private List<View> cachedItems;
	
	// Cached empty items
	private List<View> emptyItems;
	
	// Wheel view
	private WheelView wheelView;
	
	/**
	 * Constructor
	 * @param wheel the wheel view
	 */
	public WheelRecycler(WheelView wheel) {
		this.wheelView = wheel;
	}
	
	/**
	 * Recycles items from specified layout.
	 * There are saved only items not required by specified filter.
	 * @param layout the layout containing items to be cached
	 * @param firstItem the number of first item in layout
	 * @param filter the filter for checking if view is required in the wheel
	 * @return the new value of first item number
	 */
	public int recycleOutOfRange(LinearLayout layout, int firstItem, WheelItemFilter filter) {
		// index tracks the item number of the child at position i; it advances even when that
		// child is removed.
		int index = firstItem;
		for (int i = 0; i < layout.getChildCount();) {
			// Removing a child shifts later ones down, so i only advances when the view is kept.
			if (!filter.contains(index)) {
				recycleView(layout.getChildAt(i), index);
				layout.removeViewAt(i);
				// Only removals at the front move the first visible item number; removals past a
				// kept view leave it unchanged.
				if (i == 0) { // first item
					firstItem++;
				}
			} else {
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}
	
	/**
	 * Gets cached view
	 * @return the cached view
	 */
	public View getCachedView() {
		// Returns null when nothing is cached, so callers must create a new view.
		return pollFirstView(cachedItems);
	}
	
	/**
	 * Gets cached empty view
	 * @return the cached empty view
	 */
	public View getEmptyView() {
		return pollFirstView(emptyItems);
	}
	
	/**
	 * Clears all views
	 */
	public void clearAll() {
		if (cachedItems != null) {
			cachedItems.clear();
		}
		if (emptyItems != null) {
			emptyItems.clear();
		}
	}
	
	/**
	 * Adds view to specified cache. Creates a cache list if it is null.
	 * @param view the view to be cached
	 * @param pool the cache list
	 * @return the cache list
	 */
	private List<View> addToPool(View view, List<View> pool) {
		if (pool == null) {
			pool = new LinkedList<View>();
		}
		pool.add(view);
		return pool;
	}
	
	/**
	 * Caches the view as an item view or an empty view
	 * @param view the view to be cached
	 * @param itemNumber the item number of the view
	 */
	private void recycleView(View view, int itemNumber) {
		// A count of 0 on a cyclic wheel would make the loop below never end and the modulo divide
		// by zero.
		int count = wheelView.getViewAdapter().getItemsCount();
		
		// Out-of-range positions are treated as empty only on non-cyclic wheels; cyclic wheels
		// wrap them onto real items.
		if ((itemNumber < 0 || itemNumber >= count) && !wheelView.isCyclic()) {
			// empty
			emptyItems = addToPool(view, emptyItems);
		} else {
			// item view
			while (itemNumber < 0) {
				// Wraps negative item numbers into range, e.g. -2 with count 5 becomes 3.
				itemNumber += count;
			}
			
			int index = itemNumber % count;
			cachedItems = addToPool(view, cachedItems);
		}
	}
	
	/**
	 * Gets first view from specified cache 
	 * @param pool the cache list
	 * @return the first view if cache is not empty, otherwise null
	 */
	private View pollFirstView(List<View> pool) {
		if (pool != null && pool.size() > 0) {
			View view = pool.get(0);
			pool.remove(0);
			return view;
		}
		return null;
	}
}
