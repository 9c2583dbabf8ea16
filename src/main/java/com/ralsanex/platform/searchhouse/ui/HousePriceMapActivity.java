/*
 * Shows house prices per district of the current city as custom markers on an AMap view. On start
 * it records AMap privacy consent, turns off several map controls and requests the district list;
 * each entry with usable coordinates within 250 km of the stored location becomes a marker whose
 * icon is rendered from a layout showing name, price and a trend arrow. The camera then animates
 * to fit all placed markers, while an empty list or no placeable entry shows the empty state.
 * Requests are held in a CompositeDisposable disposed in onDestroy.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.searchhouse.bean.DistrictPriceMapData;
import com.ralsanex.platform.searchhouse.bean.MapDistrictPriceData;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.DensityUtils;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HousePriceMapActivity extends BaseActivity {

    private Activity activity;
    private MapView mapView;
    private LoadLayout loadLayout;
    private ImageView backButton;
    private View mapContainer;
    private Disposable request;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private Context appContext;

    private void disableMapGestures() {
        mapView.getMap().getUiSettings().setGestureScaleByMapCenter(false);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.getMap().setMyLocationEnabled(false);
    }

    /**
     * Example: with three entries, one without coordinates and one 300 km away, only the third is
     * placed and the camera fits that single point; if all three were skipped, the empty state
     * shows and the camera is not moved.
     */
    private void addDistrictMarkers(List<DistrictPriceMapData> priceLists) {
        // 存储所有点的经纬度范围
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        int includedCount = 0;
        for (int i = 0; i < priceLists.size(); i++) {
            double lat = StringUtils2.parseDoubleOr(priceLists.get(i).coord_center_y, 0d);
            double lng = StringUtils2.parseDoubleOr(priceLists.get(i).coord_center_x, 0d);
            // Unparseable coordinates become 0 and, like negative ones, are skipped.
            if (lat <= 0 || lng <= 0) {
                continue;
            }
            LatLng priceLatLng = new LatLng(lat, lng);
            double distance = AMapUtils.calculateLineDistance(
                    new LatLng(LocationConfig.latitude, LocationConfig.longitude), priceLatLng);
            // Straight-line distance in meters from the stored location; anything beyond 250000 m,
            // that is 250 km, is left off the map.
            if (distance > 250000) {
                continue;
            }

            // 更新边界范围
            boundsBuilder.include(priceLatLng);
            // Counts only placed markers, which decides below between the empty state and the
            // camera move.
            includedCount++;

            // 创建Marker选项
            MarkerOptions options = new MarkerOptions()
                    .position(priceLatLng)
                    .title(i + "")
                    .draggable(true);
            Marker marker = mapView.getMap().addMarker(options);
            marker.setInfoWindowEnable(false);
            BitmapDescriptor markIcon = createMarkerIcon(priceLists.get(i));
            marker.setIcon(markIcon);
        }

        if (includedCount == 0) {
            loadLayout.showEmpty();
            return;
        }
        // 平滑移动到包含所有点的视图范围，第二个参数是内边距
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
    }

    private void onDataLoaded(MapDistrictPriceData mapDistrictPriceData) throws Exception {
        // Skips the update when the screen is already finishing.
        if (isFinishing()) {
            return;
        }

        loadLayout.hideAll();
        // An empty entry list shows the empty state without touching the map.
        if (StringUtils2.isCollectionEmpty(mapDistrictPriceData.entry)) {
            loadLayout.showEmpty();
            return;
        }
        addDistrictMarkers(mapDistrictPriceData.entry);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        loadLayout.showError();
    }

    private void loadDistrictPrices() {
        loadLayout.showLoading();
        // CompositeDisposable.remove also disposes the removed request, so a retry cancels an
        // earlier call still in flight before starting a new one.
        if (request != null) {
            compositeDisposable.remove(request);
        }
        // Requests district prices for the current city code; handleResult unwraps the payload
        // before the scheduler transformer, and the callbacks route to onDataLoaded or
        // onLoadError.
        request = NetworkManager.getInstance()
                .createEncryptedService(MapApiRequest.class)
                .getHousesLists(LocationConfig.currentCityCode)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        res -> onDataLoaded(res),
                        err -> onLoadError(err));
        compositeDisposable.add(request);
    }

    private void initData() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        loadDistrictPrices();
    }

    private void bindListeners() {
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                loadLayout.showLoading();
                // Shows loading at once and reloads after a 300 ms delay.
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDistrictPrices();
                    }
                }, 300);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });

        // Returning true marks every marker click as handled, so the map's default reaction does
        // not run and tapping a marker does nothing.
        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_price_map;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
        // Privacy consent and display are recorded with the AMap location SDK before the map
        // view's own onCreate.
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // mapView is only set in initView, so this call comes after super.onCreate and expects the
        // views to be found by then.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Null when the activity is destroyed before initData ran.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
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

    protected void initView() {
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.loading_layout);
        mapView = (MapView) ViewUtil.findView(activity, R.id.map_view);
        backButton = (ImageView) ViewUtil.findView(activity, R.id.btn_left);
        mapContainer = ViewUtil.findView(activity, R.id.map_container);
        disableMapGestures();
        if (ViewUtil.supportsTranslucentStatus(activity)) {
            ViewUtil.setTranslucentStatus(activity, true);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
            lp.height = ViewUtil.getStatusBarHeight(activity);
            mapContainer.setLayoutParams(lp);
        }
    }

    protected void init() {
        initView();
        bindListeners();
        initData();
    }

    public BitmapDescriptor createMarkerIcon(DistrictPriceMapData item) {
        // Inflated with the application context and no parent, then drawn to a bitmap, so the view
        // itself is never attached to the screen.
        View view = LayoutInflater.from(appContext).inflate(R.layout.map_district_price_marker_layout, null);
        TextView districtView = (TextView) ViewUtil.findChildView(view, R.id.district_text);
        TextView priceText = (TextView) ViewUtil.findChildView(view, R.id.price_text);
        districtView.setText(item.district_name);
        priceText.setText(item.price);

        // An unknown status maps to PING, giving dark grey text and a transparent slot in place of
        // an arrow.
        PriceTrend trend = PriceTrend.fromStatus(item.status);
        priceText.setTextColor(Color.parseColor(trend.hexColor));
        Drawable drawable = ContextCompat.getDrawable(activity, trend.drawableResId);
        // Bounds must be set explicitly because setCompoundDrawables uses the drawable's own
        // bounds; the arrow is 8 dp wide and 10 dp tall, right of the district name.
        drawable.setBounds(0, 0,
                DensityUtils.dp2px(appContext, 8), // 宽度
                DensityUtils.dp2px(appContext, 10)); // 高度

        districtView.setCompoundDrawables(null, null, drawable, null);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Maps the server status string to a price color and a drawable: UP is red and DOWN green,
     * each with its own arrow drawable, while PING is grey and uses a transparent color resource.
     */
    private enum PriceTrend {
        UP("up", "#FF2400", R.drawable.button_shang_icon),
        DOWN("down", "#17D36E", R.drawable.button_xia_icon),
        PING("ping", "#3E4145", R.color.transparent);

        private String status;
        private String hexColor;
        private int drawableResId;

        PriceTrend(String status, String hexColor, int drawableResId) {
            this.status = status;
            this.hexColor = hexColor;
            this.drawableResId = drawableResId;
        }

        /**
         * Linear scan over the three values; calling equals on trend.status means a null argument
         * matches nothing and falls back to PING.
         */
        private static PriceTrend fromStatus(String status) {
            for (PriceTrend trend : values()) {
                if (trend.status.equals(status)) {
                    return trend;
                }
            }
            return PING;
        }
    }

}
