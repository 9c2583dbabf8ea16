/*
 * Wraps ArrayAdapter for spinners. The two-argument constructor uses the platform's simple spinner
 * item and dropdown layouts, while the three-argument one uses the given row layout and leaves the
 * dropdown layout unset.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 封装下拉列表的adapter
 */
public class SpnnierAdapter<T> extends ArrayAdapter<T> {

	public SpnnierAdapter(Context context, int textViewResourceId, T[] objects) {
		super(context, textViewResourceId, objects);
	}

	public SpnnierAdapter(Context context, T[] objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
	}

}
