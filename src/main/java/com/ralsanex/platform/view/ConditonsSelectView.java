/*
 * Bottom popup with one or two wheel columns for choosing a search condition, reporting the choice
 * through a callback. setConditionBean must come before show. It stores the key and bean and
 * decides from mapArea whether a second column is needed. It then inflates and wires the layout
 * through init and initParentView. When the first wheel moves, the second wheel gets the child
 * list stored under the matching entry of keys. Confirm passes the key and both indices to the
 * callback and dismisses; cancel only dismisses.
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
import com.ralsanex.platform.bean.SearchConditionBean;

/**
 * 搜索条件的双级别选择PopupWindows，目前默认单级别的只能选择第一列
 */
public class ConditonsSelectView extends PopupWindow implements
		OnWheelChangedListener, View.OnClickListener {
	/*** 上下文 */
	private Context mContext = null;
	/*** 条件名字 */
	String key = null;

	public interface SelectViewCallBack {
		/**
		 * PopupWindows选择确定之后的回调函数
		 * 
		 * @param key
		 *            条件类别
		 * @param parentIndex
		 *            父选项索引
		 * @param ChildrenIndex
		 *            子选项 索引
		 */
		void onCallBack(String key, int parentIndex, int ChildrenIndex);
	}

	/**
	 * True only when mapArea is non-empty; it decides the second wheel's visibility and whether
	 * child lists are swapped in.
	 */
	private boolean hasChildrenConidton = false;
	private WheelView mLevel1Wheel;
	private WheelView mLevel2Wheel;
	/*** 根视图 */
	View contentView;
	/*** 回调函数 */
	SelectViewCallBack callBack;
	/*** 父选项的适配器 */
	WheelTextArrayAdapter parentAdapter;
	/*** 子项适配器 */
	WheelTextArrayAdapter childRenAdapter;
	/*** 搜索条件 */
	SearchConditionBean conditionBean = null;
	/*** 父选项当前索引 */
	int parentIndex;
	/*** 子项当前索引 */
	int childIndex;

	public ConditonsSelectView(Context context) {
		super(context);
		mContext = context;
	}

	public ConditonsSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * 初始化操作
	 * 
	 * @param context
	 */
	void init(Context context) {
		// Each setConditionBean call inflates a fresh layout, replacing the previous wheels,
		// adapters and listeners.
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
	 * 初始化子项视图
	 */
	void initChildView() {
		// keys and values are read with the same index, so they must be parallel lists. For
		// example, a bean index of 2 looks up keys.get(2) and then that key in mapArea.
		String parenKey = conditionBean.keys.get(conditionBean.index);
		SearchConditionBean childrenBean = conditionBean.mapArea.get(parenKey);
		if (childrenBean != null && childrenBean.values.size() > 0) {
			childRenAdapter = new WheelTextArrayAdapter(mContext,
					childrenBean.values, -1);
			mLevel2Wheel.setViewAdapter(childRenAdapter);
			mLevel2Wheel.setCurrentItem(childrenBean.index);
			// This overrides the 0 set in setConditionBean, so the child column starts at the
			// child bean's stored index.
			childIndex = childrenBean.index;
		} else {
			// With no child list the second column is empty and childIndex keeps its earlier
			// value.
			childRenAdapter = null;
			mLevel2Wheel.setViewAdapter(childRenAdapter);
		}

	}

	/**
	 * 初始化父项视图
	 */
	void initParentView() {
		mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
		mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
		mLevel1Wheel.addChangingListener(this);

		parentAdapter = new WheelTextArrayAdapter(mContext,
				conditionBean.values, -1);
		mLevel1Wheel.setViewAdapter(parentAdapter);
		mLevel1Wheel.setCurrentItem(conditionBean.index);

		mLevel2Wheel.addChangingListener(this);
		if (hasChildrenConidton) {
			mLevel2Wheel.setVisibility(View.VISIBLE);
			initChildView();
		} else {
			mLevel2Wheel.setVisibility(View.GONE);
		}
		contentView.findViewById(R.id.confim).setOnClickListener(this);
		contentView.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel.equals(mLevel1Wheel)) {
			// The index of the first wheel also picks the parent key below, so it must stay within
			// keys.
			parentIndex = newValue;
			if (hasChildrenConidton) {
				// 更新子项数据
				String parenKey = conditionBean.keys.get(parentIndex);
				SearchConditionBean childrenBean = conditionBean.mapArea
						.get(parenKey);
				if (childrenBean != null && childrenBean.values.size() > 0) {
					childRenAdapter = new WheelTextArrayAdapter(mContext,
							childrenBean.values,
							-1);
					mLevel2Wheel.setViewAdapter(childRenAdapter);
					// childIndex is not written here; it changes only in the else branch, when the
					// second wheel itself reports a change.
					mLevel2Wheel.setCurrentItem(childrenBean.index);
				} else {
					childRenAdapter = null;
					mLevel2Wheel.setViewAdapter(childRenAdapter);
				}
			}
		} else {
			childIndex = newValue;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confim:
			if (callBack != null) {
				// Sends the indices last recorded by onChanged, or the start values from
				// setConditionBean if the wheels never moved.
				callBack.onCallBack(key, parentIndex, childIndex);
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
	public void setCallBack(SelectViewCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 设置搜索条件并进行初始化
	 * 
	 * @param key
	 *            条件的名字
	 * @param condition
	 *            搜索条件数据
	 */
	public void setConditionBean(String key, SearchConditionBean condition) {
		// A null condition is ignored, and the previous key, bean and layout stay in place.
		if (condition != null) {
			this.key = key;
			this.conditionBean = condition;
			parentIndex = condition.index;
			childIndex = 0;
			// For example, a null or empty mapArea gives one visible column; any entry in it gives
			// two.
			if (condition.mapArea == null || condition.mapArea.size() == 0) {
				hasChildrenConidton = false;
			} else {
				hasChildrenConidton = true;
			}
			init(mContext);
		}
	}

	/**
	 * 显示PopupWindows
	 * 
	 * @param parent
	 *            父视图
	 */
	public void show(View parent) {
		// Does nothing until setConditionBean has succeeded. The popup is pinned bottom-left with
		// zero offsets.
		if (conditionBean != null) {
			showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
	}

}
