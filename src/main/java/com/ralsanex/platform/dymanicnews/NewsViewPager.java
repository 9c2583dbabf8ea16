/*
 * Decides whether a touch goes to a horizontal pager nested in a list row of the current page, or
 * to this outer pager. When the current page is the list parent, it checks each visible row's
 * inner pager bounds against the touch point.
 */
package com.ralsanex.platform.dymanicnews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralsanex.platform.R;

public class NewsViewPager extends ViewPager {

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isHandled = false;
		// The adapter must be DymanicNewsActivity.MyPagerAdapter and the current page must be
		// non-null, or the cast or getId fails.
		View view =((DymanicNewsActivity.MyPagerAdapter)getAdapter()).getCurPage();
		if(view.getId() == R.id.dymanic_listView_parent){
			ListView listVeiw = (ListView)view.findViewById(R.id.dymanic_listView);
			if(listVeiw!=null&&listVeiw.getChildCount()>0){
				for(int i=0;i<listVeiw.getChildCount();i++){
					View childView = listVeiw.getChildAt(i);
					int left,top;
					if(childView!=null){
						View viewpager = childView.findViewById(R.id.vpager);
						if (viewpager!=null) {
							// Row offset plus pager offset gives the inner pager's box. For
							// example, a row top of 300, a pager top of 20 and a height of 200
							// accept y between 320 and 520.
							left = childView.getLeft() + viewpager.getLeft();
							top = childView.getTop() + viewpager.getTop();
							if (left < ev.getX()&& left + viewpager.getWidth() > ev.getX()&& top < ev.getY()&& top + viewpager.getHeight() > ev.getY()){
								// The whole current page, not only the inner pager, receives the
								// event.
								if (view != null&& view.dispatchTouchEvent(ev)) {
									isHandled = true;
								}
							}
						}
					}
				}
			}
		}
		// 如果viewPager接受到ev的话，就让viewPager不拦截下面用于向下传递(反之，就让viewPager建议下面用于拦截)
		this.requestDisallowInterceptTouchEvent(isHandled);
		// A handled touch skips the outer pager's own dispatch, so it does not swipe.
		return isHandled || super.dispatchTouchEvent(ev);
	}

}
