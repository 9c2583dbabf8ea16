package com.ralsanex.platform.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The headline pager inside a row of the news-dynamics list (id vpager of subject_item_content),
 * which dymanicnews.NewsViewPager hands the touches over it to.
 */
public class DymanicNewsMainViewPager extends ViewPager {

	public DymanicNewsMainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
