/*
 * Filter popup with a left menu of condition types and an expandable list for second- and
 * third-level choices. setConditionBean stores the condition map and calls init, which inflates
 * the layout, builds the PopupWindow, fills the menu and slides it in. Selection state lives in
 * selectData, parentIndex and the expand adapter's group, secondGroup and child indexes. addData
 * turns those indexes into selectData entries on back or OK, and updataParend rewrites the menu
 * labels from selectData. District is special: picking a sub-area stores area and areaIndex in
 * place of district.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.adapter.SearchConditionParentAdapter;
import com.ralsanex.platform.searchhouse.adapter.SearchConditonExpandAdapter;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.searchhouse.bean.SearchConditonParentMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 
 * 筛选组件（目前含有3级组件）
 * 
 */
public class ConditonsLevelSelectView implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, View.OnClickListener,
		ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener {
	private Context mContext = null;
	/**
	 * Menu labels parallel to keys: datas[i] labels keys[i] and is replaced by the chosen value's
	 * label once one is selected.
	 */
	public List<String> datas = new ArrayList<String>();
	/**
	 * Condition keys present in map with a non-empty keys list, in conditionParents order.
	 * Left-list positions index this list.
	 */
	public List<String> keys = new ArrayList<String>();
	/**
	 * Label of every menu in conditionParents, whether or not map has data for it.
	 */
	public List<String> menuData = new ArrayList<String>();

	public View contentView;
	// 返回按钮
	private ImageView imgBack;
	// 确定
	private TextView tvOk;
	// 清空
	private TextView tvClear;
	private LinearLayout llMain;
	private PopupWindow popupWindow;
	public View showDropView;

	private ListView mLevel1ListView;
	private ExpandableListView mExpandableListView;

	// 选择选项点击回调
	private SelectViewCallBack callBack;
	private int childIndex;
	private int parentIndex;
	/**
	 * Fixed menu order. Each entry's key matches a map key and its value is the menu label.
	 */
	private SearchConditonParentMenu[] conditionParents = {
			SearchConditonParentMenu.DISTRICT, SearchConditonParentMenu.SUBWAY,
			SearchConditonParentMenu.HOMETAG,
			SearchConditonParentMenu.PRICERANGE,
			SearchConditonParentMenu.HOMETYPE,
			SearchConditonParentMenu.HOUSETYPE,
			SearchConditonParentMenu.OPENTIME,
			SearchConditonParentMenu.HOTSEARCH,
			SearchConditonParentMenu.ORDER, SearchConditonParentMenu.FITMENT };

	public HashMap<String, SearchConditionBean> map;
	private SearchConditionParentAdapter parentAdapter = null;
	private SearchConditonExpandAdapter expandAdapter = null;
	private boolean hasChildrenConidton = false;

	/**
	 * Chosen entries keyed by condition key, plus area and areaIndex for district sub-areas. Each
	 * value is a key string from the condition bean, not its display label.
	 */
	private HashMap<String, String> selectData = new HashMap<String, String>();

	public ConditonsLevelSelectView(Context context) {
		this.mContext = context;
	}

	/**
	 * 设置筛选选项回调
	 * 
	 * @param callBack
	 */
	public void setCallBack(SelectViewCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 传递筛选条件数据进来
	 * 
	 * @param map
	 * @param showDropView
	 */
	public void setConditionBean(HashMap<String, SearchConditionBean> map,
			View showDropView) {
		// With a null map nothing is built, which is why dismiss and isShowing check popupWindow
		// for null.
		if (null != map) {
			this.map = map;
			this.showDropView = showDropView;
			init();
		}
	}

	/**
	 * 筛选选项回调
	 */
	public interface SelectViewCallBack {
		public void onCallBack(HashMap<String, String> selectData);

		public void onCallBack(String valueArea, String areaName,
				String areaCode);

		/**
		 * popuWindow 消失回调
		 */
		public void onPopupWindowDismiss();
	}

	/**
	 * 初始化
	 */
	@SuppressWarnings("deprecation")
	public void init() {

		// keys and datas are rebuilt on each init so their positions stay aligned.
		datas.clear();
		keys.clear();
		contentView = View.inflate(mContext,
				R.layout.popup_search_house_filter_layout, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				(int) (LejuApplication.screenHeight - LejuApplication.frameTop));
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				// setCallBack must be called before the popup is dismissed, or this call throws a
				// NullPointerException.
				callBack.onPopupWindowDismiss();
			}
		});

		initParentView();
	}

	void initParentView() {

		llMain = (LinearLayout) contentView
				.findViewById(R.id.pop_filter_ll_main);

		imgBack = (ImageView) contentView.findViewById(R.id.pop_filter_img_back);
		tvOk = (TextView) contentView.findViewById(R.id.pop_filter_tv_ok);
		tvClear = (TextView) contentView
				.findViewById(R.id.pop_filter_tv_clear);
		imgBack.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		tvClear.setOnClickListener(this);

		mLevel1ListView = (ListView) contentView
				.findViewById(R.id.pop_filter_listview);
		mExpandableListView = (ExpandableListView) contentView
				.findViewById(R.id.pop_filter_expand);

		parentAdapter = new SearchConditionParentAdapter(mContext, 0);
		mLevel1ListView.setAdapter(parentAdapter);
		mLevel1ListView.setOnItemClickListener(this);

		mExpandableListView.setOnGroupClickListener(this);
		mExpandableListView.setOnChildClickListener(this);

		// 筛选左边菜单加载
		Set<String> get = map.keySet();
		for (SearchConditonParentMenu menu : conditionParents) {
			menuData.add(menu.value);
			for (String str : get) {
				if (str.equals(menu.key) && null != map.get(str).keys
						&& map.get(str).keys.size() > 0) {
					keys.add(str);
					datas.add(menu.value);
				}
			}
		}
		parentAdapter.setShow(menuData);
		// updataParend replaces the adapter's list with datas, applying any existing selections to
		// the labels.
		updataParend();
		showDropDown();
	}

	/**
	 * 显示popupWindow
	 */
	public void showDropDown() {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// The background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(showDropView, Gravity.BOTTOM, 0, 0);
		// Slides llMain in from one full width to the right of its final spot, over 500 ms.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		anim.setDuration(500);
		llMain.startAnimation(anim);
	}

	/**
	 * 取消popupWindow
	 */
	public void dismiss() {
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		return null != popupWindow ? popupWindow.isShowing() : false;
	}

	/**
	 * 清空数据
	 */
	public void clearSelect() {
		// Only selectData is cleared. Menu labels and adapter indexes keep their values until
		// updated elsewhere.
		selectData.clear();
	}

	// ListView 一级侧滑菜单点击事件 二级展开数据加载
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.equals(mLevel1ListView)) {
			parentIndex = position;
			// A new adapter is built on every click, so earlier highlights are restored only from
			// selectData.
			SearchConditionBean bean = map.get(keys.get(position));
			String value = selectData.get(keys.get(position));
			expandAdapter = new SearchConditonExpandAdapter(bean, mContext);
			// 判断版块
			if ("district".equals(keys.get(position))) {
				// 判断上级筛选
				if (!TextUtils.isEmpty(value)) {
					// 判断有无子项
					if ("all".equals(value) || "nearby".equals(value)) {

						expandAdapter.group = bean.keys.indexOf(value);
					} else if (null != bean.mapArea && bean.mapArea.size() != 0) {
						expandAdapter.group = -1;
						expandAdapter.secondGroup = bean.keys.indexOf(value);
						expandAdapter.child = 0;

					} else {
						expandAdapter.group = bean.keys.indexOf(value);
						expandAdapter.secondGroup = -1;
						expandAdapter.child = -1;
					}
				} else if (!TextUtils.isEmpty(selectData.get("area"))) {

					// With no district value but an area set, the parent comes from areaIndex and
					// the child from the area's position in that sub-bean. Example: areaIndex D at
					// index 3 and area X at index 2 in D's keys give secondGroup 3 and child 2.
					String area = selectData.get("area");
					expandAdapter.secondGroup = bean.keys.indexOf(selectData
							.get("areaIndex"));
					SearchConditionBean searchConditionBean = bean.mapArea
							.get(bean.keys.get(expandAdapter.secondGroup));
					expandAdapter.child = searchConditionBean.keys
							.indexOf(area);

				}
			} else {
				// 版块之外的点击判断
				if (!TextUtils.isEmpty(value)) {
					// indexOf returns -1 when value is not in this bean's keys, and -1 is passed
					// on unchanged.
					int index = bean.keys.indexOf(value);
					expandAdapter.setGroupClick(index);
				}

			}

			mExpandableListView.setAdapter(expandAdapter);
			mExpandableListView.setVisibility(View.VISIBLE);
			mLevel1ListView.setVisibility(View.GONE);

		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * 点击处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_filter_img_back:

			// Back on the first level closes the popup. On the second level it commits the expand
			// selection, refreshes labels and returns to the menu.
			if (mLevel1ListView.getVisibility() == View.VISIBLE) {
				dismiss();
			} else {
				mLevel1ListView.setVisibility(View.VISIBLE);
				mExpandableListView.setVisibility(View.GONE);
				addData();
				updataParend();
			}
			break;
		case R.id.pop_filter_tv_ok:
			// The current expand choice is committed before selectData goes to the callback.
			addData();
			callBack.onCallBack(selectData);
			dismiss();

			break;
		case R.id.pop_filter_tv_clear:
			// Rebuilt with the same filter as initParentView, so datas stays aligned with keys.
			datas.clear();
			Set<String> get = map.keySet();
			for (SearchConditonParentMenu menu : conditionParents) {
				for (String str : get) {
					if (str.equals(menu.key) && null != map.get(str).keys
							&& map.get(str).keys.size() > 0) {
						datas.add(menu.value);
					}
				}
			}
			parentAdapter.upDate(datas);

			//清空所有数据
			selectData.clear();

			//如果扩展项已经点击了 所操作部分进行清空赋值
			if (null != expandAdapter) {
				// With all six indexes at -1, the next addData takes its first branch and removes
				// the current key from selectData.
				expandAdapter.group = -1;
				expandAdapter.child = -1;
				expandAdapter.secondGroup = -1;
				expandAdapter.lastGroup = -1;
				expandAdapter.lastChild = -1;
				expandAdapter.lastSecondGroup = -1;
				expandAdapter.notifyDataSetChanged();
			}
			break;
		}

	}

	/**
	 * 添加数据进筛选项
	 */
	private void addData() {
		// Three cases follow from the adapter indexes. All -1 means the choice was cleared. Only
		// group set means a second-level pick. Otherwise selectDirect handles a third-level pick.
		if (null != expandAdapter) {
			// 判断选择二级 还是三级
			if (expandAdapter.group == -1 && expandAdapter.child == -1
					&& expandAdapter.secondGroup == -1) {
				// 清除选中 清除左边ListView选中
				if (!TextUtils.isEmpty(keys.get(parentIndex))) {
					for (SearchConditonParentMenu menu : conditionParents) {
						if (keys.get(parentIndex).equals(menu.key)) {
							// Resets the row's label to its menu name.
							datas.set(parentIndex, menu.value);
						}
					}
					if ("district".equals(keys.get(parentIndex))) {
						selectData.remove(keys.get(parentIndex));
						selectData.remove("area");
						selectData.remove("areaIndex");
					} else {
						selectData.remove(keys.get(parentIndex));
					}
				}
			} else if (expandAdapter.child == -1
					&& expandAdapter.secondGroup == -1) {
				// 二级被点击时
				String parents = map.get(keys.get(parentIndex)).keys
						.get(expandAdapter.group);
				SearchConditionBean searchConditionBean = map.get(keys
						.get(parentIndex));

				SearchConditionBean child = searchConditionBean.mapArea
						.get(searchConditionBean.keys.get(expandAdapter.group));

				// 判断有无子项 下级为空时
				if (null == child
						|| (null != child.values && child.values.size() == 0)) {
					// 清空版块三级选择
					if ("district".equals(keys.get(parentIndex))) {
						
						selectData.remove("area");
						selectData.remove("areaIndex");
					}
					selectData.put(keys.get(parentIndex), parents);
				}

			} else {
				// 三级被点击
				selectDirect();
			}

		}
	}

	/**
	 * 更新父集选中文本
	 */
	private void updataParend() {
		// The key pass is repeated selectData.size() times. Every pass writes the same labels, so
		// the result matches a single pass.
		for (int i = 0; i < selectData.size(); i++) {
			Set<String> set = selectData.keySet();
			for (String key : set) {
				// 判断更新的是否是区域板块
				if ("area".equals(key)) {
					int index = keys.indexOf("district");
					SearchConditionBean district = map.get("district");

					Set<String> districtSet = district.mapArea.keySet();
					for (String districtKey : districtSet) {

						SearchConditionBean childConditionBean = district.mapArea
								.get(districtKey);
						for (String str : childConditionBean.keys) {

							if (selectData.get(key).equals(str)) {
								int childIndex = childConditionBean.keys
										.indexOf(str);
								String value = childConditionBean.values
										.get(childIndex);
								datas.set(index, value);
							}
						}
					}

				} else {
					int index = keys.indexOf(key);

					// 当keys中无此关键字是不进行添加
					if (index == -1) {
						continue;
					}

					String value = "";
					// 选中全部时显示菜单名称
					if ("all".equals(selectData.get(key))) {
						for (SearchConditonParentMenu menu : conditionParents) {
							if (keys.get(index).equals(menu.key)) {
								value = menu.value;
							}
						}
					} else {
						int keyIndes = map.get(key).keys.indexOf(selectData
								.get(key));

						// A stored key missing from this bean's keys leaves the label unchanged.
						if (keyIndes == -1) {
							continue;
						}

						value = map.get(key).values.get(keyIndes);
					}
					datas.set(index, value);
				}
			}
		}
		parentAdapter.upDate(datas);
	}

	/**
	 * 选择三级子项
	 */

	private void selectDirect() {

		List<String> childKeys = new ArrayList<String>();
		Set<String> get = map.get(keys.get(parentIndex)).mapArea.keySet();
		for (String str : get) {
			childKeys.add(str);
		}
		HashMap<String, SearchConditionBean> mapArea = map
				.get(keys.get(parentIndex)).mapArea;
		String group = map.get(keys.get(parentIndex)).keys
				.get(expandAdapter.secondGroup);
		String child = map.get(keys.get(parentIndex)).mapArea
				.get(group).keys.get(expandAdapter.child);
		String parents = map.get(keys.get(parentIndex)).keys
				.get(expandAdapter.secondGroup);

		String key = keys.get(parentIndex);
		// Only district stores anything for a third-level pick.
		if ("district".equals(key)) {

			// all inside a sub-area selects the whole parent: district is set and area is dropped.
			// Any other child stores area and areaIndex and removes district, so only one of the
			// two forms is kept.
			if ("all".equals(child)) {
				selectData.remove("area");
				selectData.remove("areaIndex");
				selectData.put(key, parents);
			} else {
				selectData.remove("district");
				selectData.put("area", child);
				selectData.put("areaIndex", parents);
			}

		}

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Only the adapter's highlight changes here. selectData is updated later by addData.
		expandAdapter.setGroupClick(-1);
		expandAdapter.setChickClick(groupPosition, childPosition);

		expandAdapter.notifyDataSetChanged();
		// Returning false leaves the list's default child-click handling in place.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		String s = map.get(keys.get(parentIndex)).keys.get(groupPosition);
		// Both branches return false, so the ExpandableListView still expands or collapses the
		// group after it is marked.
		expandAdapter.setGroupClick(groupPosition);
		expandAdapter.notifyDataSetChanged();

		if (null == map.get(keys.get(parentIndex))
				|| null == map.get(keys.get(parentIndex)).mapArea) {

			return false;
		} else {

			return false;
		}
	}


}
