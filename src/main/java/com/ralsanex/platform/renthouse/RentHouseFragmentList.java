/*
 * Shows a paged list of rental listings filtered by five condition buttons. Parameters go through
 * the base fragment's put and remove calls, requests through doAsyncRequestGet, and responses come
 * back in onRequestSuccess or onRequestFailure. onActivityCreated gets the static condition map
 * from the host activity, a SearchConditionsHandler request or an earlier instance, then loads
 * page 1 or switches to unit mode via setIndex. A button tap opens a ConditonsSelectView whose
 * onCallBack stores the chosen index and reloads, locating the user first for a "nearby" choice.
 * isLoading keeps one request in flight, isReLoad decides whether a response replaces or extends
 * the list, and scrolling onto the footer asks for the next page.
 */
package com.ralsanex.platform.renthouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsanex.common.util.DeviceInfo;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.RentHoustListAdapter;
import com.ralsanex.platform.assessment.AssessmentBaseFragment;
import com.ralsanex.platform.bean.Factory.SearchConditionFactory;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.view.ConditonsSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONObject;

/**
 * The host activity must be a RentHouseListActivity: onActivityCreated and loadHouseList cast to
 * it and read its unitId, rentHouseSearchMap and isFromSearchAct.
 */
public class RentHouseFragmentList extends AssessmentBaseFragment implements View.OnClickListener,ConditonsSelectView.SelectViewCallBack{
	/**
	 * Page size sent as count and used to derive the page number, e.g. 20 loaded rows give page
	 * 20/10+1 = 3. onScroll uses the literal 10, so both must change together.
	 */
	private static int pageCount=10;//every Load count
	/**
	 * Each tag is set on its button, used as the rentHouseSearchMap key in onClick and
	 * setButtonTextWithTag, and sent as the parameter name by setSearchConditons, so the tags must
	 * match the map's keys.
	 */
	private final String TAG_DISTRICT="district";
	private final String TAG_SOURCE="type";
	private final String TAG_TYPE="renttype";
	private final String TAG_PRICE="pricerange";
	private final String TAG_ORDER="order";
	private RentHouseListActivity mContext;

	public String district,order,room,renttype,pricerange,fitment,subway,pptype;
	private ArrayList<RentHouseZWSearchBean> houseSearchList;

	private Button btnDistrict,btnOrder,btnRentPrice,btnRentType,btnSource;
	private RentHoustListAdapter adapter;
	private AutoAlphaTextView count;
	private ListView listView;
	ConditonsSelectView selectView = null;
	private View  view,footer;
	private String url;
	/**
	 * True from loadHouseList until onRequestSuccess or onRequestFailure, so repeated onScroll
	 * calls cannot start overlapping requests.
	 */
	private boolean isLoading;
	/**
	 * When true, the next request asks for page 1 and its response clears the list; it is reset
	 * after every successful response so later scroll loads append.
	 */
	private boolean isReLoad;
	private String total;
	
	/**
	 * 1 means unit mode, set through setIndex; any other value makes loadHouseList add the table,
	 * coordinate and device parameters.
	 */
	private int index;
	/**
	 * Static and consumed once: setSearchConditons sends it with one request and then sets it to
	 * null.
	 */
	public static String keyword;

	/**
	 * Static, so it outlives this fragment; loadSearchOption reuses it instead of asking for
	 * conditions again, and resetSpinner replaces it with the initial map.
	 */
	public static HashMap<String, SearchConditionBean> rentHouseSearchMap;
	
	public static String[] districtArray;
	public static String[] districtArrayValue;
	
	public static String[] renttypeArray;
	public static String[] renttypeArrayValue;
	
	public static String[] priceArray;
	public static String[] priceArrayValue;
	
