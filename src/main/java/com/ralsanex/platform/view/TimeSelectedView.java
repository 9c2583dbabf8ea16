/*
 * Bottom popup with two wheels for picking a start and an end entry from two lists, which it keeps
 * so that the first index stays below the second. The constructor inflates the time layout.
 * setConditons stores the lists and start indices and binds adapters, change listeners and scroll
 * listeners. Change events record each wheel's index. When a wheel stops scrolling,
 * onScrollingFinished moves one or both wheels to restore index1 < index2. Confirm reports both
 * indices and dismisses.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.listener.OnWheelScrollListener;
import com.ralsanex.platform.R;

import java.util.ArrayList;

/**
 * 两个独立数据源的WheelView，用于时间的选择
 */
public class TimeSelectedView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener, OnWheelScrollListener {
	public interface TimeSelectedCallBack {
		void callBack(int index1, int index2);
	}

	/*** 上下文 */
	private Context mContext = null;
	private WheelView mLevel1Wheel;
	private WheelView mLevel2Wheel;
	/*** 根视图 */
	View contentView;
	/*** 回调函数 */
	TimeSelectedCallBack callBack;
	/*** 父选项的适配器 */
	WheelTextArrayAdapter parentAdapter1;
	/*** 子项适配器 */
	WheelTextArrayAdapter parentAdapter2;
	/*** 索引 */
	int index1;
	/*** 索引 */
	int index2;
	/*** 数据源1 */
	ArrayList<String> values1 = null;
	/*** 数据源2 */
	ArrayList<String> values2 = null;

	public TimeSelectedView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	/**
	 * 初始化操作
	 * 
	 * @param context
	 */
	void init(Context context) {
		contentView = View.inflate(context,
				R.layout.assessment_activity_two_level_time, null);
		setContentView(contentView);
		setClippingEnabled(false);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 初始化父项视图
	 */
	void initParentView() {
		mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
		mLevel1Wheel.addChangingListener(this);

		parentAdapter1 = new WheelTextArrayAdapter(mContext, values1,
				-1);
		mLevel1Wheel.setViewAdapter(parentAdapter1);
		mLevel1Wheel.setCurrentItem(index1);

		mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
		mLevel2Wheel.addChangingListener(this);
		parentAdapter2 = new WheelTextArrayAdapter(mContext, values2,
				-1);
		mLevel2Wheel.setViewAdapter(parentAdapter2);
		mLevel2Wheel.setCurrentItem(index2);

		// Scroll listeners drive the ordering rule in onScrollingFinished; the change listeners
		// above only record indices.
		mLevel1Wheel.addScrollingListener(this);
		mLevel2Wheel.addScrollingListener(this);
		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel.equals(mLevel1Wheel)) {
			// onScrollingFinished compares these recorded indices, so it relies on this running
			// before a scroll finishes.
			index1 = newValue;
		} else {
			index2 = newValue;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confim:
			if (callBack != null) {
				// Sends the indices last recorded, which the ordering rule normally keeps with
				// index1 below index2.
				callBack.callBack(index1, index2);
			}
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置PopupWindows的回调函数
	 * 
	 * @param callBack
	 */
	public void setCallBack(TimeSelectedCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 初始化操作
	 * 
	 * @param values1
	 *            数据源
	 * @param index1
	 *            索引
	 * @param values2
	 *            数据源
	 * @param index2
	 *            索引
	 */
	public void setConditons(ArrayList<String> values1, int index1,
			ArrayList<String> values2, int index2) {
		this.values1 = values1;
		this.index1 = index1;
		this.values2 = values2;
		this.index2 = index2;
		initParentView();
	}

	/**
	 * 显示PopupWindows
	 * 
	 * @param parent
	 *            父视图
	 */
	public void show(View parent) {
		// No guard: setConditons must have run so the wheels have adapters and lists.
		showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	/**
	 * Not needed here, but required by the scroll listener interface.
	 */
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// 保证第一列的索引始终小于第二列
		if (wheel.equals(mLevel1Wheel)) {
			// With two 24-item lists, the first wheel stopping at 23 leaves no later entry. It
			// moves back to 22 and the second goes to 23. values1 needs at least two items for
			// this to land on a valid entry.
			if (index1 == values1.size() - 1) {
				mLevel1Wheel.setCurrentItem(values1.size() - 2);
				mLevel2Wheel.setCurrentItem(values2.size() - 1);
			} else if (index1 >= index2) {
				mLevel2Wheel.setCurrentItem(index1 + 1);
			}

		} else if (wheel.equals(mLevel2Wheel)) {
			// The second wheel stopping at 0 leaves no earlier entry, so the wheels are set to 0
			// and 1.
			if (index2 == 0) {
				mLevel1Wheel.setCurrentItem(0);
				mLevel2Wheel.setCurrentItem(1);
			} else if (index1 >= index2) {
				// For example, index2 3 with index1 5 moves the first wheel to 2. The conditional
				// keeps the target at 0 or above.
				mLevel1Wheel.setCurrentItem(index2 - 1 >= 0 ? index2 - 1 : 0);
			}
		}
	}

}
