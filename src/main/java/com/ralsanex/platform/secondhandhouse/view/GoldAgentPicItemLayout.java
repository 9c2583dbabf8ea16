package com.ralsanex.platform.secondhandhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The row of a gold agent's recommended-house pictures (community detail, gold agent list and shop):
 * one view of the adapter per item, side by side. A tap anywhere on the row goes to the row's own
 * click listener.
 */
public class GoldAgentPicItemLayout extends LinearLayout {

	public GoldAgentPicItemLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public GoldAgentPicItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Shows the adapter's views in place of the ones shown before. */
	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			addView(adapter.getView(i, null, this), params);
		}
	}
}