	public static String[] orderKeyArray;
	public static String[] orderValueArray;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d("onCreateView");
		view = inflater.inflate(R.layout.rent_house_list, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.d("onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		mContext=(RentHouseListActivity) getActivity();
		houseSearchList = new ArrayList<RentHouseZWSearchBean>();
		
		adapter = new RentHoustListAdapter(getActivity(), houseSearchList);

		btnSource = (Button) view.findViewById(R.id.rent_house_list_source);
		btnSource.setTag(TAG_SOURCE);
		
		btnRentPrice = (Button) view.findViewById(R.id.rent_house_list_price);
		btnRentPrice.setTag(TAG_PRICE);
	

		
		btnRentType = (Button) view.findViewById(R.id.rent_house_list_style);
		btnRentType.setTag(TAG_TYPE);
		
		btnOrder = (Button) view.findViewById(R.id.rent_house_list_order);
		btnOrder.setTag(TAG_ORDER);
		
		btnDistrict = (Button) view.findViewById(R.id.rent_house_list_area);
		btnDistrict.setTag(TAG_DISTRICT);
	
		selectView=new ConditonsSelectView(mContext);
		selectView.setCallBack(this);
		
		count = (AutoAlphaTextView) view.findViewById(R.id.rent_house_main_count);
		
		listView = (ListView) view.findViewById(R.id.rent_house_main_listview);
	
		
		
		// The footer is attached after the first non-empty page; while attached, totalItemCount
		// exceeds the list size, which onScroll uses as its "more pages" signal.
		footer=LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);
		isLoading=false;
		isReLoad=true;
		
		url=StringConstants.HOUSE_SEARCH_URL;
		
		setListener();
		
		// Runs last because it may set button text and start a load right away, which needs the
		// views, selectView and listeners above.
		loadSearchOption();
		
	}

	
	
