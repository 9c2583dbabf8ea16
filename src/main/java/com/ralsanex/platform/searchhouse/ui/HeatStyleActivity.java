/*
 * Shows a heat map of listing points for the current city on an AMap view. On start it turns off
 * several map controls, centers the camera on the stored location at zoom 10 and requests the heat
 * data; without a positive location it skips the request and shows a dialog that closes the
 * screen. A response with fewer than ten points opens the same dialog, otherwise the points are
 * drawn as a tile overlay. Request subscriptions live in a CompositeDisposable disposed in
 * onDestroy, and the map view's lifecycle calls are forwarded from the activity's.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.TileOverlayOptions;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.searchhouse.bean.HeatStyleData;
import com.ralsanex.platform.searchhouse.bean.MapHeatData;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HeatStyleActivity extends BaseActivity {

    private Activity activity;
    private MapView mapView;
    private LoadLayout loadLayout;
    private ImageView backButton, contentImage;
    private View mapContainer;
    /**
     * Each color pairs with the position at the same index: fully transparent at 0, blue at 0.1,
     * cyan at 0.2, yellow at 0.6 and red at the densest 1.0; both arrays hold five entries and are
     * read in step.
     */
    private static final int[] gradientColors = {
            Color.argb(0, 0, 0, 0),  // 透明
            Color.rgb(0, 60, 255),  // 浅蓝
            Color.rgb(0, 255, 246),  // 青色
            Color.rgb(255, 228, 0),  // 黄色
            Color.rgb(255, 0, 12)  // 红色
    };

    public static final float[] gradientPositions = {
            0.0f, 0.1f, 0.2f, 0.6f, 1.0f
    };

    public static final Gradient heatGradient = new Gradient(gradientColors, gradientPositions);

    private Disposable heatRequest;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private Context appContext;

    /**
     * 绘制热力图
     *
     * @param results 数据列表
     */
    private void drawHeatmap(List<HeatStyleData> results) {
        // 创建热力图的经纬度点集合
        List<LatLng> heatPoints = new ArrayList<>();
        // 存储所有点的经纬度范围
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // coordy is used as latitude and coordx as longitude; a value that fails to parse becomes
        // 0 rather than throwing.
        for (HeatStyleData item : results) {
            LatLng latLng = new LatLng(
                    StringUtils2.parseDoubleOr(item.coordy, 0d),
                    StringUtils2.parseDoubleOr(item.coordx, 0d));
            heatPoints.add(latLng);
            // 更新边界范围
            boundsBuilder.include(latLng);
        }

        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        // 设置热力图透明度
        builder.transparency(0.75);
        // 设置热力图半径
        builder.radius(35);
        // 设置数据和渐变效果
        builder.data(heatPoints).gradient(heatGradient);
        // 构建热力图提供者
        HeatmapTileProvider heatmapTileProvider = builder.build();

        // 创建覆盖物选项
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        // 设置瓦片提供者
        tileOverlayOptions.tileProvider(heatmapTileProvider);
        // 将热力图添加到地图上
        mapView.getMap().addTileOverlay(tileOverlayOptions);
    }

    /**
     * Turns off the locate button, the zoom buttons, rotate gestures, scaling around the map
     * center and the my-location layer; panning and pinch zoom are not changed here.
     */
    private void disableMapGestures() {
        mapView.getMap().getUiSettings().setGestureScaleByMapCenter(false);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.getMap().setMyLocationEnabled(false);
    }

    private void onHeatDataLoaded(MapHeatData mapHeatData) throws Exception {
        // The result can arrive after finish() was requested; returning early avoids touching the
        // views of a closing screen.
        if (isFinishing()) {
            return;
        }

        loadLayout.hideAll();
        contentImage.setVisibility(View.VISIBLE);
        // Fewer than ten points counts as no data: a list of 9 opens the dialog, while 10 or more
        // is drawn.
        if (StringUtils2.isCollectionEmpty(mapHeatData.entry.result) || mapHeatData.entry.result.size() < 10) {
            showNoDataDialog();
        } else {
            drawHeatmap(mapHeatData.entry.result);
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (isFinishing()) {
            return;
        }
        loadLayout.showError();
    }

    private void loadHeatData() {
        loadLayout.showLoading();
        // Calls the encrypted map service with the current city code; handleResult unwraps the
        // payload and the scheduler transformer is applied before the success and error callbacks
        // are attached.
        heatRequest = NetworkManager.getInstance()
                .createEncryptedService(MapApiRequest.class)
                .getHeatMapLists(LocationConfig.currentCityCode)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(
                        res -> onHeatDataLoaded(res),
                        err -> onLoadError(err));
        // Adding it to the composite lets onDestroy cancel a request still in flight.
        compositeDisposable.add(heatRequest);
    }

    /**
     * Used both for a missing location and for too little data; its only button dismisses the
     * dialog and finishes the activity.
     */
    private void showNoDataDialog() {
        new AlertDialogBuilder(activity)
                .setMessageId(R.string.no_heat_data)
                .setPositiveButton(R.string.esf_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsAgent.trackDialogClick(dialog, which);
                        dialog.dismiss();
                        finish();
                    }
                })
                .create()
                .show();
    }

    private void initData() {
        // Created here before loadHeatData adds to it, so the location branch must not run before
        // this line.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        if (hasValidLocation()) {
            // 设置地图缩放级别
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(LocationConfig.latitude, LocationConfig.longitude), 10));
            loadHeatData();
        } else {
            showNoDataDialog();
        }
    }

    private void bindListeners() {
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                loadLayout.showLoading();
                // The loading state is shown at once, and the reload starts 300 ms later.
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHeatData();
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
    }

    private boolean hasValidLocation() {
        // Both values must be strictly positive; zero or a negative value in either makes initData
        // show the no-data dialog instead of requesting.
        return LocationConfig.longitude > 0 && LocationConfig.latitude > 0;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_heat_style;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity is assigned before super.onCreate, and mapView.onCreate comes after it because
        // mapView is only set once initView has found the views.
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the composite.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        mapView.onDestroy();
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
        mapView = (MapView) ViewUtil.findView(activity, R.id.mapView);
        backButton = (ImageView) ViewUtil.findView(activity, R.id.btn_left);
        mapContainer = ViewUtil.findView(activity, R.id.map_container);
        contentImage = (ImageView) ViewUtil.findView(activity, R.id.content_image);
        // Stays hidden until the first successful response reveals it.
        contentImage.setVisibility(View.INVISIBLE);
        disableMapGestures();
        // With a translucent status bar, the map container's height is set to the status bar
        // height.
        if (ViewUtil.supportsTranslucentStatus(activity)) {
            ViewUtil.setTranslucentStatus(activity, true);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
            lp.height = ViewUtil.getStatusBarHeight(activity);
            mapContainer.setLayoutParams(lp);
        }
    }

    /**
     * Order matters: the listeners need the views from initView, and initData uses mapView and
     * loadLayout.
     */
    protected void init() {
        initView();
        bindListeners();
        initData();
    }

}
