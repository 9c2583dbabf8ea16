/*
 * Shows building search results as markers on a map around a center coordinate and refreshes them
 * whenever that center changes. The center in mLon/mLat comes from the activity's static city
 * fields (resetXY), a location callback (onGeoPoint) or the end of a map drag
 * (mapMoveFinishCallBack), and each path calls doRequestBuildingList to send a GET with the
 * current city, center, radius and keyword. onRequestSuccess refills the shared list and hands it
 * to the inner map helper, which uses the same positions to fill the marker popup and to open a
 * report screen. onCreateView must run before onActivityCreated, because every view is looked up
 * from mRoot.
 */
package com.ralsanex.platform.assessment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.bean.AssessmentListItemBean;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.map.utils.MapBaseBean;
import com.ralsanex.platform.map.utils.MapBaseDrawable;
import com.ralsanex.platform.map.utils.MapUtils;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentFragmentMap extends AssessmentBaseFragment implements
		LejuLocationClient.OnLocationListener, View.OnClickListener {

	private MapView mMapView;
	private TextView mCity;
	private LejuLocationClient mLocationClient;
	private View mRoot;
	private EditText mContent;
	private int mDistance = 3000;
	private String mKeyword;
	private double mLon = -1, mLat = -1;
	private MapUtils mMapUtils;
	private ArrayList<AssessmentListItemBean> list = new ArrayList<AssessmentListItemBean>();

	/**
	 * Caps the radius, so a drag across a wide span still asks for at most 5000. x, y and distance
	 * are sent only when both coordinates are positive, so after the submit button zeroes them the
	 * search runs by city and keyword alone.
	 */
	private void doRequestBuildingList() {
		if (mDistance > 5000) {
			mDistance = 5000;
		}
		resetRequestParam();
		// Old markers are removed before loading starts, so a failed or empty response leaves the
		// map blank rather than showing stale results.
		mMapUtils.clearOverLay();
		showLoading("正在加载数据，请稍候...");
		putCity();
		put("type", "map");
		if (mLat > 0 && mLon > 0) {
			put("x", String.valueOf(mLon));
			put("y", String.valueOf(mLat));
			put("distance", String.valueOf(mDistance));
		}
		// The keyword is read from the input box on every request, so map drags and location
		// updates also keep filtering by whatever text is typed.
		mKeyword = mContent.getText().toString();
		if (!TextUtils.isEmpty(mKeyword)) {
			put("keyword", mKeyword);
		}
		put("page", "1");
		put("pagesize", "20");
		doAsyncRequestGet("cricxf/search.json");
	}

	/**
	 * Copies the selected city's coordinates from the activity's static fields. An empty field, or
	 * a parse failure partway through, leaves the previous value in place.
	 */
	private void resetXY() {
		try {
			if (!TextUtils.isEmpty(AssessmentActivity.mCityX)) {
				mLon = Double.valueOf(AssessmentActivity.mCityX);
			}
			if (!TextUtils.isEmpty(AssessmentActivity.mCityY)) {
				mLat = Double.valueOf(AssessmentActivity.mCityY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts degrees to the integer micro-degrees GeoPoint expects, e.g. 39.915 becomes
	 * 39915000. Nothing moves unless both coordinates are positive.
	 */
	private void setCenter() {
		if (mLat > 0 && mLon > 0) {
			mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6),
					(int) (mLon * 1E6)));
			mMapUtils.setZoom(0);
		}
	}

	private void updateCityLabel() {
		if (mCity != null) {
			mCity.setText(AssessmentActivity.mCityCN);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMapView = (MapView) mRoot.findViewById(R.id.bmapsView);
		mMapView.setBuiltInZoomControls(true);
		mRoot.findViewById(R.id.submit).setOnClickListener(this);
		mContent = (EditText) mRoot.findViewById(R.id.content);
		mCity = (TextView) mRoot.findViewById(R.id.city_select);
		mCity.setOnClickListener(this);
		
		// The helper must exist before doRequestBuildingList runs below, since that method clears
		// its overlay.
		mMapUtils = new AessmentMapUtils(getActivity(), AppContext.mBMapMan,
				mMapView, getActivity().getResources().getDrawable(
						R.drawable.assessment_activity_map_marker));
			   
		resetXY();
		setCenter();
		doRequestBuildingList();
		updateCityLabel();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This checks the result code, not the request code, so any returning screen that sets 110
		// and city_change triggers a refresh with the new city's center.
		if (resultCode == 110 && data != null
				&& data.getBooleanExtra("city_change", false)) {
			updateCityLabel();
			resetXY();
			setCenter();
			doRequestBuildingList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_select:
			if(getActivity() != null){
				DataCollectionUtil.sendUMengData(getActivity(),"fangjia_map_citychange","房价地图页城市切换");
			}
	    	startActivityForResult(new Intent(getActivity(),CitySelectActivity.class), 110);
			break;
		case R.id.submit:
			// Zeroing the center makes the request omit x/y, and onRequestSuccess then centers on
			// the first result with usable coordinates.
			mLon = 0;
			mLat = 0;
			doRequestBuildingList();
			if(getActivity() != null){
				Map<String, String> map=new HashMap<String, String>();		    		
	    		map.put("table", "evaluate_search");
	    		map.put("mode", "map");
	    		map.put("pg_city", AssessmentActivity.mCityEN);
	    		map.put("pg_searchword",mContent.getText().toString());
		    	DataCollectionUtil.sendLejuData(getActivity(),map);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.assessment_activity_map, null);
		return mRoot;
	}

	@Override
	public void onDestroy() {
		// The map view is only created in onActivityCreated, so this assumes that method has run.
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onGeoPoint(GeoPoint p, double latitude, double longitude) {
		this.mLat = latitude;
		this.mLon = longitude;
		setCenter();
		doRequestBuildingList();
	}

	/**
	 * The label still shows the city from the last refresh, so a mismatch with the activity's city
	 * means it changed while this fragment was hidden.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			String cityName = mCity.getText().toString();
			if (!AssessmentActivity.mCityCN.equals(cityName)) {
				updateCityLabel();
				resetXY();
				setCenter();
				doRequestBuildingList();
			}
		}
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRequestSuccess(JSONObject json) {

		// The map is recentered on every response, because a drag may have moved it while the
		// request was in flight.
		if (mLat > 0 && mLon > 0) {
			mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6),
					(int) (mLon * 1E6)));
		}
		list.clear();
		JSONObject entry = null;
		String listString = null;
		try {
			// A missing entry or list throws and leaves listString null, so nothing is drawn and
			// no message is shown.
			entry = json.getJSONObject("entry");
			if (entry != null) {
				listString = entry.getString("list");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (listString != null) {
			List<AssessmentListItemBean> itemList = new Gson().fromJson(
					listString,
					new TypeToken<ArrayList<AssessmentListItemBean>>() {
					}.getType());
			if (itemList != null) {
				list.addAll(itemList);
			}
			if (list != null && list.size() > 0) {
				// Values below 1 mean no center is known, e.g. after submit. The loop takes the
				// first bean whose x and y both parse above 1 and skips beans that fail to parse.
				if (mLon < 1 && mLat < 1) {
					// 没有中心点时，取第一个坐标有效的楼盘作为中心
					for (AssessmentListItemBean bean : list) {
						try {
							if (!TextUtils.isEmpty(bean.x)
									&& Double.valueOf(bean.x) > 1
									&& !TextUtils.isEmpty(bean.y)
									&& Double.valueOf(bean.y) > 1) {
								mLon = Double.valueOf(bean.x);
								mLat = Double.valueOf(bean.y);
								break;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					if (mLon > 1 && mLat > 1) {
						setCenter();
					} else {
						Utils.showMsg(getActivity(), "在地图上没有找到相关数据");
						// Returning here leaves the parsed items in list but never passes them to
						// the map, so no markers appear.
						return;
					}
				}
				mMapUtils.setListData(list);
			}else{
				Utils.showMsg(getActivity(), "在地图上没有找到相关数据");
			}
		}
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Map helper whose popup and click handling index into the fragment's list by marker position,
	 * so the list must not change between drawing and tapping.
	 */
	class AessmentMapUtils extends MapUtils {

		private View popView;
		private ImageView imageView;
		private TextView unitName;
		private TextView ejpriceLabel;
		private TextView ejprice;
		private TextView priceLabel;
		private TextView price;
		private TextView status;
		private Context mContext = getActivity();

		public AessmentMapUtils(Context context, BMapManager bMapManager,
				MapView mapView, Drawable drawable) {
			super(context, bMapManager, mapView, drawable);
			popView = View.inflate(context,
					R.layout.assessment_activity_map_pop, null);
			imageView = (ImageView) popView.findViewById(R.id.map_image);
			unitName = (TextView) popView.findViewById(R.id.name);
			ejprice = (TextView) popView.findViewById(R.id.ejprice);
			ejpriceLabel = (TextView) popView.findViewById(R.id.ejprice_label);
			price = (TextView) popView.findViewById(R.id.price);
			priceLabel = (TextView) popView.findViewById(R.id.price_label);
			status = (TextView) popView.findViewById(R.id.status);
			setPopuView(popView);
			// Every marker uses the same drawable, whatever the item.
			setMapBaseDrawable(new MapBaseDrawable() {

				@Override
				public Drawable createMarker(
						MapBaseBean mapBaseBean) {
					return getActivity().getResources().getDrawable(
							R.drawable.assessment_activity_map_marker);
				}
			});
		}

		/**
		 * Category "1" opens the new-building report and any other value opens the second-hand
		 * report. Nothing starts when unit_id is empty.
		 */
		@Override
		protected void handlePopViewOnClick(int position) {
			AssessmentListItemBean bean = AssessmentFragmentMap.this.list.get(position);
			if (bean != null) {
				Intent intent;
				if("1".equals(bean.category)){
					intent = new Intent(getActivity(),NewBuildingReportActivity.class);
				}else{
					intent = new Intent(getActivity(),SecondHandBuildingReportActivity.class);
				}
				if (!TextUtils.isEmpty(bean.unit_id)) {
					intent.putExtra("id", bean.unit_id);
					startActivity(intent);
				}
			}
		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint geoPoint, int count) {
			// The map gives micro-degree integers, so dividing by 1e6 restores degrees.
			mLon = (double) geoPoint.getLongitudeE6() / 1e6;
			mLat = (double) geoPoint.getLatitudeE6() / 1e6;
			try {
				// Half the visible longitude span becomes the radius, e.g. a span of 20000 gives
				// 10000, which doRequestBuildingList then caps to 5000. If reading the span
				// throws, the default of 3000 is used.
				mDistance = AssessmentFragmentMap.this.mMapView.getLongitudeSpan() / 2;
			} catch (Exception e) {
				e.printStackTrace();
				mDistance = 3000;
			}
			doRequestBuildingList();
		}

		@Override
		protected void setPopViewData(int position) {
			AssessmentListItemBean bean = AssessmentFragmentMap.this.list.get(position);
			unitName.setText(bean.name);
			ejprice.setText(bean.price);
			price.setText(bean.bidding_price);

			// Labels depend on category and, for category "1", on is_open, but the same two price
			// fields fill the values in every case.
			if ("1".equals(bean.category)) {
				ejpriceLabel.setText("指导均价：");
				if ("1".equalsIgnoreCase(bean.is_open)) {
					priceLabel.setText("实际售价：");
					status.setText("已开盘");
				} else {
					priceLabel.setText("预估报价：");
					status.setText("未开盘");
				}
			} else {
				status.setText("二手房");
				ejpriceLabel.setText("参考售价：");
				priceLabel.setText("挂牌均价：");
			}
			// The picture loads in the background, with a default banner used as the fallback
			// image.
			new ImageViewAsyncLoadingTask().execute(imageView, bean.main_pic,
					R.drawable.newhouse_building_info_banner_default);
		}
	}
}