	private void setListener() {
		 btnDistrict.setOnClickListener(this);
		 btnOrder.setOnClickListener(this);
		 btnRentPrice.setOnClickListener(this);
		 btnRentType.setOnClickListener(this);
		 btnSource.setOnClickListener(this);
		 
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
				// The footer row has position equal to the list size and is skipped.
				if (position<houseSearchList.size()) {
					Intent intent=new Intent(mContext, RentHouseDetailActivity.class);
					intent.putExtra("renthousebean", (Serializable)houseSearchList.get(position));
					mContext.startActivity(intent);
				}
				
			}
		});
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
		
				
			}
			
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Returns until a page has arrived, so the empty list cannot trigger paging.
				if (houseSearchList.size()==0) {
					return;
				}
				// A short page, e.g. 23 rows, stops paging because 23 is not a multiple of 10.
				// size < totalItemCount holds only while the footer is attached, and
				// onRequestSuccess removes it once all total rows are loaded.
				if (adapter.getCount()%10==0&&firstVisibleItem + visibleItemCount == totalItemCount) {
					if (houseSearchList.size()<totalItemCount) {
						loadHouseList();
					}
				
				
				}
			}
		});
	}


	public void setIsReload(boolean isReLoad){
		this.isReLoad=isReLoad;
				
	}
	
	
	
	public void loadSearchOption(){
		showLoading();
		
		try {
			if (rentHouseSearchMap == null) {
				// The activity's map goes through getCloneConditonMap into the static field.
				// showButtonConditons labels every button with its current value, index 0
				// included.
				if (mContext.rentHouseSearchMap != null) {
					rentHouseSearchMap = SearchConditionFactory
							.getCloneConditonMap(mContext.rentHouseSearchMap);
					showButtonConditons();
					// A non-blank unitId switches to unit mode; setIndex ends in loadHouseList, so
					// each branch starts one load.
					if (Utils.StringUitls.isNotBlank(mContext.unitId)) {
						setIndex(1, mContext.unitId);
					} else {
						loadHouseList();
					}
				} else {
					// With no map anywhere, conditions are requested for cityEN, and the list
					// loads only when searchCallBack.onRequest delivers them.
					SearchConditionsHandler conditionsHandler = new SearchConditionsHandler(
							mContext, AppContext.cityEN, 2,searchCallBack);
					conditionsHandler.requestConditions();
				}
			
			} else {
				// A key missing from the map makes initButtonsText throw; the catch lets the list
				// still load.
				try {
					addOptionsData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (Utils.StringUitls.isNotBlank(mContext.unitId)) {
					setIndex(1, mContext.unitId);
				} else {
					loadHouseList();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("loadSearchOption error!!!!");
		}
		
	}
	

	
	
	SearchConditionsHandler.SearchCallBack searchCallBack=new SearchConditionsHandler.SearchCallBack() {
		
		@Override
		public void onStart() {
			
		}
		
		@Override
		public void onRequest(HashMap<String, SearchConditionBean> searchMap,
				int tag) {
			// Kept in the static field so later instances skip this request.
			rentHouseSearchMap = searchMap;
			
			try {
				addOptionsData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (Utils.StringUitls.isNotBlank(mContext.unitId)) {
				setIndex(1, mContext.unitId);
			} else {
				loadHouseList();
			}

		}
		
		
	};
	
	private void resetSpinner(){
		// The initial map replaces the static one, keyword is dropped and all labels go back to
		// their defaults.
		if (rentHouseSearchMap != null) {// 重置请求条件
			rentHouseSearchMap = SearchConditionFactory
					.getInitConditonMap(rentHouseSearchMap);
		}
		keyword=null;

		initButtonsText();
	}
	
	private void initButtonsText() { //重置按钮上显示的文字
		btnDistrict.setText("区域");
		btnOrder.setText("排序");
		btnRentPrice.setText("租金");
		btnRentType.setText("方式");
		btnSource.setText("来源");

	}
	
	
	private void loadHouseList(){
		if (!isLoading) {
			isLoading=true;
			put("city", AppContext.cityEN);
			put("city_name", AppContext.cityCN);
			put("source", Utils.getChannel(getActivity(), "UMENG_CHANNEL"));
			
			// fangyuan_source is sent only when the source condition has keys.
			if (rentHouseSearchMap != null) {
				SearchConditionBean sourceBean = rentHouseSearchMap
						.get(TAG_SOURCE);
				if (sourceBean != null
						&& sourceBean.keys.size() > 0) {
					put("fangyuan_source", sourceBean.getSelectedValue());
				}
			}
			setSearchConditons();
			Logger.d("index="+index);
			// Unit mode (index 1) omits the table tag, the current coordinates (sent under both
			// gather_ and coord names) and the IMEI.
			if (index!=1) {
				put("table", "zufang_list_select");
				put("gather_x", AppContext.CURRENT_X);
				put("gather_y", AppContext.CURRENT_Y);
				put("coordx", AppContext.CURRENT_X);
				put("coordy", AppContext.CURRENT_Y);
				put("city", AppContext.cityEN);
				put("uuid", DeviceInfo.getIMEI(mContext));
			}

			RentHouseListActivity rentHouseListActivity=(RentHouseListActivity) getActivity();
			if (getActivity()!=null&&rentHouseListActivity.isFromSearchAct) { //搜索
				put("source_mark", "SearchAct");
			} 
			
			// A reload always asks for page 1; otherwise e.g. 10 loaded rows give page 2.
			if (isReLoad) {
				put("page", "1");
			}else {
				put("page", ""+(houseSearchList.size()/pageCount+1));
			}
			put("count", "" + pageCount);
			doAsyncRequestGet(url);
		}
		
	}	
	
	    private void addOptionsData() {
		if (rentHouseSearchMap!=null) {
			initButtonsText(btnDistrict, TAG_DISTRICT);
			initButtonsText(btnOrder, TAG_ORDER);
			initButtonsText(btnRentPrice, TAG_PRICE);
			initButtonsText(btnRentType, TAG_TYPE);
			initButtonsText(btnSource, TAG_SOURCE);
		}
	}
	    
	    
	
	    /**
	     * Only a non-zero index changes the label, so index 0 keeps the default text; a district
	     * label gets the selected sub-area value appended after a space.
	     */
	    private void initButtonsText(Button button, String key) { // 显示按钮上文字
			SearchConditionBean bean = rentHouseSearchMap.get(key);
			
			int index = bean.index;
			if (index != 0) {
				String str = bean.values.get(index);
				if (key.equals(TAG_DISTRICT)) {
					String areaStr = "";
					String key2 = bean.keys.get(index);
					SearchConditionBean areaBean = bean.mapArea.get(key2);
					if (areaBean != null && areaBean.values.size() > 0) {
						areaStr = areaBean.values.get(areaBean.index);
						str += " " + areaStr;
					}

				}
				button.setText(str);
			}
	
		}
	    
	
	
	//设置条件到请求参数中
	private void setSearchConditons() {
		// Each key is removed and put again at the bean's current index. For the district, a
		// sub-area entry under the selected key replaces the district key with the sub-area key,
		// so the most specific choice is sent.
		if (rentHouseSearchMap != null) {
			Set<String> keys = rentHouseSearchMap.keySet();
			for (String key : keys) {
				SearchConditionBean bean = rentHouseSearchMap.get(key);
				remove(key);
				put(key, bean.keys.get(bean.index));

				if (key.equals(TAG_DISTRICT)) {// 区域多一级
					SearchConditionBean areaBean = bean.mapArea.get(bean
							.getSelectedKey());
					if (areaBean != null) {
						remove(key);
						put(key, areaBean.keys.get(areaBean.index));
					}

				}

			}
		}
		// The keyword goes with this request only; later requests remove it.
		if (!TextUtils.isEmpty(keyword)) {
			put("keyword", keyword);
			keyword = null;
		}
		else {
			remove("keyword");
		}
		

	}
	
	//**刷新控件显示的值
	private void showButtonConditons() {
		// Unlike initButtonsText(Button, String), this shows the value at index 0 too.
		if (rentHouseSearchMap != null) {
			Set<String> keys = rentHouseSearchMap.keySet();
			for (String key : keys) {
				SearchConditionBean bean = rentHouseSearchMap.get(key);

				setButtonTextWithTag(key, bean.values.get(bean.index));

			}
		}
	
	}
	
		/**
		 * Tags other than the five are ignored.
		 */
		private void setButtonTextWithTag(String tag, String str) { // 根据tag设置相应按钮文字
			if (tag.equals(TAG_DISTRICT)) {
				btnDistrict.setText(str);
			} else if (tag.equals(TAG_ORDER)) {
				btnOrder.setText(str);
			} else if (tag.equals(TAG_PRICE)) {
				btnRentPrice.setText(str);
			} else if (tag.equals(TAG_SOURCE)) {
				btnSource.setText(str);
			}else if (tag.equals(TAG_TYPE)) {
				btnRentType.setText(str);
			}
		}


	@Override
	protected void onRequestFailure(int statu, String content) {
		Logger.e("onRequestFailureonRequestFailureonRequestFailure");
		isLoading = false;
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
		hideLoading();
	}

	
	@Override
	protected void onRequestSuccess(JSONObject json) {
		super.onRequestSuccess(json);
		Logger.d("jsonObj=" + json.toString());
		isLoading = false;
		HashMap<String, Object> resultData = RentHouseParseUtil
				.parseHouseSearch(json.toString());
		total = (String) resultData.get("total");
		if (isReLoad) {
			houseSearchList.clear();
		}
		isReLoad = false;
		// Shown only when the list is empty here, i.e. on the first page after a reload. In
		// "共搜到125个房源" the offsets 3 and length-3 = 6 span just "125".
		if (houseSearchList.size() == 0) {
			count.setText("共搜到" + total + "个房源");
			Utils.StringUitls.setTextIntervalColor(3, count.length() - 3,
					mContext.getResources().getColor(R.color.dark_red), count);
			count.show();
		}
		ArrayList<RentHouseZWSearchBean> list = (ArrayList<RentHouseZWSearchBean>) resultData
				.get("list");
		// A missing list only hides the loading view; footer and adapter stay as they were.
		if (list == null) {

			hideLoading();
		} else {
			houseSearchList.addAll(list);
			try {
				//防止有些新房没有经纬度
				if (houseSearchList.size()!=0&&(AppContext.cityX!=0||AppContext.cityY!=0)) {
					// The first row with both coordinates sets the activity's static X/Y scaled by
					// 1E6, e.g. 116.4 becomes 116400000. A bad number is caught by the surrounding
					// try.
					for (int i = 0; i < houseSearchList.size(); i++) {
						if (Utils.StringUitls.isNotBlank(houseSearchList.get(i).getX())
								&& Utils.StringUitls.isNotBlank(houseSearchList.get(i).getY())) {
							RentHouseListActivity.X = (int) (Float.valueOf(houseSearchList.get(i).getX()) * 1E6);
							RentHouseListActivity.Y = (int) (Float.valueOf(houseSearchList.get(i).getY()) * 1E6);
							break;
						}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Added once; addFooterView runs before setAdapter, which older Android versions
			// require.
			if (listView.getFooterViewsCount() == 0&&houseSearchList.size()!=0) {
				
				listView.addFooterView(footer);
			}

			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			// Once loaded rows equal total, e.g. 30 of 30, the footer is removed, and this ends
			// onScroll paging.
			if (total != null && total.equals("") == false) {
				if (houseSearchList.size() == Integer.valueOf(total)) {
					try {
						listView.removeFooterView(footer);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			hideLoading();

		}
	
		
	}
	
	

	/*******************回传数据********************/
	public void setIndex(int index,String unitId){
		// The index is stored whatever its value, but only 1 acts, switching to unit search.
		Logger.d("setIndex  unitId="+unitId);
		this.index=index;
		switch (index) {
		case 1:
			resetUnitSearchParams(unitId);
			break;
		default:
			break;
		}
	}
	
	
	private void resetUnitSearchParams(String unitId) {
		// Resets the conditions and the inherited request parameters before switching to the unit
		// URL with unitid; isReLoad makes the response replace the list.
		resetSpinner();
		resetRequestParam();
		url=StringConstants.RENT_HOUSE_UNIT_URL;
		put("unitid", unitId);
		remove("page");
		remove("count");
		isReLoad=true;
		loadHouseList();
	
	
	}
	

	private void sendCollectData(HashMap<String,String>  params) {
		// Adds the list table name to the caller's map before handing it to DataCollectionUtil.
		params.put("table", "zufang_list_select");
		DataCollectionUtil.sendLejuData(mContext, params);
	}
	
	//定位城市与应用城市不一致时的提示
	private AlertDialog tip_dialog;
	public void notifyAdapter() {
		// The adapter exists only after onActivityCreated.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	
	
	@Override
	public void onClick(View v) {
		String tag=(String) v.getTag();
		// Taps do nothing before the condition map is loaded or on views without a tag.
		if (!TextUtils.isEmpty(tag)&&rentHouseSearchMap!=null) {
			selectView.setConditionBean(tag, rentHouseSearchMap.get(tag));
			selectView.show(listView);
		}
	}

	@Override
	public void onCallBack(String tag, int position, int childPosition) {
		int needRequest=0;
		// The index is stored before any location check, so the map keeps the choice even if
		// locating fails.
		SearchConditionBean  cdb=rentHouseSearchMap.get(tag);
		cdb.index=position; 

		String key=cdb.keys.get(position);
		String s=key;
		// For "nearby", a request is made only when the located city equals the app city and
		// coordinates are known. An unknown city or missing coordinates start locating; another
		// city shows the tip and sends no request.
		if (key.equalsIgnoreCase("nearby")) {
			if (!TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_CN)) {
				if (AppContext.CURRENT_LOCATION_CITY_CN.equals(AppContext.cityCN)) {
					if (!TextUtils.isEmpty(AppContext.CURRENT_X)
							&& !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
						needRequest=1;
						
						
					}else {
						startLocation(tag, position, childPosition, s);
					}
				}else {
					showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
				}
			} else {
				startLocation(tag, position, childPosition, s);
			}
		}else {
			needRequest=1;
		}
		
		
		
		if (needRequest==1) {
			requestInfo(tag, position, childPosition);
		}
		
	}
	
	
	private void startLocation(final String tag, final int position,
			final int childPosition, String s) {
		// Does nothing when detached or hidden.
		if (getActivity()!=null&&!isHidden()) {
			showLoading(getString(R.string.str_reloading));
			ReverseLookupLoacation.getInstance(getActivity()).addCallBack(
					new ReverseLookupLoacation.LocationCallBack() {

						@Override
						public void onCallBack(int code) {
							hideLoading();
							int needRequest=1;
							// Per the existing comment, code 2 means located. Any other code,
							// missing coordinates or another city ends in the network-failure
							// message; another city also shows the tip dialog.
							if (code == 2&&!isHidden()) {// 定位成功
								if (AppContext.CURRENT_LOCATION_CITY_CN.equals(AppContext.cityCN)) {
									if (!TextUtils.isEmpty(AppContext.CURRENT_X)
											&& !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
										requestInfo(tag, position, childPosition);
									}else {
										needRequest=0;
									}
									
								}else {
									showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
									needRequest=0;
								}
							} else {
								needRequest=0;
							}
							if (needRequest==0) {
								if (getActivity()!=null&&!isHidden()) {
									Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
								}
							}

						}

					}, true);
		}
		

	}
	
	
	private void showCityNotMatchTip(String cityCN) {
		if (getActivity() != null) {
			// The dialog is built once with the city from the first call; later calls re-show that
			// same dialog.
			if (tip_dialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("提示");
				builder.setMessage("非常抱歉，检测到您的当前位置是\""+cityCN+"\"，与应用城市不统一，请返回首页切换城市");
				builder.setPositiveButton("   我  知  道  了      ",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								tip_dialog.dismiss();
							}
						});
				
				tip_dialog = builder.create();
				tip_dialog.show();
				
			} else if (!tip_dialog.isShowing()) {
				tip_dialog.show();
			}
		}

	}
	
	
	private void requestInfo(String tag,int position,int childPosition){
		
		// The index is set here as well as in onCallBack because the location callback calls this
		// method directly.
		SearchConditionBean  cdb=rentHouseSearchMap.get(tag);
		cdb.index=position; 

		put(tag,cdb.keys.get(position));
		String s=cdb.values.get(position);
		// If the area map has an entry for the chosen key, childPosition picks the sub-area, and
		// the label becomes the parent value, a space and the child value.
		if (cdb.mapArea!=null&&cdb.mapArea.size()>0) {
			
		
			SearchConditionBean aCdn=cdb.mapArea.get(cdb.keys.get(position));
			if (aCdn!=null&&aCdn.values.size()>0) {
				aCdn.index=childPosition;
				put(tag, aCdn.keys.get(childPosition));
				s+=" "+aCdn.values.get(childPosition);
			}
		}
		
		// Picking a district in unit mode returns to the general search URL and drops unitid;
		// index stays 1, so the location parameters are still omitted.
		if (tag.equals(TAG_DISTRICT)&&index==1) {
			url=StringConstants.HOUSE_SEARCH_URL; 
			remove("unitid");
		}
		
		setButtonTextWithTag(tag, s);
		isReLoad=true;
		showLoading();
		loadHouseList();
		
	}
	
	private void testServiceTime(String logId) {
		// Sends the current time in milliseconds as endtime with the logid; the response handler
		// does nothing, and a blank logId sends nothing.
		if (Utils.StringUitls.isNotBlank(logId)) {
			RequestParams params = new RequestParams();
			params.put("endtime", ""+System.currentTimeMillis());
			params.put("logid", logId);
			HttpUtils.get(StringConstants.BASE_URL + StringConstants.HOUSE_SEARCH_URL, params,
					new AsyncHttpResponseHandler());
			
		}
		
		
	}
	
}
