package com.ralsanex.platform.assessment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The assessment list's ListView. The pinned filter header is a separate view of the screen
 * (flow_layout) that the fragment shows or hides by the adapter's getPinnedHeaderState.
 */
public class PinnedHeaderListView extends ListView {

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
