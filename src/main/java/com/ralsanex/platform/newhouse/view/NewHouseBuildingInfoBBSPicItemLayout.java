package com.ralsanex.platform.newhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The pictures of a forum thread on the older building pages (NewHouseBuildingInfoStandand,
 * NewHouseBuildingInfoluxuryView): one view of the adapter per picture, side by side.
 */
public class NewHouseBuildingInfoBBSPicItemLayout extends LinearLayout {

	public NewHouseBuildingInfoBBSPicItemLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public NewHouseBuildingInfoBBSPicItemLayout(Context context, AttributeSet attrs) {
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
