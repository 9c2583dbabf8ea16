/*
 * Bottom popup with one wheel column over a string list, reporting the condition key and chosen
 * index on confirm. setConditionBean stores the key, values and start index, then inflates and
 * wires the layout, so it must come before show. Only the first wheel's changes update index, and
 * the layout's second wheel is hidden. Confirm calls the callback and dismisses; cancel only
 * dismisses.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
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
 * 单级别的PopupWindows
 */
public class SingleSelectedView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener {
	/*** 上下文 */
	private Context mContext = null;
	/*** 条件名字 */
	String key = null;

	public interface SingleSelectedCallBack {
		/**
		 * PopupWindows选择确定之后的回调函数
		 * 
		 * @param key
		 *            条件类别
		 * @param index
		 *            选项索引
		 */
		void onCallBack(String key, int index);
	}

	private boolean hasChildrenConidton = false;
	private WheelView mLevel1Wheel;
	private WheelView mLevel2Wheel;
	/*** 根视图 */
	View contentView;
	/*** 回调函数 */
	SingleSelectedCallBack callBack;
	/*** 父选项的适配器 */
	WheelTextArrayAdapter parentAdapter;
	/*** 搜索条件 */
	ArrayList<String> values = null;
	/*** 父选项当前索引 */
	int index;

	public SingleSelectedView(Context context) {
		super(context);
		mContext = context;
	}

	public SingleSelectedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * 初始化操作
	 * 
	 * @param context
	 */
	void init(Context context) {
		// Each setConditionBean call inflates a new layout, replacing the previous wheel and
		// listeners.
		contentView = View.inflate(context,
				R.layout.assessment_activity_two_level_dict, null);
		setContentView(contentView);
		setClippingEnabled(false);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		initParentView();
	}
	

	/**
	 * 初始化父项视图
	 */
	void initParentView() {
		mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
		mLevel1Wheel.addChangingListener(this);

		parentAdapter = new WheelTextArrayAdapter(mContext,
				values, -1);
		mLevel1Wheel.setViewAdapter(parentAdapter);
		mLevel1Wheel.setCurrentItem(index);

		mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
		// The shared layout has two wheels, so the second is hidden to leave a single column.
		mLevel2Wheel.setVisibility(View.GONE);
		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel.equals(mLevel1Wheel)) {
			// Changes from any other wheel are ignored.
			index = newValue;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confim:
			if (callBack != null) {
				// Sends the index last reported by the wheel, or the start index if it never
				// moved.
				callBack.onCallBack(key, index);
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
	public void setCallBack(SingleSelectedCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 设置搜索条件并进行初始化
	 * 
	 * @param key
	 *            条件的名字
	 * @param values
	 *            选项数据
	 * @param index
	 *            当前索引
	 */
	public void setConditionBean(String key, ArrayList<String> values,int index) {
			this.key = key;
			this.values = values;
			this.index = index;
			// Inflation happens here, so the popup has no content until this runs.
			init(mContext);
	}

	/**
	 * 显示PopupWindows
	 * 
	 * @param parent
	 *            父视图
	 */
	public void show(View parent) {
			// No guard: called before setConditionBean, the popup has no content view.
			showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

}
