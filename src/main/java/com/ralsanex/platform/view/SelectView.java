/*
 * A popup anchored at the bottom that reuses the three-wheel time layout but hides the second and
 * third wheels and the surrounding labels and panels, leaving one wheel. A setConditons overload
 * must run before show, because it stores the list and starting position and wires the visible
 * wheel. onChanged tracks the wheel's position and passes it to SelectedCallBack on confirm.
 * Cancel and taps on the background view only dismiss the popup.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralsanex.platform.R;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.WheelView;

import java.util.ArrayList;

public class SelectView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener {
	private Context mContext = null;
	private View viewBg;
	private WheelView mLevel1Wheel, mLevel2Wheel, mLevel3Wheel;
	/**
	 * Only parentAdapter1 is ever assigned.
	 */
	WheelTextArrayAdapter parentAdapter1, parentAdapter2, parentAdapter3;
	View contentView;
	
	public SelectView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	void init(Context mContext) {
		contentView = View.inflate(mContext,
				R.layout.pop_search_select_time, null);
		setContentView(contentView);
		setClippingEnabled(false);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
	}
	SelectedCallBack callBack;
	public void setCallBack(SelectedCallBack callBack) {
		this.callBack = callBack;
	}
	/**
	 * The hidden wheels still get this as their change listener, and onChanged has a branch for
	 * each. The visible wheel uses its own item layout and text view.
	 */
	void initParentView() {
		viewBg = contentView.findViewById(R.id.pop_search_select_view_bg);
		viewBg.setOnClickListener(this);
		mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
		mLevel1Wheel.addChangingListener(this);
		mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
		mLevel2Wheel.addChangingListener(this);
		// GONE takes the wheel out of the layout, so the remaining wheel gets its space.
		mLevel2Wheel.setVisibility(View.GONE);
		mLevel3Wheel = (WheelView) contentView.findViewById(R.id.level_3);
		mLevel3Wheel.addChangingListener(this);
		mLevel3Wheel.setVisibility(View.GONE);
		contentView.findViewById(R.id.pop_search_select_time_tv_house).setVisibility(View.GONE);
		contentView.findViewById(R.id.pop_search_select_time_tv_minute).setVisibility(View.GONE);
		contentView.findViewById(R.id.pop_search_select_time_ll_level_right).setVisibility(View.GONE);
		contentView.findViewById(R.id.pop_search_select_time_ll_level_top).setVisibility(View.GONE);
		parentAdapter1 = new WheelTextArrayAdapter(mContext, values1, -1);
		parentAdapter1.setItemResource(R.layout.view_wheel_item);
		parentAdapter1.setItemTextResource(R.id.view_wheel_tv);
		mLevel1Wheel.setViewAdapter(parentAdapter1);
		// index1 must be a valid position in values1. Both were set just before by setConditons.
		mLevel1Wheel.setCurrentItem(index1);
		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}
	
	ArrayList<String> values1 = null, values2 = null, values3 = null;
	/**
	 * Seeded by setConditons and updated by onChanged. Only index1 reaches the callback.
	 */
	int index1, index2, index3; 
	
	/**
	 * Single-list form: sets the wheel's list and starting position, then builds the view. Call it
	 * before show.
	 */
	public void setConditons (ArrayList<String> values1, int index1) {
		this.values1 = values1;
		this.index1 = index1;
		initParentView();
	}
	
	
	/**
	 * Three-list form with the same shape as SearchSelectedTimeView's. The visible wheel shows
	 * values1 at index1.
	 */
	public void setConditons (ArrayList<String> values1, int index1, 
			ArrayList<String> values2, int index2, 
			ArrayList<String> values3, int index3 ) {
		this.values1 = values1;
		this.index1 = index1;
		this.values2 = values2;
		this.index2 = index2;
		this.values3 = values3;
		this.index3 = index3;
		initParentView();
	}
	

	public void show(View parentView) {
		showAtLocation(parentView, Gravity.BOTTOM| Gravity.LEFT, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confim:
			if(callBack != null) {
				// Reports only the visible wheel's position, which the caller looks up in the list
				// it passed.
				callBack.callBack(index1);
			}
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			break;
		case R.id.pop_search_select_view_bg:
			dismiss();
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each change updates the stored position, so confirm returns the last position scrolled
		// to.
		if (wheel.equals(mLevel1Wheel)) {
			index1 = newValue;
		} else if (wheel.equals(mLevel2Wheel)) {
			index2 = newValue;
		} else if (wheel.equals(mLevel3Wheel)) {
			index3 = newValue;
		}
	}
	
	/**
	 * Receives the position chosen on the one visible wheel.
	 */
	public interface SelectedCallBack {
		public void callBack(int index1);
	}
}
