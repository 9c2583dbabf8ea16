/*
 * A popup anchored at the bottom with three linked wheels. When confirm is clicked it reports
 * their positions together through DoubleSelectedCallBack. The constructor only inflates the
 * layout and sets window options. The six-argument setConditons must run before show, because it
 * stores the starting lists and positions and wires the wheels. Moving the first wheel switches
 * the lower two wheels between the lists from that call (first position 0) and the lists from the
 * three-argument setConditons (any other position). Moving the second wheel can narrow the third
 * wheel to one "00" item.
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

public class SearchSelectedTimeView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener {
	
	private Context mContext = null;
	private View viewBg;
	private WheelView mLevel1Wheel, mLevel2Wheel, mLevel3Wheel;
	/**
	 * One-item list holding "00", filled in init. The third wheel shows it when the second wheel
	 * sits on its last item.
	 */
	private ArrayList<String> end = new ArrayList<String>();
	/**
	 * The show lists come from the six-argument setConditons. The values lists come from the
	 * three-argument one and replace show2 and show3 once the first wheel leaves position 0.
	 */
	private ArrayList<String> show1, show2, show3, values1, values2, values3;
	WheelTextArrayAdapter parentAdapter1, parentAdapter2, parentAdapter3;
	View contentView;
	
	public SearchSelectedTimeView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	/**
	 * Runs once from the constructor. No wheel or listener is set here, so the wheel fields stay
	 * null until the six-argument setConditons runs.
	 */
	void init(Context mContext) {
		end.add("00");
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
	
	DoubleSelectedCallBack callBack;
	
	public void setCallBack(DoubleSelectedCallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Finds the three wheels, registers this as their change listener, and gives each wheel its
	 * show list at the stored position.
	 */
	void initParentView() {
		viewBg = contentView.findViewById(R.id.pop_search_select_view_bg);
		viewBg.setOnClickListener(this);
		mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
		mLevel1Wheel.addChangingListener(this);
		mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
		mLevel2Wheel.addChangingListener(this);
		mLevel3Wheel = (WheelView) contentView.findViewById(R.id.level_3);
		mLevel3Wheel.addChangingListener(this);
		parentAdapter1 = new WheelTextArrayAdapter(mContext, show1, -1);
		mLevel1Wheel.setViewAdapter(parentAdapter1);
		mLevel1Wheel.setCurrentItem(index1);
		parentAdapter2 = new WheelTextArrayAdapter(mContext, show2, -1);
		mLevel2Wheel.setViewAdapter(parentAdapter2);
		mLevel2Wheel.setCurrentItem(index2);
		parentAdapter3 = new WheelTextArrayAdapter(mContext, show3, -1);
		mLevel3Wheel.setViewAdapter(parentAdapter3);
		mLevel3Wheel.setCurrentItem(index3);
		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}
	
	/**
	 * Stores the alternative lists that onChanged uses when the first wheel is not at position 0.
	 * It does not touch the wheels.
	 */
	public void setConditons (ArrayList<String> values1, ArrayList<String> values2, ArrayList<String> values3) {
		this.values1 = values1;
		this.values2 = values2;
		this.values3 = values3;
		
	}
	/**
	 * Seeded by the six-argument setConditons and updated by onChanged. The callback receives them
	 * on confirm.
	 */
	int index1, index2, index3; 
	
	/**
	 * Call this before show: it sets the starting lists and positions, then builds the wheels
	 * through initParentView.
	 */
	public void setConditons (ArrayList<String> values1, int index1, 
			ArrayList<String> values2, int index2, 
			ArrayList<String> values3, int index3 ) {
		this.show1 = values1;
		this.index1 = index1;
		this.show2 = values2;
		this.index2 = index2;
		this.show3 = values3;
		this.index3 = index3;
		initParentView();
	}
	

	public void show(View parentView) {
		// The popup has MATCH_PARENT width and zero offsets, so it spans the bottom edge of the
		// parent's window.
		showAtLocation(parentView, Gravity.BOTTOM| Gravity.LEFT, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confim:
			if(callBack != null) {
				// Only positions are passed. The caller maps them back to the lists it supplied.
				callBack.callBack(index1, index2, index3);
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
		if (wheel.equals(mLevel1Wheel)) {
			index1 = newValue;
			// Position 0 restores the starting show lists and any other position uses the values
			// lists. Both lower wheels are then put back on item 0.
			if (newValue == 0) {
				parentAdapter2 = new WheelTextArrayAdapter(mContext, show2, -1);
				parentAdapter3 = new WheelTextArrayAdapter(mContext, show3, -1);
			} else {
				parentAdapter2 = new WheelTextArrayAdapter(mContext, values2, -1);
				parentAdapter3 = new WheelTextArrayAdapter(mContext, values3, -1);
			}
			mLevel2Wheel.setViewAdapter(parentAdapter2);
			mLevel2Wheel.setCurrentItem(0);
			mLevel3Wheel.setViewAdapter(parentAdapter3);
			mLevel3Wheel.setCurrentItem(0);
		} else if (wheel.equals(mLevel2Wheel)) {
			index2 = newValue;
			// With index1 == 0 and a 24-item show2, position 0 gives show3, position 23 gives the
			// single "00", and any other position gives values3. With index1 != 0, the last
			// position of values2 gives "00".
			if (newValue == 0 && index1 == 0) {
				parentAdapter3 = new WheelTextArrayAdapter(mContext, show3, -1);
			} else if (newValue == show2.size() - 1 && index1 == 0){
				parentAdapter3 = new WheelTextArrayAdapter(mContext, end, -1);
			} else if(newValue == values2.size() - 1 && index1 != 0){
				parentAdapter3 = new WheelTextArrayAdapter(mContext, end, -1);
			} else {
				parentAdapter3 = new WheelTextArrayAdapter(mContext, values3,-1);
			}
			mLevel3Wheel.setViewAdapter(parentAdapter3);
			mLevel3Wheel.setCurrentItem(0);
		} else if (wheel.equals(mLevel3Wheel)) {
			// Only the stored position changes, because no other wheel depends on the third.
			index3 = newValue;
		}
	}
	
	/**
	 * Receives the three wheel positions when confirm is clicked.
	 */
	public interface DoubleSelectedCallBack {
		public void callBack(int index1, int index2, int index3);
	}

}
