/*
 * Caps a ScrollView's height at the screen height less the title bar and status bar. The cap is
 * computed once in each constructor and applied in onMeasure, so taller content scrolls.
 */
package com.ralsanex.mobile.pay.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralsanex.mobile.pay.util.PayUtils;

public class PayAlertContentView extends ScrollView {

	private int contentHeight;// 内容的高度

	public PayAlertContentView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContentHeight(context);
	}

	/**
	 * 设置高度
	 * 
	 * @param context
	 */
	private void setContentHeight(Context context) {
		// The Context must be an Activity, or the casts throw ClassCastException. Example: a 1920
		// px screen, a 144 px title bar and a 72 px status bar give 1704 px.
		contentHeight = PayUtils
				.getScreenHeight(((Activity) context))
				- context
						.getResources()
						.getDimensionPixelSize(
								com.ralsanex.mobile.pay.R.dimen.p_title_bar_height)
				- PayUtils.getStatusBarHeight(((Activity) context));
	}

	public PayAlertContentView(Context context) {
		super(context);
		setContentHeight(context);
	}

	public PayAlertContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentHeight(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST lets shorter content keep its own height; only taller content is held to
		// contentHeight and scrolls.
		int exactlyMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight,
				MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, exactlyMeasureSpec);
	}

}
