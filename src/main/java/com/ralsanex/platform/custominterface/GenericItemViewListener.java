/*
 * Contract for item views that bind an Entry and return their View.
 */
package com.ralsanex.platform.custominterface;

import android.view.View;

import com.ralsanex.platform.info.Entry;

public interface GenericItemViewListener {

	public void setData(Entry object);

	public View fetchView();

}
