/*
 * A ViewPager subclass that, when built with only a Context, inflates the dymanic_news layout into
 * a detached view and hands it out through getViewPager; touch dispatch is passed on unchanged.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralsanex.platform.R;

public class DymanicNewsViewPager extends ViewPager {
	private Context context ;
	/**
	 * Set only by initView, which only the one-argument constructor calls, so getViewPager returns
	 * null after the XML constructor.
	 */
	private View view ; 
	
	public DymanicNewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DymanicNewsViewPager(Context context) {
		super(context);
		this.context = context ;
		initView() ;
	}

	private void initView() {
		view = View.inflate(context, R.layout.dymanic_news, null) ;
		
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public View getViewPager(){
		return view ;
		
	}
	
}
