/*
 * Shows a paged list of communities with three filter buttons for district, price and sort order,
 * and fetches each page through a shared CommunityHandler. The host activity starts a search
 * through one of the initConditonsAndPullData overloads, which resets paging to page 1. Tapping a
 * filter button opens a ConditonsSelectView popup, and a choice in it updates the button label and
 * requests page 1 again. Scrolling to the bottom requests the next page while fewer rows are
 * loaded than the server's total. communityCallBack hands each batch to the adapter and advances
 * page, and the fields page, isDownLoading and itemTotles coordinate these paths. onCreateView
 * must run before onActivityCreated, because the latter reads view and footView.
 */
package com.ralsanex.platform.secondhandhouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.impl.BasicActivity;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.secondhandhouse.adpter.ItemAdapter;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.request.CommunityHandler;
import com.ralsanex.platform.view.ConditonsSelectView;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityFragment extends Fragment implements AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * These keys index mapConditions, and the popup callback compares the id it receives against
	 * them to decide which button to relabel.
	 */
	final String SEARCH_DISTRICT = "district";
	final String SEARCH_ORDER = "order";
	final String SEARCH_PRICE = "pricerange";

	SecondHandHouseActivity activity;

	ListView listView = null;

	ItemAdapter adapter = null;

	/**
	 * Next page number to request: initHander and the popup callback reset it to 1, and the
	 * callback increments it only when a non-empty batch arrives.
	 */
	int page = 1;

	/**
	 * Set only by a scroll-triggered request, so onScroll cannot start a second page while one is
	 * pending; the callback and a popup choice clear it.
	 */
	boolean isDownLoading = false;

	/**
	 * Row total reported by the server; onScroll keeps paging until the list holds this many rows.
	 */
	int itemTotles = 0;

	View footView = null;

	View view = null;

	Button btnDis = null;

	Button btnPrice = null;

	Button btnOrder = null;

	String price = null;
	private HashMap<String, SearchConditionBean> mapConditions = null;

	CommunityHandler communityHandler = null;

	ConditonsSelectView selectView = null;

	View conditonGroup = null;

	ReverseLookupLoacation lookupLoacation = null;

	boolean isloadPrice = false;

	/**
	 * When data is null, itemTotles and page stay unchanged but isDownLoading is still cleared, so
	 * the next scroll to the bottom retries the same page.
	 */
	CommunityHandler.CommunityCallBack communityCallBack = new CommunityHandler.CommunityCallBack() {
		@Override
		public void onCallBack(ArrayList<Community> data, int totles) {
			hideLoading();
			listView.removeFooterView(footView);
			if (data != null) {
				itemTotles = totles;
				adapter.upDate(data);
				if (data.size() > 0) {
					page++;
				}
				// The toast appears only when the adapter is still empty after the update, meaning
				// the first page came back with no rows.
				if (adapter.getCount() == 0) {
					Toast.makeText(getActivity(), "抱歉，没有搜索到符合条件的数据", Toast.LENGTH_SHORT).show();
				}

			}
			isDownLoading = false;
			listView.removeFooterView(footView);

		}
	};

	/**
	 * Example: a price of "6000.8" gives prenum 6000 and the range "4000,8000", while "3500" gives
	 * "3500,5500" and exactly 4000 gives "4000,6000". Float.parseFloat throws on null or
	 * non-numeric text, and nothing here catches that. The result is also stored in the price
	 * field.
	 */
	private String assemblyPrice() {
		// Price range of +/-2000 around the unit price, lower bound kept non-negative for small prices
		int prenum = (int) Float.parseFloat(SecondHandHouseActivity.price);

		if (prenum > 4000) {
			price = (prenum - 2000) + "," + (prenum + 2000);
		} else {
			price = prenum + "," + (prenum + 2000);
		}
		return price;
	}

	private void hideLoading() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (activity instanceof BasicActivity) {
				((BasicActivity) activity).closeLoadDialog();
			}
		}
	}

	/**
	 * The district label is the selected district value followed by its selected sub-area value
	 * when mapArea holds an entry for the selected key. Any exception, such as from buttons that
	 * are not yet bound, is printed and stops the remaining labels from being set.
	 */
	private void initButtonsText(HashMap<String, SearchConditionBean> conditionMap) {
		try {

			SearchConditionBean districtBean = conditionMap.get(SEARCH_DISTRICT);
			if (districtBean != null) {
				String btnDisText = districtBean.getSelectedValue();
				SearchConditionBean subDistrict = districtBean.mapArea.get(districtBean.getSelectedKey());
				if (subDistrict != null) {
					btnDisText += subDistrict.getSelectedValue();
				}
				btnDis.setText(btnDisText);
			}

			SearchConditionBean orderBean = conditionMap.get(SEARCH_ORDER);
			if (orderBean != null) {
				btnOrder.setText(orderBean.getSelectedValue());
			}

			SearchConditionBean priceBean = conditionMap.get(SEARCH_PRICE);
			if (priceBean != null) {
				btnPrice.setText(priceBean.getSelectedValue());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handler is built once; later calls keep its parameters, except the page number, which
	 * starts again at 1.
	 */
	private void initHander(Context context) {
		if (communityHandler == null) {
			communityHandler = new CommunityHandler(context, 2, communityCallBack);
			// Because initRequestParams runs only on the handler's first creation, city,
			// coordinates and source_mark are captured once and reused by every later search.
			initRequestParams();
		}
		page = 1;
		communityHandler.putParams("page", String.valueOf(page));
	}

	/**
	 * Reads SecondHandHouseActivity.cityBean and the AppContext coordinates, so cityBean must be
	 * set before the first request is built.
	 */
	private void initRequestParams() {
		page = 1;
		if (communityHandler == null) {
			communityHandler = new CommunityHandler(SecondHandHouseActivity.mContext, 2, communityCallBack);
		}

		communityHandler.putParams("city", SecondHandHouseActivity.cityBean.id);
		communityHandler.putParams("appkey", "YOUR_APP_KEY");
		communityHandler.putParams("page", String.valueOf(page));

		// isFormSearch works as a one-shot flag: it is cleared here, so only the first request
		// after a search screen is tagged "SearchAct".
		if (SecondHandHouseActivity.isFormSearch) {
			communityHandler.putParams("source_mark", "SearchAct");
			SecondHandHouseActivity.isFormSearch = false;
		} else {
			communityHandler.putParams("source_mark", "SecondHandHouseActivity");
		}

		communityHandler.putParams("uuid", AppContext.IMEI);
		communityHandler.putParams("gather_x", SecondHandHouseActivity.cityBean.x);
		communityHandler.putParams("gather_y", SecondHandHouseActivity.cityBean.y);
		communityHandler.putParams("coordx", AppContext.CURRENT_X);
		communityHandler.putParams("coordy", AppContext.CURRENT_Y);

		// adapter is null until onActivityCreated, so a search started earlier only sets the
		// parameters.
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
	}

	private void showLoacationDialog(String cityCN) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("非常抱歉，检测到您的当前位置是\"" + cityCN + "\"，与应用城市不统一，请返回首页切换城市");
		builder.setPositiveButton("   我  知  道  了      ", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showLoading() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (activity instanceof BasicActivity) {
				((BasicActivity) activity).showLoadDialog();
			}
		}
	}

	/**
	 * Any open popup is dismissed first so only one is shown; a key with no bean in mapConditions
	 * leaves no popup at all.
	 */
	private void showSelectionView(String key) {
		if (selectView.isShowing()) {
			selectView.dismiss();
		}
		SearchConditionBean bean = mapConditions.get(key);
		if (bean != null) {
			selectView.setConditionBean(key, mapConditions.get(key));
			selectView.showAtLocation(listView, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Before onActivityCreated binds the buttons, the label update fails inside initButtonsText's
	 * catch; onActivityCreated then reapplies the labels from the stored map.
	 */
	public void initConditons(HashMap<String, SearchConditionBean> mapConditions) {
		this.mapConditions = mapConditions;
		initButtonsText(this.mapConditions);
	}

	public void initConditonsAndPullData(Context context, String keyword) {

		if (adapter != null) {
			adapter.clear();
		}

		initHander(context);
		// This overload filters by the price range derived from the activity's unit price instead
		// of a condition map.
		communityHandler.setConditons("price", assemblyPrice());

		showLoading();

		communityHandler.pullData();

	}

	public void initConditonsAndPullData(Context context, HashMap<String, SearchConditionBean> mapConditions) {
		Logger.e("initConditonsAndPullData");
		// 初始化顶部选择 筛选条件界面
		initConditons(mapConditions);
		// 如果adapter 不为空 则清除 adapter
		if (adapter != null) {
			adapter.clear();
		}

		// 设置请求数据所需参数
		initHander(context);
		communityHandler.setConditons(mapConditions);
		// 请求数据
		showLoading();
		communityHandler.pullData();

	}

	/**
	 * The handler is reused across searches, so an empty keyword is removed explicitly to keep an
	 * earlier keyword out of this request.
	 */
	public void initConditonsAndPullData(Context context, HashMap<String, SearchConditionBean> mapConditions,
			String keyword) {
		Logger.e("initConditonsAndPullData");
		initConditons(mapConditions);
		if (adapter != null) {
			adapter.clear();
		}

		initHander(context);
		communityHandler.setConditons(mapConditions);
		if (!TextUtils.isEmpty(keyword)) {
			communityHandler.setConditons("keyword", keyword);
		} else {
			communityHandler.remove("keyword");
		}
		showLoading();
		communityHandler.pullData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.e("onActivityCreated");
		this.activity = (SecondHandHouseActivity) getActivity();
		btnDis = (Button) view.findViewById(R.id.listfragment_secondhandhouse_list_distract);
		btnPrice = (Button) view.findViewById(R.id.listfragment_secondhandhouse_list_price);
		btnOrder = (Button) view.findViewById(R.id.listfragment_secondhandhouse_list_order);

		btnDis.setOnClickListener(this);
		btnOrder.setOnClickListener(this);
		btnPrice.setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.listfragment_secondhandhouse_listview);
		conditonGroup = view.findViewById(R.id.listfragment_secondhandhouse_selector);
		adapter = new ItemAdapter(activity.getApplicationContext());
		listView.setCacheColorHint(0);
		// The footer is added before setAdapter so that ListView wraps the adapter in a
		// footer-capable one; onScroll and the callback can then add and remove footView later.
		listView.addFooterView(footView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footView);

		// The loading dialog stays open until communityCallBack calls hideLoading.
		showLoading();
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(onItemClickListener);
		selectView = new ConditonsSelectView(activity.getApplicationContext());
		selectView.setCallBack(selectViewCallBack);

		if (mapConditions != null) {
			initButtonsText(mapConditions);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (SecondHandHouseActivity) activity;
		Logger.e("onAttach");
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
			// Rows at or beyond the adapter count are the loading footer, so they are ignored.
			if (index < adapter.getCount()) {
				Community bean = adapter.getItem(index);
				if (bean != null) {
					Intent intent = new Intent(activity, CommunityDetail.class);
					intent.putExtra("community", bean);
					startActivity(intent);
				}
			}

		}
	};

	/**
	 * id is the condition key, secindex is the chosen entry and subindex is the chosen sub-area.
	 * If the second district entry is chosen while the located city differs from the app city, a
	 * dialog appears and nothing changes.
	 */
	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() {

		@Override
		public void onCallBack(String id, int secindex, int subindex) {
			isloadPrice = false;
			SearchConditionBean bean = mapConditions.get(id);

			SearchConditionBean subBean = null;
			String key = bean.keys.get(secindex);

			/**
			 * 如果选择区域，则判断下 应用城市和定位城市是否一致
			 */
			if (id.equals(SEARCH_DISTRICT)) {
				if (secindex == 1) {
					if (!AppContext.CURRENT_LOCATION_CITY_EN.equals(AppContext.cityEN)) {
						showLoacationDialog(AppContext.CURRENT_LOCATION_CITY_CN);
						return;
					}
				}
				subBean = bean.mapArea.get(key);
				if (subBean != null) {
					subBean.index = subindex;

				}
			}

			// The chosen indices are written into the shared beans before setConditons, so the
			// request below reads the new selection from mapConditions.
			bean.index = secindex;

			String text = bean.values.get(bean.index);
			if (id.equals(SEARCH_DISTRICT)) {
				if (subBean != null) {
					text += subBean.values.get(subindex);
				}

				btnDis.setText(text);
			} else if (id.equals(SEARCH_ORDER)) {
				btnOrder.setText(text);
			} else if (id.equals(SEARCH_PRICE)) {
				btnPrice.setText(text);
			}
			// initHander is not used here, so paging is reset by hand: the busy flag is cleared
			// and page 1 is pushed explicitly before the request.
			isDownLoading = false;
			adapter.clear();
			page = 1;
			showLoading();
			communityHandler.putParams("page", String.valueOf(page));
			communityHandler.setConditons(mapConditions);
			communityHandler.pullData();

		}
	};

	@Override
	public void onClick(View v) {
		// A button tap leaves paging alone; page is reset only when a popup choice is applied.
		if (mapConditions == null) {
			activity.showToast("正在加载筛选条件，请稍后再试。");
			return;
		}

		switch (v.getId()) {
		case R.id.listfragment_secondhandhouse_list_distract:
			showSelectionView(SEARCH_DISTRICT);
			break;
		case R.id.listfragment_secondhandhouse_list_price:
			showSelectionView(SEARCH_PRICE);
			break;
		case R.id.listfragment_secondhandhouse_list_order:
			showSelectionView(SEARCH_ORDER);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.e("onCreateView");
		view = inflater.inflate(R.layout.secondhandhouse_listview, container, false);
		footView = inflater.inflate(R.layout.loading_item, null);
		footView.setClickable(false);
		footView.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// The last row is visible when total minus visible equals first, for example 20 - 8 = 12.
		// With itemTotles 45 and 20 rows loaded, this requests the stored page and shows the
		// footer. Once totalItemCount reaches itemTotles, or when itemTotles is 0, no request is
		// made.
		if ((totalItemCount - visibleItemCount == firstVisibleItem) && totalItemCount > 0) {
			if (itemTotles >= totalItemCount && isDownLoading == false) {
				if (page > 1) {
					communityHandler.putParams("page", String.valueOf(page));
				}

				if (itemTotles > 0 && totalItemCount != itemTotles) {
					communityHandler.pullData();
					listView.addFooterView(footView);
					isDownLoading = true;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
