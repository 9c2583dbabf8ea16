/*
 * Lazily created single instance that holds map-detail pop listeners and forwards show and dismiss
 * notifications to each registered listener, in registration order.
 */
package com.ralsanex.platform.searchhouse.util;

import java.util.ArrayList;
import java.util.List;

public class PopShowManager {

	private static PopShowManager instance;
	
	private List<MapDetailPopListener> list = new ArrayList<MapDetailPopListener>();
	
	public static PopShowManager getInstance() {
		if (instance == null) {
			instance = new PopShowManager();
		}
		return instance;
	}

	private PopShowManager() {

	}

	/**
	 * Listeners are never removed here. Adding the same listener twice makes it receive every
	 * notification twice.
	 */
	public void addListener(MapDetailPopListener listener) {
		list.add(listener);
	}

	public void notifyShow() {
		for (MapDetailPopListener listener : list) {
			listener.showPop();
		}
	}

	public void notifyDismiss() {
		for (MapDetailPopListener listener : list) {
			listener.dismissPop();
		}
	}
	
	public interface MapDetailPopListener {

		public void showPop();

		public void dismissPop();
	}

}
