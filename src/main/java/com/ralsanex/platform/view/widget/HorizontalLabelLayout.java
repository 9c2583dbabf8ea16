/*
 * A LinearLayout that keeps its Context and removes all of its current child views whenever it is
 * given a non-null adapter.
 */
package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ralsanex.platform.lib.util.StringUtils;

import java.util.List;

public class HorizontalLabelLayout extends LinearLayout{

	/**
	 * Saved by both constructors through setContext.
	 */
	private Context context;
	private List<String> items;
	@SuppressWarnings("unused")
	private String TAG = HorizontalLabelLayout.class.getSimpleName();

	public HorizontalLabelLayout(Context context) {
		super(context);
		setContext(context);
	}

	public HorizontalLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}
	
	private void clearChildViews() {
		if (this.getChildCount() > 0) {
			this.removeAllViews();
		}
		if (StringUtils.isNotEmpty(items)) {
		}
	}
	
	public void setAdapter(BaseAdapter adapter){
		// A null adapter leaves the existing children in place.
		if (adapter != null) {
			clearChildViews();
		}
	}

	private void setContext(Context context) {
		this.context = context;
	}
}
