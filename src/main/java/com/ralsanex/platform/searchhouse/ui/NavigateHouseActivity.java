/*
 * Shows a house on a map and plans a driving route to it from the user's current position. The
 * house coordinates and name come from the launching intent. init builds the views, then the route
 * listener, then reads the data, and only valid coordinates register this activity with
 * LocationHelper. Each location fix calls searchDriveRoute, whose asynchronous result arrives in
 * onDriveRouteSearched; that callback redraws the route and markers, fills the distance and
 * taxi-cost texts, and binds the navigate button to the newest route. Tapping the button offers
 * the installed external map apps, and each one is launched by a URI built from the route's start
 * and target.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.map.DrivingRouteOverlay;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.view.ActionSheetItem;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class NavigateHouseActivity extends BaseActivity implements LocationHelper.LocationCallback {
    /**
     * Destination longitude from the intent; together with mLatitude it is the end point of every
     * route search.
     */
    private double longitude;
    private double mLatitude;
    /**
     * Application context, assigned in onCreate before super.onCreate because the route callbacks
     * and the click handlers read it.
     */
    private Context appContext;
    /**
     * This activity, also assigned before super.onCreate; initView looks up its views through it
     * and the action sheet is built on it.
     */
    private Activity activity;
    /**
     * Route planner whose listener is set once in initMapListeners; searchDriveRoute only submits
     * queries to it.
     */
    private RouteSearch routeSearch;
    private MapView mapView;
    private ImageView navigateButton;
    private TextView houseNameText;
    private TextView distanceText;
    private TextView taxiCostText;
    /**
     * Overlay, start marker and end marker of the last drawn route, kept so the next result can
     * remove them before drawing.
     */
    private DrivingRouteOverlay routeOverlay;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * Must run after initView because it reads mapView; the route listener it sets handles every
     * later searchDriveRoute result.
     */
    private void initMapListeners() {
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Only errorCode 1000 with a non-null result and at least one path is drawn; any
                // other outcome leaves the previous route, markers and texts as they were.
                if (errorCode == 1000) {
                    if (result != null) {
                        if (!StringUtils2.isCollectionEmpty(result.getPaths())) {
                            // Only the first path of the result is drawn and measured.
                            DrivePath dpath = result.getPaths().get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(appContext,
                                    mapView.getMap(), dpath,
                                    result.getStartPos(),
                                    result.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisible(false); // 不显示起点终点图标
                            drivingRouteOverlay.setColorfulLine(true);
                            // Clearing before adding keeps one overlay's lines from doubling up.
                            // Lines and markers from an earlier search are removed first.
                            if (routeOverlay != null) {
                                routeOverlay.removeFromMap();
                            }
                            if (startMarker != null) {
                                startMarker.remove();
                            }
                            if (endMarker != null) {
                                endMarker.remove();
                            }
                            routeOverlay = drivingRouteOverlay;
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();

                            // These markers stand in for the overlay's hidden node icons and are
                            // placed at the result's start and target positions.
                            startMarker = mapView.getMap().addMarker(new MarkerOptions()
                                    .position(new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude()))
                                    .draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_start)));

                            endMarker = mapView.getMap().addMarker(new MarkerOptions()
                                    .position(new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude()))
                                    .draggable(true)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.mipmap.map_end)));

                            // The distance is divided by 1000 and cut to an int, so 2750 becomes
                            // "2" and anything under 1000 shows "0". The colour span runs from
                            // index 4 to 4 plus the digit count, so it only lines up when the
                            // formatted string puts the number after exactly four characters; for
                            // "2" it covers index 4 to 5.
                            String distanceString = "" + (int) (dpath.getDistance() / 1000);
                            SpannableString ss = new SpannableString(getString(R.string.navigation_distance, distanceString));
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6D9EF2")),
                                    4,
                                    distanceString.length() + 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            distanceText.setText(ss);
                            // The taxi cost is truncated the same way, so 35.8 shows as "35", and
                            // it is coloured with the same fixed offset of 4.
                            String taxiCostString = "" + (int) result
                                    .getTaxiCost();
                            SpannableString taxiCostSpan = new SpannableString(getString(R.string.navigation_taxiCost, taxiCostString));
                            taxiCostSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#6D9EF2")),
                                    4,
                                    taxiCostString.length() + 4,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            taxiCostText.setText(taxiCostSpan);
                            // Rebinding on every drawn route means the button always acts on the
                            // latest route; before the first drawn route this code attaches no
                            // handler to it.
                            bindNavigateButton(result);
                        }
                    }
                }
            }

            // The route is captured in the listener, and the app list is rebuilt on every tap, so
            // it reflects apps installed after the route was drawn.
            private void bindNavigateButton(final DriveRouteResult routeResult) {
                navigateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsAgent.trackClick(view);
                        List<ActionSheetItem> actions =
                                buildNavigationOptions(routeResult);
                        // With no matching app installed, a toast is shown and no sheet opens.
                        if (StringUtils2.isCollectionEmpty(actions)) {
                            ToastUtils.getInstance().showText(appContext, getString(R.string.no_map_app));
                            return;
                        }
                        new ActionSheetBuilder.Builder(activity)
                                .setAdapter(new ActionSheetAdapter<>(getApplicationContext(), actions))
                                .setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AnalyticsAgent.trackClick(v);
                                    }
                                })
                                .create().show();
                    }
                });
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

            }
        });
        // Every marker's info window is inflated fresh from navigation_info_window, with the
        // marker's title set into it.
        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View infoWindow = LayoutInflater.from(appContext).inflate(R.layout.navigation_info_window, null);
                String title = marker.getTitle();
                TextView titleUi = infoWindow.findViewById(R.id.infowindow_title);
                titleUi.setText(title);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Returning true marks the click as handled, so the map's default marker-click handling is
        // skipped after the info window is shown.
        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                return true;
            }
        });
    }

    /**
     * Checks two package names in a fixed order and adds one sheet item for each one installed, so
     * the list holds zero, one or two items. Each item launches navigation from the route's start
     * position to its target position.
     */
    private List<ActionSheetItem> buildNavigationOptions(final DriveRouteResult routeResult) {
        List<ActionSheetItem> actions = new ArrayList<>();
        if (isPackageInstalled(appContext, "com.baidu.BaiduMap")) {
            actions.add(new ActionSheetItem(
                    getString(R.string.map_baidu),
                    new ActionSheetActions.ActionCallback() {
                        @Override
                        public void action() {
                            openBaiduNavigation(routeResult.getStartPos().getLatitude(),
                                    routeResult.getStartPos().getLongitude(),
                                    routeResult.getTargetPos().getLatitude(),
                                    routeResult.getTargetPos().getLongitude(),
                                    null,
                                    null);
                        }
                    }));
        }
        if (isPackageInstalled(appContext, "com.autonavi.minimap")) {
            actions.add(new ActionSheetItem(
                    getString(R.string.map_amap),
                    new ActionSheetActions.ActionCallback() {
                        @Override
                        public void action() {
                            openAmapNavigation(routeResult.getStartPos().getLatitude(),
                                    routeResult.getStartPos().getLongitude(),
                                    routeResult.getTargetPos().getLatitude(),
                                    routeResult.getTargetPos().getLongitude(),
                                    null,
                                    null);
                        }
                    }));
        }
        return actions;
    }

    /**
     * Privacy consent is reported to the location client before the map is used, and onCreate
     * reports it again. The map gets a fixed view: no location button, no zoom buttons, no
     * rotation and no my-location layer, and pinch zoom is not anchored to the map centre.
     */
    private void setupMapUi() {
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setGestureScaleByMapCenter(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 是否显示缩放按钮
        aMap.getUiSettings().setRotateGesturesEnabled(false); //地图是否允许手势操作旋转
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Fetches the full installed package list and compares names exactly; a null list counts as
     * nothing installed.
     */
    private boolean isPackageInstalled(Context context, String pkg) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(pkg);
    }

    /**
     * Builds a route URI under the androidamap scheme from the given start and destination;
     * coordinates are appended with Java's default double formatting, for example 39.9 and 116.4.
     */
    private void openAmapNavigation(double slat,
                                    double slon,
                                    double dlat,
                                    double dlon,
                                    String sname,
                                    String dname) {
        StringBuilder sb = new StringBuilder();
        sb.append("androidamap://route?sourceApplication=").append("LJMF")
                .append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&sname=").append("\u5f53\u524d\u4f4d\u7f6e")//起点名称
                .append("&dname=").append("\u7ec8\u70b9")//终点名称
                .append("&dev=").append("0")
                .append("&m=").append("2")
                .append("&t=").append("2");
        Intent intent = null;
        try {
            intent = Intent.getIntent(sb.toString());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Intent.getIntent turns the #Intent;...;end suffix into an intent with the bdapp scheme that
     * is limited to the named package, so only that app is targeted. Origin and destination are
     * given as latitude,longitude pairs.
     */
    private void openBaiduNavigation(double slat,
                                     double slon,
                                     double dlat,
                                     double dlon,
                                     String sname,
                                     String dname) {
        StringBuilder sb = new StringBuilder();
        sb.append("intent://map/direction?origin=latlng:")
                .append(slat).append(",").append(slon)
                .append("|name:").append("\u6211\u7684\u4f4d\u7f6e")//起点名称
                .append("&destination=latlng:")
                .append(dlat).append(",").append(dlon)
                .append("|name:").append("\u7ec8\u70b9")//终点名称
                .append("&mode=driving")
                .append("&src=").append("LJMF")
                .append("&referer=Autohome|GasStation")
                .append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        Intent intent = null;
        try {
            intent = Intent.getIntent(sb.toString());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    private void initData() {
        // Missing or unparsable extras become 0. The camera moves and the location listener
        // registers only when both values are above 0, so zero or negative coordinates, for
        // example a latitude of -33.9, leave the map unmoved and no route is ever searched.
        longitude = StringUtils2.parseDoubleOr(getIntent().getStringExtra("longitude"), 0);
        mLatitude = StringUtils2.parseDoubleOr(getIntent().getStringExtra("latitude"), 0);
        if (longitude > 0 && mLatitude > 0) {
            LatLng latLng = new LatLng(mLatitude, longitude);
            mapView.getMap().animateCamera(CameraUpdateFactory.changeLatLng(latLng));
            LocationHelper.getInstance(appContext).addListener(this);
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchDriveRoute(int type, LatLng start) {
        // The end is always the house position read in initData; the query runs asynchronously and
        // its answer reaches onDriveRouteSearched.
        LatLng end = new LatLng(mLatitude, longitude);

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude), new LatLonPoint(
                end.latitude, end.longitude));
        // type is passed through as the drive mode, and onLocationSuccess uses 0; no pass points
        // or avoid areas are set, and the avoid-road string is empty.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, type, null,
                null, "");
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_navigate_maps;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setCenterText("\u697c\u76d8\u4f4d\u7f6e\u53ca\u5468\u8fb9");
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        init();
    }

    /**
     * Binds the views through the activity field and shows the house name from the intent; it must
     * run before initMapListeners and initData, which both use mapView.
     */
    protected void initView() {
        mapView = ViewUtil.findView(activity, R.id.house_map_view);
        navigateButton = ViewUtil.findView(activity, R.id.map_navigate);
        houseNameText = ViewUtil.findView(activity, R.id.navi_hosuename);
        distanceText = ViewUtil.findView(activity, R.id.distance_text);
        taxiCostText = ViewUtil.findView(activity, R.id.taxicost_text);
        houseNameText.setText(getIntent().getStringExtra("house_name"));
        setupMapUi();
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // Every location update starts a new route search, and each result replaces the previous
        // overlay and markers.
        this.searchDriveRoute(0, new LatLng(aMapLocation.getLatitude(), aMapLocation
                .getLongitude()));
    }

    @Override
    public void onLocationFailure() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads activity, so it is set before super.onCreate. mapView is assigned only in
        // initView, so mapView.onCreate below relies on that having run during super.onCreate.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // The map view is given each lifecycle step: create here, and pause, resume and destroy in
        // the methods below.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops location updates on the shared helper so that no new fix starts a route search
        // after the activity is gone.
        LocationHelper.getInstance(appContext).stopLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Order matters: views first, then the route listener that uses mapView, then initData, which
     * can start location updates whose results need that listener.
     */
    protected void init() {
        //init layout
        initView();
        initMapListeners();
        initData();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public void onReload() {
    }

}
