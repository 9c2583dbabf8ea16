/*
 * Shows second-hand housing communities as markers on a Baidu map around a center point, and
 * reloads them as the user moves the map, changes a filter or relocates. init must run after the
 * view is created: it binds the views, picks the starting center, sets up CommunityHandler with
 * fixed parameters and the filter map from initConditons, then makes the first request. Each
 * request goes through pullData using centerPoint. Results come back in callBack, which stores
 * communities and rebuilds the overlays in addMarks. Marker taps index that same communities list
 * to show a popup, and the location button checks the located city before recentering.
 */
package com.ralsanex.platform.secondhandhouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.Factory.SearchConditionFactory;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.loaction.LejuLocationClient;
import com.ralsanex.platform.loaction.LocationUtil;
import com.ralsanex.platform.loaction.ReverseLookupLoacation;
import com.ralsanex.platform.newhouse.NewHouseBaseFragment;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.OverItem;
import com.ralsanex.platform.secondhandhouse.request.CommunityHandler;
import com.ralsanex.platform.view.ConditonsSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MapFragment extends NewHouseBaseFragment implements View.OnClickListener
{
	View view;// 框架view

	GeoPoint centerPoint = null;// 当前显示的中心点，初始为城市经纬度，用户拖动时，变为地图的中心点
	SecondHandHouseActivity activity = null;// 二手房页面
	MapView mapView = null;// 地图
	TextView tipView = null;// 小区标题，显示共找到多少个小区
	MapController mMapController = null;
	/**
	 * Filter beans keyed by request name, such as pricerange and pptype; filled by initConditons
	 * and read by the selector buttons and its callback.
	 */
	HashMap<String, SearchConditionBean> mapConditions = null;
	/** 显示价格和类型选择的按钮 */
	Button btnType = null, btnPrice = null;
	LejuLocationClient client = null;
	/**
	 * Last community list received; its indexes match the markers in overItem because both are
	 * built from the same list.
	 */
	List<Community> communities = new ArrayList<Community>();

	/* ----------- Community marks--------------- */
	Bitmap bitmap = null;
	Canvas canvas = null;
	Paint mPaint = null;
	BitmapDrawable bd = null;
	Future<?> future = null;
	OverItem overItem = null;
	ConditonsSelectView selectView = null;
	CommunityHandler handler = null;
	boolean isLoadViews = false;
	ImageButton locaImageButton = null;
	boolean isDownLoading;
	CityBean mCityBean = null;

	/* ---------------事件事件处理回调------------------------- */
	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() // 筛选条件结果回调
	{
		@Override
		public void onCallBack(String key, int index, int type) {
			// Throws if the key has no bean in mapConditions. The stored index changes, the
			// matching button shows values.get(index), and pullData asks again around the current
			// centerPoint.
			SearchConditionBean conditionBean = mapConditions.get(key);
			conditionBean.index = index;
			String indexValueString = conditionBean.values.get(index);
			if (key.equals("pricerange")) {
				btnPrice.setText(indexValueString);
			} else if (key.equals("pptype")) {
				btnType.setText(indexValueString);
			}
			pullData();

		}
	};
	/* ---------------事件事件处理回调------------------------- */
	CommunityHandler.CommunityCallBack callBack = new CommunityHandler.CommunityCallBack() // 请求二手小区回调函数
	{

		@Override
		public void onCallBack(ArrayList<Community> beans, int pages) {
			try {
				// A null list makes size() throw; the catch turns that into the no-data toast and
				// keeps the previous communities.
				tipView.setText("共找到" + beans.size() + "个小区");
				communities = beans;
				addMarks(communities);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "抱歉，没有找到符合条件的数据",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}

		}

	};
	LejuLocationClient.OnLocationListener onLocationListener = new LejuLocationClient.OnLocationListener() {
		@Override
		public void onGeoPoint(GeoPoint geopoint, double x, double y) {
			// Recenters on the location fix at zoom 14 and reloads; centerPoint is not updated
			// here, so pullData and the move check keep using the previous center.
			mapView.regMapViewListener(AppContext.mBMapMan, mapViewListener);
			mMapController.setCenter(geopoint);
			mMapController.setZoom(14);
			pullData();
		}
	};
	/*----------------------------- Map View 回调 --------------------------------*/
	MKMapViewListener mapViewListener = new MKMapViewListener() {
		
		@Override
		public void onMapMoveFinish() {
			// Compares the new map center with centerPoint, the center of the last request. Only a
			// move past 2000 in the units gps2m returns makes it the new centerPoint and reloads,
			// so several short pans add up until their total passes that distance.
			GeoPoint geoPoint = mapView.getMapCenter();
			double length = LocationUtil.gps2m(geoPoint.getLatitudeE6() / 1E6, geoPoint.getLongitudeE6() / 1E6, centerPoint.getLatitudeE6() / 1E6, centerPoint.getLongitudeE6() / 1E6);
			if (length > 2000) {
				centerPoint = geoPoint;
				pullData();
			}
		}

		@Override
		public void onMapAnimationFinish() {

		}

		@Override
		public void onGetCurrentMap(Bitmap b) {

		}

		@Override
		public void onClickMapPoi(MapPoi mapPoiInfo) {

		}
	};

	/*----------------------------- Map View 回调 --------------------------------*/
	OverItem.OnMarkClickListenner onMarkClickListenner = new OverItem.OnMarkClickListenner() {

		@Override
		public void onItemClilck(int position) {
			showPop(position);
		}
	};

	private void addMarks(List<Community> communityBeans) {
		// If CURRENT_Y or CURRENT_X fails to parse, the exception is swallowed after the markers
		// are already on the map, so only the current-position mark is lost.
		try {
			// All overlays are cleared, including the earlier position mark, then the marker
			// overlay is rebuilt from the list and the position mark is added back on top with
			// CURRENT_Y as latitude and CURRENT_X as longitude.
			mapView.getOverlays().clear();
			mapView.refresh();
			this.overItem = new OverItem(onMarkClickListenner, getResources(),
					communityBeans);
			mapView.getOverlays().add(this.overItem);
			mapView.refresh();

			// 添加定位
			addMyLocation(Double.parseDouble(AppContext.CURRENT_Y),
					Double.parseDouble(AppContext.CURRENT_X));
		} catch (Exception e) {
		}
	}

	private void initRequestParams() {
		// Parameters sent with every request: city 1, up to 20 results, distance 1500, the current
		// position as gather_x and gather_y, and the device IMEI as uuid; pullData adds x and y on
		// each call.
		this.handler.putParams("city", "1");
		this.handler.putParams("count", "20");
		this.handler.putParams("appkey", "YOUR_APP_KEY");
		this.handler.putParams("gather_x", AppContext.CURRENT_X);
		this.handler.putParams("gather_y", AppContext.CURRENT_Y);
		this.handler.putParams("uuid", AppContext.IMEI);
		this.handler.putParams("distance", String.valueOf(1500));
	}

	private void location() {
		// When the app's city is the located city, the map centers on the last known position at
		// once, with CURRENT_Y as latitude scaled by 1E6 into GeoPoint units, and reloads;
		// otherwise a fresh location lookup runs first.
		if (AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN)) {
			centerPoint = new GeoPoint(
					(int) (Float.parseFloat(AppContext.CURRENT_Y) * 1E6),
					(int) (Float.parseFloat(AppContext.CURRENT_X) * 1E6));
			mMapController.setCenter(centerPoint);
			pullData();
		} else {
			startLocation();
		}
	}

	private void pullData() {
		// GeoPoint keeps degrees times 1E6, so a latitudeE6 of 39915000 is sent as 39.915; y
		// carries latitude and x carries longitude.
		handler.putParams("y", String.valueOf(centerPoint.getLatitudeE6() / 1E6));
		handler.putParams("x", String.valueOf(centerPoint.getLongitudeE6() / 1E6));
		handler.pullData();
	}

	private void showCityNotMatchTip() {
		// Skipped when the fragment is detached or hidden, so no dialog appears over a page the
		// user can't see.
		if (getActivity() != null && !isHidden()) {
			new AlertDialog.Builder(getActivity())
					.setTitle("提示")
					.setMessage(
							"非常抱歉，检测到您的当前位置是“"
									+ AppContext.CURRENT_LOCATION_CITY_CN
									+ "”，与应用城市不统一，请返回首页切换城市。")
					.setPositiveButton("我知道了", null).show();
		}
	}

	private void showLoacationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("非常抱歉，检测到你当前的位置与应用城市不统一，无法完成定位。");
		builder.setPositiveButton("   我  知  道  了      ",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private void showPop(final int postion) {
		// postion comes from OverItem, which addMarks built from this same communities list, so
		// the index selects the tapped community.
		final Community bean = communities.get(postion);
		View popview = activity.getLayoutInflater().inflate(
				R.layout.secondhouse_map_tip, null);
		popview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent itent = new Intent(activity, CommunityDetail.class);
				itent.putExtra("community", bean);
				startActivity(itent);
			}
		});

		final ImageView image = (ImageView) popview
				.findViewById(R.id.map_tip_image);
		new ImageViewAsyncLoadingTask().execute(image, bean.pic);
		TextView title = (TextView) popview.findViewById(R.id.map_tip_title);
		TextView price = (TextView) popview.findViewById(R.id.map_tip_price);
		price.setText("均价" + bean.price);
		title.setText(bean.title);
		Point p = new Point();
		// Projects the marker's coordinates to pixels on mapView so the popup opens at the marker.
		mapView.getProjection().toPixels(overItem.getGeoPoint(postion), p);
		// Width and offset scale with screen density: at density 2 the popup is 540 pixels wide
		// and its left edge sits 100 pixels left of the marker.
		PopupWindow pop = new PopupWindow(popview,
				(int) (AppContext.density * 270), ViewGroup.LayoutParams.WRAP_CONTENT,
				false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		try {
			pop.showAtLocation(mapView, Gravity.NO_GRAVITY,
					(int) (p.x - AppContext.density * 50), p.y);
		} catch (Exception e) {
		}
	}

	private void showSelectedView() {
		// Dismissing first lets a second button press show the selector again with the newly set
		// list, at the bottom-left of the map.
		if (selectView.isShowing()) {
			selectView.dismiss();
		}
		selectView.showAtLocation(mapView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	private void startLocation() {
		if (getActivity() != null && !isHidden()) {
			this.showLoading(getString(R.string.str_reloading));
			ReverseLookupLoacation.getInstance(getActivity()).addCallBack(
					new ReverseLookupLoacation.LocationCallBack() {

						@Override
						public void onCallBack(int status) {
							hideLoading();
							boolean locationOk = false;
							// The located city must equal the city from the intent extra, and both
							// coordinates must be present, before location() recenters. A null
							// mCityBean or a different city shows the mismatch dialog and counts
							// as handled; any other outcome, including missing coordinates, ends
							// in the load-failure message.
							if (status == 2 && !isHidden()) {// 定位成功
								if (mCityBean != null
										&& AppContext.CURRENT_LOCATION_CITY_CN
												.equals(mCityBean.city_cn)) {
									if (!TextUtils
											.isEmpty(AppContext.CURRENT_X)
											&& !TextUtils
													.isEmpty(AppContext.CURRENT_Y)) {
										location();
										locationOk = true;
									}
								} else {
									showCityNotMatchTip();
									// 已提示城市不符，不再提示加载失败
									locationOk = true;
								}
							}
							if (!locationOk && getActivity() != null
									&& !isHidden()) {
								Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
							}
						}
					}, true);
		}
	}

	/**
	 * 添加定位标记
	 * */
	public void addMyLocation(double x, double y) {
		// x is stored as latitude and y as longitude, so callers pass the Y value first, as
		// addMarks does; the direction is fixed at 2.0.
		LocationData locationData = null;
		MyLocationOverlay myLocationOverlay = null;
		// myLocationOverlay
		myLocationOverlay = new MyLocationOverlay(mapView);
		// 设置定位数据
		locationData = new LocationData();
		locationData.latitude = x;
		locationData.longitude = y;
		// 设置定位方向
		locationData.direction = 2.0f;
		myLocationOverlay.setData(locationData);
		// 添加定位图层
		mapView.getOverlays().add(myLocationOverlay);
		mapView.refresh();
	}

	public void init() {
		// Needs onCreateView to have set view. The starting center comes from
		// SecondHandHouseActivity.cityBean when it is set, with y as latitude and x as longitude,
		// and otherwise from AppContext.cityY and cityX.
		mapView = (MapView) view
				.findViewById(R.id.mapfragment_secondhandhouse_mapview);
		tipView = (TextView) view
				.findViewById(R.id.mapfragment_secondhandhouse_textview);
		btnType = (Button) view
				.findViewById(R.id.mapfragment_secondhandhouse_mapview_spinnertype);
		btnPrice = (Button) view
				.findViewById(R.id.mapfragment_secondhandhouse_mapview_spinnerprice);
		btnPrice.setOnClickListener(this);
		btnType.setOnClickListener(this);
		locaImageButton = (ImageButton) view.findViewById(R.id.map_location);
		locaImageButton.setOnClickListener(this);

		mapView.onResume();
		mapView.setBuiltInZoomControls(true);
		this.mMapController = mapView.getController();

		if (SecondHandHouseActivity.cityBean != null) {
			centerPoint = new GeoPoint((int) (Double
					.parseDouble(SecondHandHouseActivity.cityBean.y) * 1E6),
					(int) (Double
							.parseDouble(SecondHandHouseActivity.cityBean.x) * 1E6));
		} else {
			centerPoint = new GeoPoint((int) (AppContext.cityY * 1E6),
					(int) (AppContext.cityX * 1E6));
		}
		selectView = new ConditonsSelectView(SecondHandHouseActivity.mContext);
		selectView.setCallBack(selectViewCallBack);

		handler = new CommunityHandler(SecondHandHouseActivity.mContext, 1,
				callBack);
		initRequestParams();
		// handler receives the map held at this moment; initConditons assigns a new map to the
		// field, so it has to run before init for the handler and the selector callback to share
		// the same beans.
		handler.setConditons(mapConditions);

		if (centerPoint != null) {
			mMapController.setCenter(centerPoint);
			mMapController.setZoom(14);
			mapView.regMapViewListener(AppContext.mBMapMan, mapViewListener);
			pullData();
		}

	}

	public void initConditons(Map<String, SearchConditionBean> conditonsMap) {
		try {
			// The field is replaced before the loop, so a null or failing conditonsMap leaves an
			// empty map; null beans are skipped and the rest go in through SearchConditionFactory.
			mapConditions = new HashMap<String, SearchConditionBean>();
			Iterator<String> keys = conditonsMap.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				SearchConditionBean bean = conditonsMap.get(key);
				if (bean != null
						) {
					mapConditions.put(key,
							SearchConditionFactory
									.getCloneSearchConditonBean(bean));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*---------------------------------Fragment生命周期---------------------*/

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent intent = getActivity().getIntent();
		// mCityBean is what startLocation compares the located city against; without the extra it
		// stays null and any location result counts as a city mismatch.
		if (intent.hasExtra("citybean")) {
			mCityBean = (CityBean) intent.getSerializableExtra("citybean");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity != null) {
			// The host must be a SecondHandHouseActivity or the cast throws; showPop uses it to
			// inflate the popup and to start CommunityDetail.
			this.activity = (SecondHandHouseActivity) activity;
		}

		// Builds a mutable ARGB_8888 copy of the marker image so that canvas can draw on it and bd
		// can wrap it.
		this.bitmap = BitmapFactory
				.decodeResource(
						getResources(),
						R.drawable.assessment_activity_community_house_recommend_item_img_low)
				.copy(Bitmap.Config.ARGB_8888, true);
		this.canvas = new Canvas(bitmap);
		this.mPaint = new Paint();
		this.mPaint.setColor(Color.RED);
		this.bd = new BitmapDrawable(bitmap);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mapfragment_secondhandhouse_mapview_spinnertype:
			if (mapConditions != null) {
				selectView.setConditionBean("pptype",
						mapConditions.get("pptype"));
			}
			break;
		case R.id.mapfragment_secondhandhouse_mapview_spinnerprice:
			if (mapConditions != null) {
				selectView.setConditionBean("pricerange",
						mapConditions.get("pricerange"));
			}
			break;
		case R.id.map_location:
			
			location();
			return;
		default:
			break;
		}
		// Runs for every click except the location button, and shows the selector even when
		// mapConditions is null.
		showSelectedView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.secondhandhouse_mapview, container,
				false);
		return view;
	}

	@Override
	public void onDestroy() {
		// mapView exists only after init, so each lifecycle hook checks for null before forwarding
		// to it.
		if (mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}

	/*---------------------------------Fragment生命周期---------------------*/

	/*
	 * 重新添加小区标记
	 */
	public void reFresh() {
		// Redraws the markers from the last result without a new request, since addMarks clears
		// and rebuilds all overlays.
		if (communities != null) {
			addMarks(communities);
		}
	}
}
