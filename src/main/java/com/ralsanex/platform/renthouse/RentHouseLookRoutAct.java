/*
 * Shows a property's location on a map, lets the user search nearby points of interest by
 * category, and plans a public-transit route from the device's current position to the property.
 * onCreate reads the target coordinates and name from intent extras and builds the map with a
 * marker at that point. If the is_nav extra is set and location services are on, it also starts
 * the location client. Each location result reaches MyLocationListenner, which first resolves the
 * current city through requestCityInfo and then calls toPoiRoute if that city matches
 * AppContext.cityCN; the transit result arrives in MkLineListener, which draws it and keeps it for
 * reuse. The flags is_nav, is_nav_city and is_nav_setting are shared by these callbacks to decide
 * whether a new location should still start a route search.
 */
package com.ralsanex.platform.renthouse;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.apiservice.ApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one property's map, nearby-search buttons and transit route; the caller supplies the
 * "x", "y", "index", "is_nav" and "address" extras, and onCreate reads them through getExtras(),
 * so the extras bundle must be present.
 */
@SuppressWarnings({ "ResultOfMethodCallIgnored", "rawtypes", "unchecked" })
public class RentHouseLookRoutAct extends TitleActivity implements
		View.OnClickListener {

	// Values of the "index" extra; onCreate picks the title from them, and any other value leaves
	// the title unchanged.
	public static final int FROM_SECOND_HOUSE_INDEX = 0;
	public static final int FROM_RENT_HOUSE_INDEX = 1;
	public static final int FROM_NEW_HOUSE_INDEX = 2;

	private GeoPoint clickPt;
	private View container;
	private Dialog difrent_city_alert;

	// Property latitude in degrees; onCreate turns it into point as y * 1E6, so 39.915 becomes
	// 39915000.
	private double y;
	// Property longitude in degrees, converted the same way as y.
	private double x;
	// City name from requestCityInfo; it stays null until that request succeeds, and while it is
	// null the location listener asks for it instead of routing.
	private String myCity;
	private int popX;

	// Last transit search result; while it is non-null, cacheRouteResult redraws it instead of
	// starting a new search.
	private MKTransitRouteResult routeResult;
	// Titles of the intermediate items of the drawn plan, handed to RouteDetailActivity by the
	// detail button.
	private ArrayList<String> detailList;
	private TextView mMyPositionTv;
	private TextView mDistanceTv;
	// Plan distance divided by 1000, shown with the kilometer suffix and passed on to the detail
	// screen.
	private String distance;
	private ImageView navaBtn;
	// Set while a route to the property is wanted; the transit and POI callbacks clear it when a
	// result arrives.
	private boolean is_nav = false;
	// Set by isDcity on a city mismatch; afterwards, new locations no longer start a route search
	// from the listener.
	private boolean is_nav_city = false;
	// Set by toGPSui when both location providers are off; it suppresses automatic routing in the
	// callbacks.
	private boolean is_nav_setting = false;

	/**
	 * 周边搜索的MKSearch
	 */
	private MKSearch mSearchPoi;

	/**
	 * 导航线路的MKSearch
	 */
	private MKSearch mSearchNav;

	private LayoutInflater layoutInflater;

	private Button detailBtn;

	/**
	 * 公交,地铁,学校,楼盘,医院,银行,购物 周边按钮
	 */
	private TextView bus_btn;
	private TextView subway_btn;
	private TextView school_btn;
	private TextView house_btn;
	private TextView hospital_btn;
	private TextView bank_btn;
	private TextView shop_btn;

	// Nearby-search keywords. Their positions match both drawable arrays, btnArrays and the
	// indices used in onClick, so all of them must keep the same order.
	private String[] poiKeyWords = { "公交", "地铁", "学校", "楼盘", "医院", "银行",
			"购物" };
	// Normal-state icons for the category buttons, in the same order as poiKeyWords.
	private int[] drawbleidArrays = { R.drawable.poi_bus_normal,
			R.drawable.poi_subway_normal, R.drawable.poi_school_normal,
			R.drawable.poi_house_normal, R.drawable.poi_hospital_normal,
			R.drawable.poi_bank_normal, R.drawable.poi_shop_normal, };
	// Pressed-state icons for the selected category, in the same order as poiKeyWords.
	private int[] drawbleidArraysPressed = { R.drawable.poi_bus_pressed,
			R.drawable.poi_subway_pressed, R.drawable.poi_school_pressed,
			R.drawable.poi_house_pressed, R.drawable.poi_hospital_pressed,
			R.drawable.poi_bank_pressed, R.drawable.poi_shop_pressed, };
	/** POI标注图标 */
	public Drawable resBusDrawable;
	public Drawable resSubwayDrawable;
	public Drawable resSchoolDrawable;
	public Drawable resHouseDrawable;
	public Drawable resHospitalDrawable;
	public Drawable resBankDrawable;
	public Drawable resShopDrawable;

	/**
	 * 公交 etc TextView添加数组
	 */
	private TextView[] btnArrays = new TextView[7];
	private String addname;
	// Category last chosen through setDrawableTop(int); SetPoisResultOverlay reads it to pick each
	// POI's marker.
	private int index;

	// 地图
	private MapController mMapController;
	private MapView mMapView;
	LocationClient mLocClient;
	public MyLocationListenner myListener;
	// Property location in microdegrees. It centers the map, is the first marker of every
	// OverItemT, the centre of nearby searches and the end node of transit searches.
	private GeoPoint point;

	// Property-marker layer added by setItemOverLay.
	OverItemT locationOt;

	public MKMapViewListener mMapListener = null;

	MyLocationOverlay myLocationOverlay = null;
	// Buffer holding the latest location, created by initMyLocation and filled by the listener; a
	// latitude or longitude of 0 is treated as having no location yet.
	LocationData locData = null;

	/**
	 * the distance of poi to map center,in MeTER.
	 */
	public static final int POI_DISTANCE = 1000;

	// Builds one marker per POI result, using the icon of the current category index; for example,
	// index 4 gives each hospital the pressed hospital icon, and an index outside 0–6 leaves the
	// item's default marker.
	private void SetPoisResultOverlay(MKPoiResult resault) {
		List<OverlayItem> pois = new ArrayList<OverlayItem>();
		for (int i = 0; i < resault.getAllPoi().size(); i++) {
			OverlayItem item = new OverlayItem(resault.getAllPoi().get(i).pt,
					resault.getAllPoi().get(i).name, resault.getAllPoi().get(i).name);
			if (index == 0) {
				item.setMarker(resBusDrawable);
			} else if (index == 1) {
				item.setMarker(resSubwayDrawable);
			} else if (index == 2) {
				item.setMarker(resSchoolDrawable);
			} else if (index == 3) {
				item.setMarker(resHouseDrawable);
			} else if (index == 4){
				item.setMarker(resHospitalDrawable);
			} else if (index == 5){
				item.setMarker(resBankDrawable);
			} else if (index == 6){
				item.setMarker(resShopDrawable);
			}
			pois.add(item);
		}
		Drawable marker = getResources().getDrawable(
				R.drawable.iconmarker2); // 得到需要标在坐标上的图标
		// The OverItemT constructor already inserts the property marker, so the POIs are appended
		// after it and the property stays visible alongside them.
		OverItemT poiOverlay = new OverItemT(marker, this);
		for (OverlayItem item : pois) {
			poiOverlay.addItem(item);
		}
		// clearOverPlay emptied the overlays before the search, so this layer replaces earlier POI
		// or route layers instead of stacking on them.
		mMapView.getOverlays().add(poiOverlay);

		mMapController.enableClick(true);
		mMapController.setCenter(point);
		mMapView.refresh();
	}

	// Itemized overlay backed by GeoList. Construction puts a marker for point, titled with the
	// address, at item 0, and addItem appends further items.
	public class OverItemT extends ItemizedOverlay<OverlayItem> {
		private Drawable marker;
		private Context mContext;

		List<OverlayItem> GeoList = new ArrayList<OverlayItem>();

		public OverItemT(Drawable marker, Context context) {
			super(marker);

			this.mContext = context;
			this.marker = marker;

			// 创建OverlayItem用以放置在地图上
			OverlayItem item = new OverlayItem(point, addname, addname);
			// 将自定义图标赋给该item
			item.setMarker(marker);
			// 添加到list中
			GeoList.add(item);

			// 将所有的overlayItem添加到itemizedOverlay中
			populate();
		}

		// 添加覆盖物小图标资源
		public void addItem(OverlayItem item) {
			GeoList.add(item);
			// populate() must follow each change to GeoList so the overlay re-reads size() and
			// createItem(); without it, new items are not drawn.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return GeoList.get(i);
		}

		/**
		 * overlay被点击的回掉函数
		 */
		@Override
		protected boolean onTap(int i) {
			// Shows the tapped item's title and pans the map to it.
			Toast.makeText(mContext, GeoList.get(i).getTitle(),
					Toast.LENGTH_SHORT).show();
			GeoPoint pt = GeoList.get(i).getPoint();

			int h = marker.getIntrinsicHeight();
			int w = marker.getIntrinsicWidth();

			mMapView.getController().animateTo(pt);
			return super.onTap(i);
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// Returns false so that taps away from items are not consumed and still reach other
			// overlays or the map.
			super.onTap(pt, mapView);
			return false;
		}

		@Override
		public int size() {
			return GeoList.size();
		}

	}

	/**
	 * 百度导航线路搜索
	 */
	MKSearchListener MkLineListener = new MKSearchListener() {
		// Only the transit callback does any work, since toPoiRoute is the only caller that issues
		// searches through this listener.
		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			// Cleared before the error check, so a later location does not start another search,
			// whether or not this one succeeded.
			is_nav = false;
			routeResult = res;

			if (error == 0 && res != null) {
				((RelativeLayout) findViewById(R.id.route_layout))
						.setVisibility(View.VISIBLE);
				detailBtn.setVisibility(View.VISIBLE);
				detailList = new ArrayList<String>();
				// Only the first plan is drawn; it is kept in routePlan so cacheRouteResult can
				// redraw it.
				routePlan = res.getPlan(0);

				TransitOverlay ol = new TransitOverlay(
						RentHouseLookRoutAct.this, mMapView);
				ol.setData(routePlan);

				distance = String.valueOf(res.getPlan(0).getDistance() / 1000);
				mDistanceTv.setText(distance + "公里");

				// Clearing removes the property marker, any POI layer and the my-location layer,
				// leaving the route alone on the map.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(ol);
				mMapView.refresh();

				// Skips the overlay's first and last items; for example, an overlay of 5 items
				// gives detailList the titles of items 1, 2 and 3.
				for (int i = 1; i < ol.size() - 1; i++) {
					detailList.add(ol.getItem(i).getTitle());
				}

				// Midpoint of start and end in microdegrees; for example, latitudes 39900000 and
				// 39920000 give 39910000. The map zooms to the route's span and pans there.
				int topY = (res.getStart().pt.getLatitudeE6() + res.getEnd().pt
						.getLatitudeE6()) / 2;
				int topX = (res.getStart().pt.getLongitudeE6() + res.getEnd().pt
						.getLongitudeE6()) / 2;

				GeoPoint point = new GeoPoint(topY, topX);
				mMapView.getController().zoomToSpan(ol.getLatSpanE6(),
						ol.getLonSpanE6());
				mMapView.getController().animateTo(point);
			} else {
				Toast.makeText(RentHouseLookRoutAct.this, "很遗憾，没有导航结果",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		y = extras.getDouble("y");
		x = extras.getDouble("x");
		// This local value only picks the title and is passed to initView; the field index is left
		// for the POI category.
		int index = extras.getInt("index");
		is_nav = extras.getBoolean("is_nav");
		addname = extras.getString("address");
		if (index == FROM_SECOND_HOUSE_INDEX) {
			setTitle("二手房-地址");
		} else if (index == FROM_RENT_HOUSE_INDEX) {
			setTitle("租房-地址");
		} else if (index == FROM_NEW_HOUSE_INDEX) {
			setTitle("新房楼盘-地址");
		}
		// GeoPoint takes latitude and then longitude in microdegrees, so y is used as latitude and
		// x as longitude.
		point = new GeoPoint((int) (y * 1E6), (int) (x * 1E6));

		hideButton(btnRight2);
		hideButton(btnRight1);

		// The layout is added to the title screen's content before initView, because initView
		// looks up its views there.
		container = View.inflate(this, R.layout.rent_house_look_route, null);
		addView(container);

		// Order matters here: initValues fills btnArrays from views found in initView, and
		// showMapView needs the mMapView that initView assigns.
		initView(index);
		setListener();
		initValues();
		showMapView();

		/** 监听GPS设置 */
		if(is_nav){
			if(toGPSui()){//提示打开
				initMyLocation();
				showToast("正在进行定位和搜索，请稍后！！！");
			}else{
				if(!is_nav_setting) {//提示打开
					toGPSui();
					if (mLocClient != null) {
						mLocClient.stop();
					}
				}
			}
		}
	}

	private void initView(int index) {
		mMapView = (MapView) container
				.findViewById(R.id.rent_house_look_route_mapview);

		detailBtn = (Button) container.findViewById(R.id.routeDetailBtn);
		// The detail button and the route panel below stay hidden until a transit result arrives.
		detailBtn.setVisibility(View.GONE);

		// TextView
		bus_btn = (TextView) findViewById(R.id.poi_bus_btn);
		subway_btn = (TextView) findViewById(R.id.poi_subway_btn);
		school_btn = (TextView) findViewById(R.id.poi_school_btn);
		house_btn = (TextView) findViewById(R.id.poi_house_btn);
		hospital_btn = (TextView) findViewById(R.id.poi_hospital_btn);
		bank_btn = (TextView) findViewById(R.id.poi_bank_btn);
		shop_btn = (TextView) findViewById(R.id.poi_shop_btn);

		mMyPositionTv = (TextView) findViewById(R.id.route_myPosition);
		mDistanceTv = (TextView) findViewById(R.id.route_distance);

		navaBtn = (ImageView) findViewById(R.id.route_nava_btn);
		navaBtn.setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.route_layout))
				.setVisibility(View.GONE);

		mMyPositionTv.setText("我的位置->" + addname);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 加载租房路线View监听器
	 */
	private void setListener() {
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		detailBtn.setOnClickListener(this);

		bus_btn.setOnClickListener(this);
		subway_btn.setOnClickListener(this);
		school_btn.setOnClickListener(this);
		house_btn.setOnClickListener(this);
		hospital_btn.setOnClickListener(this);
		bank_btn.setOnClickListener(this);
		shop_btn.setOnClickListener(this);

		navaBtn.setOnClickListener(this);
	}

	private void initValues() {
		// TextView添加到数组中
		btnArrays[0] = bus_btn;
		btnArrays[1] = subway_btn;
		btnArrays[2] = school_btn;
		btnArrays[3] = house_btn;
		btnArrays[4] = hospital_btn;
		btnArrays[5] = bank_btn;
		btnArrays[6] = shop_btn;

		initPoiDrawables();
	}

	private void initPoiDrawables() {
		// Map markers use the pressed-state icons, not the normal button icons.
		resBusDrawable = getResources().getDrawable(
				R.drawable.poi_bus_pressed);
		resSubwayDrawable = getResources().getDrawable(
				R.drawable.poi_subway_pressed);
		resSchoolDrawable = getResources().getDrawable(
				R.drawable.poi_school_pressed);
		resHouseDrawable = getResources().getDrawable(
				R.drawable.poi_house_pressed);
		resHospitalDrawable = getResources().getDrawable(
				R.drawable.poi_hospital_pressed);
		resBankDrawable = getResources().getDrawable(
				R.drawable.poi_bank_pressed);
		resShopDrawable = getResources().getDrawable(
				R.drawable.poi_shop_pressed);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.routeDetailBtn:
			// Opens the details only after a successful transit search has filled detailList.
			if (detailList != null && detailList.size() > 0) {
				Intent intent = new Intent(this, RouteDetailActivity.class);
				intent.putStringArrayListExtra("detail", detailList);
				intent.putExtra("start", "我的位置");
				intent.putExtra("end", addname);
				intent.putExtra("distance", distance);
				startActivity(intent);
			}
			break;
		case R.id.route_nava_btn:
			// Marks a route as wanted and returns every category button to its normal look.
			is_nav = true;
			setDrawableTop();
			if (mLocClient != null) {
				requestLocation();
			} else {
				// With no client yet, and with providers on and no cached route, this creates the
				// client. The route is searched at once only if a location is already present;
				// otherwise the listener starts it when a location arrives.
				if(toGPSui()){//提示打开
					is_nav_setting = false;
					if (!cacheRouteResult()) {
						initMyLocation();
						showToast("正在进行定位和搜索，请稍后！！！");
						if(locData.latitude!=0&&locData.longitude!=0)
							toPoiRoute();
					}
				}
			}
			break;
		case R.id.poi_bus_btn://公交
			// Each category button first calls clearOverPlay, which resets the overlays and
			// creates mSearchPoi, so it must run before poiSearchNearBy. setDrawableTop records
			// the index that picks the markers.
			clearOverPlay();
			setDrawableTop(0);
			mSearchPoi.poiSearchNearBy(poiKeyWords[0], point, POI_DISTANCE);
			break;
		case R.id.poi_subway_btn://地铁
			clearOverPlay();
			setDrawableTop(1);
			mSearchPoi.poiSearchNearBy(poiKeyWords[1], point, POI_DISTANCE);
			break;
		case R.id.poi_school_btn://学校
			clearOverPlay();
			setDrawableTop(2);
			mSearchPoi.poiSearchNearBy(poiKeyWords[2], point, POI_DISTANCE);
			break;
		case R.id.poi_house_btn://楼盘
			clearOverPlay();
			setDrawableTop(3);
			mSearchPoi.poiSearchNearBy(poiKeyWords[3], point, POI_DISTANCE);
			break;
		case R.id.poi_hospital_btn://医院
			clearOverPlay();
			setDrawableTop(4);
			mSearchPoi.poiSearchNearBy(poiKeyWords[4], point, POI_DISTANCE);
			break;
		case R.id.poi_bank_btn://银行
			clearOverPlay();
			setDrawableTop(5);
			mSearchPoi.poiSearchNearBy(poiKeyWords[5], point, POI_DISTANCE);
			break;
		case R.id.poi_shop_btn://购物
			clearOverPlay();
			setDrawableTop(6);
			mSearchPoi.poiSearchNearBy(poiKeyWords[6], point, POI_DISTANCE);
			break;
		default:
			break;
		}

	}

	/**
	 * 已有定位客户端时发起导航
	 */
	private void requestLocation() {
		// With a location present, a route is searched only if the city is unknown or matches,
		// providers are on and no cached route was redrawn. The checks short-circuit left to
		// right, so isDcity is skipped while myCity is null, and toGPSui is skipped after a city
		// mismatch.
		if (locData.latitude != 0 && locData.longitude != 0) {
			if ((myCity == null || isDcity()) && toGPSui() && !cacheRouteResult()) {
				Toast.makeText(this, "正在进行定位和搜索，请稍后！！！",
						Toast.LENGTH_SHORT).show();
				toPoiRoute();
			}
		} else if (toGPSui() && !cacheRouteResult() && mLocClient != null
				&& !mLocClient.isStarted()) {
			// Without a location, a stopped client is restarted and asked for one; the listener
			// then carries the flow on.
			mLocClient.start();
			mLocClient.requestLocation();
			showToast("正在进行定位和搜索，请稍后！！！");
		}
	}

	private void showMapView() {
		Drawable marker = getResources().getDrawable(
				R.drawable.iconmarker2); // 得到需要标在坐标上的图标

		// Centers the map on the property at zoom 13, then adds the property marker layer.
		mMapController = mMapView.getController();
		mMapController.setCenter(point);
		mMapView.getController().setZoom(13);
		mMapController.enableClick(true);

		setItemOverLay(marker);
	}

	public void setDrawableTop() {
		// Returns every category button to its normal icon and grey text; index is left unchanged.
		for (int i = 0; i < drawbleidArrays.length; i++) {
			Drawable drawble = getResources().getDrawable(drawbleidArrays[i]);
			btnArrays[i].setCompoundDrawablesWithIntrinsicBounds(null, drawble,
					null, null);

			btnArrays[i].setTextColor(Color.parseColor("#BBBBBB"));
		}

	}

	public void setDrawableTop(int position) {
		// Stores position in index, highlights that button with its pressed icon and blue text,
		// and resets the rest. position must be 0–6 because it indexes seven-entry arrays.
		index = position;
		for (int i = 0; i < drawbleidArrays.length; i++) {
			if (i == position) {
				Drawable drawble = getResources().getDrawable(
						drawbleidArraysPressed[position]);
				btnArrays[position].setCompoundDrawablesWithIntrinsicBounds(
						null, drawble, null, null);

				btnArrays[position].setTextColor(Color.parseColor("#819ddf"));
			} else {
				Drawable drawble = getResources().getDrawable(drawbleidArrays[i]);
				btnArrays[i].setCompoundDrawablesWithIntrinsicBounds(null, drawble,
						null, null);

				btnArrays[i].setTextColor(Color.parseColor("#BBBBBB"));
			}
		}

	}

	/**
	 * 添加房源位置标注
	 */
	public void setItemOverLay(Drawable marker) {
		// Adds a new property-marker layer without removing earlier ones, so callers clear the
		// overlays first when they need to.
		locationOt = new OverItemT(marker, this);
		mMapView.getOverlays().add(locationOt);
		mMapView.refresh();
	}

	/**
	 * 初始化定位
	 */
	private void initMyLocation() {
		// Each call creates a new client and listener. "bd09ll" selects the SDK's bd09
		// latitude/longitude coordinates, and a scan span of 10000 ms requests repeated location
		// results about every ten seconds.
		myListener = new MyLocationListenner();
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);

		mLocClient.setLocOption(option);
		mLocClient.start();

		mMapView.getController().setZoom(13);

		myLocationOverlay = new MyLocationOverlay(mMapView);
		locData = new LocationData();

		// ---------------添加我的位置layer
		myLocationOverlay.setData(locData);
		// The my-location layer shares locData with the listener, which updates it through setData
		// on every result.
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		mMapView.refresh();
	}

	/**
	 * 重写位置定位回调函数 注册BDLocationListener监听器
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;

			// Copies the new location into the shared buffer that the overlay, toPoiRoute and
			// setLocation read.
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();

			locData.direction = 2.0f;
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();

			// 设置定位数据
			myLocationOverlay.setData(locData);
			// With a non-zero location, the city is resolved first. Once it is known, with a route
			// pending and no city mismatch seen yet, is_nav is cleared so later results don't
			// repeat the search; the route then runs if the city matches, no settings prompt is
			// pending and providers are on.
			if(locData.latitude!=0&&locData.longitude!=0) {
				Logger.e("city1"+myCity);
				if (myCity == null) {
					requestCityInfo(String.valueOf(locData.latitude), String.valueOf(locData.longitude));
				} else {
					if (is_nav) {
						if (!is_nav_city) {
							is_nav = false;
							if (!isDcity()) {
							} else {
								if (!is_nav_setting) {
									if (toGPSui()) {// 提示打开							
										toPoiRoute();
									}
								}
							}
						}
					}
				}
			}
			mMapView.refresh();
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
	}


	/**
	 * 设置地图中心
	 */
	private void setLocation() {
		if (locData.latitude != 0 && locData.longitude != 0) {
			// Spans are 2.5 times the gap between the location and the property in microdegrees,
			// so both fit on screen; for example, a latitude gap of 0.02 degrees gives 0.02 × 1E6
			// × 2.5 = 50000.
			int spanX = (int) (Math.abs(locData.latitude - y) * 1E6 * 2.5);
			int spanY = (int) (Math.abs(locData.longitude - x) * 1E6 * 2.5);
			mMapController.zoomToSpan(spanX, spanY);//设置zoomlevel,在地图上按给定的经纬度范围区显示所有内容
			mMapController.animateTo(new GeoPoint(
					(int) (locData.latitude * 1e6), (int) (locData.longitude * 1e6)));
			mMapView.refresh();
		} else {
			// Without a location, this restarts the client if it is stopped and asks it for a new
			// location.
			if (mLocClient != null) {
				if (!mLocClient.isStarted())
					mLocClient.start();
				mLocClient.requestLocation();// 发起定位请求，请求结果在BDLocationListener的onReceiveLocation方法中返回。
				showToast("正在进行定位和搜索，请稍后！！！");
			}
		}
	}

	/**
	 * 根据经纬度请求当前所在城市
	 */
	public void requestCityInfo(String latitude, String longitude) {
		// Asynchronous GET that sends the coordinates; the reply is expected to carry
		// entry.city_cn.
		HttpRequestUtil request = new HttpRequestUtil(this);
		request.put("appkey", "YOUR_APP_KEY");
		request.put("lat", latitude);
		request.put("lng", longitude);
		request.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject result) {
				try {
					if (null != result && result.has("entry")) {
						JSONObject obj = result.getJSONObject("entry");
						// optString returns an empty string, not null, when the key is missing, so
						// myCity becomes non-null after any reply that contains entry.
						myCity = obj.optString("city_cn");
						if(myCity!=null){
							// Same decision as in the location listener, except that a city
							// mismatch found here clears is_nav.
							if(is_nav){
								if (!isDcity()) {
									is_nav = false;
								} else {
									if (!is_nav_setting) {
										if (toGPSui()) {//提示打开
											toPoiRoute();
										}
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void requestFailure(int arg0, String result) {
				// An empty JSON object body is replaced by the generic network-failure text; any
				// other body is shown as it is.
				if ("{}".equals(result)) {
					doForFailRequest(getString(R.string.network_fails));
				} else {
					doForFailRequest(result);
				}
			}

			@Override
			public void indexCallBack(int arg0) {
			}

		});
		request.doAsyncRequestGet(HttpRequestUtil.FromIndex.DEFAULT,
				ApiConstant.CMD_LOCATION_ALL_CITY);
	}

	/**
	 * 请求失败时的提示
	 */
	private void doForFailRequest(String s) {
		showToast(s);
	}

	/**
	 * 当前城市与所选城市相同时返回true，否则弹出不支持跨市导航的提示
	 */
	private boolean isDcity() {
		// myCity must be non-null here, and the callers check this first. On a mismatch the dialog
		// is built on the first call, reused afterwards, and shown each time.
		if (!myCity.equals(AppContext.cityCN)) {
			is_nav_city = true;
			if (difrent_city_alert == null) {
				View container = View.inflate(this, R.layout.route_city_dialog,
						null);
				difrent_city_alert = new Dialog(this, R.style.dialog);
				difrent_city_alert.setCancelable(false);
				difrent_city_alert.setContentView(container);

				TextView btn_cancel = (TextView) container
						.findViewById(R.id.dialog_cancel_btn);
				TextView dialog_content = (TextView) container
						.findViewById(R.id.dialog_content);
				dialog_content
						.setText("非常抱歉，检测到您的当前位置是“" + myCity + "”，本应用暂不支持跨市导航。");

				btn_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						difrent_city_alert.dismiss();
					}
				});
				difrent_city_alert.setCanceledOnTouchOutside(true);
			}
			difrent_city_alert.show();
			return false;
		}
		return true;
	}

	// First plan of the last successful transit result, drawn by onGetTransitRouteResult and
	// redrawn by cacheRouteResult.
	private MKTransitRoutePlan routePlan;

	private void toPoiRoute() {
		// Each call binds a new MKSearch to MkLineListener. The start is the current location in
		// microdegrees (31.2304 becomes 31230400), the end is the property, and the search runs in
		// AppContext.cityCN, which isDcity compares with the device's city. locData must already
		// hold a location.
		MKSearch search = new MKSearch();
		search.init(AppContext.mBMapMan, MkLineListener);

		GeoPoint mypoint = new GeoPoint((int) (locData.latitude * 1e6),
				(int) (locData.longitude * 1e6));
		MKPlanNode startPlan = new MKPlanNode();
		startPlan.pt = mypoint;

		MKPlanNode endPlan = new MKPlanNode();
		endPlan.pt = point;

		search.transitSearch(AppContext.cityCN, startPlan, endPlan);
	}

	private boolean cacheRouteResult() {
		// Returns true only when a previous result and its plan both exist, after redrawing that
		// plan with its distance and centering as onGetTransitRouteResult does; detailList is kept
		// as it was. Callers skip a new search when it returns true.
		if (routeResult != null) {
			showToast("正在进行定位和搜索，请稍后！！！");
			if (routePlan != null) {
				TransitOverlay ol = new TransitOverlay(
						RentHouseLookRoutAct.this, mMapView);
				ol.setData(routePlan);

				distance = String.valueOf(routePlan.getDistance() / 1000);
				mDistanceTv.setText(distance + "公里");

				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(ol);
				mMapView.refresh();

				int topY = (routeResult.getStart().pt.getLatitudeE6() + routeResult
						.getEnd().pt.getLatitudeE6()) / 2;
				int topX = (routeResult.getStart().pt.getLongitudeE6() + routeResult
						.getEnd().pt.getLongitudeE6()) / 2;

				GeoPoint point = new GeoPoint(topY, topX);
				mMapView.getController().zoomToSpan(ol.getLatSpanE6(),
						ol.getLonSpanE6());
				mMapView.getController().animateTo(point);
				return true;
			}
		}
		return false;
	}

	private void clearOverPlay() {
		// Removes every layer, including the property marker and the my-location layer, recenters
		// on point, and creates a new POI search bound to a new PoiSearchListener, whose
		// constructor shows the "searching" toast.
		if(mMapView.getOverlays() != null){
			mMapView.getOverlays().clear();
			mMapView.refresh();
		}
		if(mMapController != null) {
			mMapController.setCenter(point);
		}
		mSearchPoi = new MKSearch();
		mSearchPoi.init(AppContext.mBMapMan, new PoiSearchListener());
	}

	public class PoiSearchListener implements MKSearchListener {
		public PoiSearchListener() {
			Toast.makeText(RentHouseLookRoutAct.this,
					"正在搜索中,请稍后", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
			// Only this callback does any work; a POI result also ends any pending route wish.
			is_nav = false;

			// With no result, the property marker is put back, because clearOverPlay removed it
			// before the search.
			if (res == null) {
				Toast.makeText(RentHouseLookRoutAct.this,
						"很遗憾，附近没有结果", Toast.LENGTH_SHORT).show();
				Drawable marker = getResources().getDrawable(
						R.drawable.iconmarker2);
				setItemOverLay(marker);
			} else {
				PoiOverlay poioverlay = new PoiOverlay(
						RentHouseLookRoutAct.this, mMapView);
				poioverlay.setData(res.getAllPoi());
				SetPoisResultOverlay(res);
				// Results are drawn around the property at the closer zoom of 16.
				mMapView.getController().setZoom(16);
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {}
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the activity finishes its own teardown.
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Resumes the map, and a client that exists but was stopped in onStop is restarted and
		// asked for a location.
		mMapView.onResume();
		if (mLocClient != null) {
			if (!mLocClient.isStarted()) {
				mLocClient.start();
				mLocClient.requestLocation();
			}
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Pauses the map and stops the client, so location updates stop while the screen is not
		// visible.
		mMapView.onPause();
		if (mLocClient != null)
			mLocClient.stop();
		super.onStop();
	}

	/**
	 * 检查定位服务是否开启，未开启时弹出提示
	 */
	public boolean toGPSui() {
		// Returns true when the GPS or network provider is enabled. When both are off, it sets
		// is_nav_setting and shows a new dialog on each call; its button opens the location source
		// settings.
		boolean isOpen = true;
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			isOpen = false;
			is_nav_setting = true;
			final Dialog dilog;
			View container = View.inflate(this, R.layout.route_city_dialog,
					null);
			dilog = new Dialog(this, R.style.dialog);
			dilog.setCancelable(false);
			dilog.setContentView(container);
			dilog.show();

			TextView dialog_content = (TextView) container
					.findViewById(R.id.dialog_content);
			dialog_content.setText("请在系统设置中打开“定位服务”来允许“"
					+ getString(R.string.app_name) + "”确定您的位置");

			TextView btn_cancel = (TextView) container
					.findViewById(R.id.dialog_cancel_btn);
			btn_cancel.setText("确定");
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dilog.dismiss();
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						// Falls back to the general settings screen when no activity handles the
						// location settings action.
						intent.setAction(Settings.ACTION_SETTINGS);
						try {
							startActivity(intent);
						} catch (Exception e) {
						}
					}
				}
			});
			dilog.setCanceledOnTouchOutside(true);
		}
		return isOpen;
	}
}
