/*
 * Bottom popup with two wheel columns, each over its own string list, reporting both selected
 * indices on confirm. The constructor inflates the layout only. setConditons must then store the
 * lists and start indices and bind adapters and listeners before show is called. Each wheel's
 * change event writes only its own index. Confirm passes index1 and index2 to the callback and
 * dismisses; cancel only dismisses.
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
import com.ralsanex.platform.R;

import java.util.ArrayList;

/**
 * 两个独立数据源的双列PopupWindow
 */
public class DoubleSelectedView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener {

	public interface DoubleSelectedCallBack {
		void callBack(int index1, int index2);
	}

	/*** 上下文 */
	private Context mContext = null;
	private WheelView mLevel1Wheel;
	private WheelView mLevel2Wheel;
	/*** 根视图 */
	View contentView;
	/*** 回调函数 */
	DoubleSelectedCallBack callBack;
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

	public DoubleSelectedView(Context context) {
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
		// Uses the same two-column layout as the condition picker, inflated once in the
		// constructor and reused for every setConditons call.
		contentView = View.inflate(context,
				R.layout.assessment_activity_two_level_dict, null);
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
		// Runs on each setConditons call, so both adapters are rebuilt from the current lists each
		// time.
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

		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Any wheel other than the first is treated as the second.
		if (wheel.equals(mLevel1Wheel)) {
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
				// Sends the indices last reported by the wheels, or the start values given to
				// setConditons if neither moved.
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
	public void setCallBack(DoubleSelectedCallBack callBack) {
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
		// Wheels are bound here rather than in the constructor, because the lists are only known
		// now.
		initParentView();
	}

	/**
	 * 显示PopupWindows
	 * 
	 * @param parent
	 *            父视图
	 */
	public void show(View parent) {
		// No guard: if setConditons has not been called, the wheels have no adapters.
		showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

}
