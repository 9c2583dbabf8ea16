/*
 * Draws second-hand housing markers on an AMap map: district, block or neighborhood markers,
 * nearby-facility markers from a POI search, and one location marker. The constructor configures
 * the map and registers this object for marker, camera, info-window, map-click, map-loaded and POI
 * search callbacks. addMarkers replaces the current area or neighborhood markers, tagging each
 * with its type name as title and its unique id as snippet, and getMarkerTypeForZoom maps a zoom
 * level to the type to show. Camera moves started through animateCamera are kept out of
 * onCenterChanged by the cameraIdle flag, and clicks reach the subclass through onMarkerSelected.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.searchhouse.bean.SecondHouseNeighborhoodData;
import com.ralsanex.platform.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房地图
 */
public abstract class AMapSecondHouseManager implements
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        AMap.OnMapClickListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener,
        AMapLocationListener {

    private AMap map;
    private Context context;
    private Marker locationMarker;
    private LocationHelper locationHelper;

    private List<Marker> neighborhoodMarkers;

    /** 周边配套list of markers.*/
    private List<Marker> supportMarkers;
    private PoiSearch poiSearch;

    /**
     * True while no animation from animateCamera is running; onCameraChangeFinish forwards the
     * centre only while it is true.
     */
    private boolean cameraIdle = true;

    public AMapSecondHouseManager(Context context, AMap map) {
        this.context = context;
        this.map = map;
        this.map.getUiSettings().setGestureScaleByMapCenter(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
        this.map.getUiSettings().setZoomControlsEnabled(false);// 去掉缩放按钮
        this.map.getUiSettings().setRotateGesturesEnabled(false);// 禁用旋转手势
        this.map.setMyLocationEnabled(false);// 不显示定位小点
        this.map.setOnMarkerClickListener(this);
        this.map.setOnCameraChangeListener(this);
        this.map.setOnInfoWindowClickListener(this);
        this.map.setInfoWindowAdapter(this);
        this.map.setOnMapClickListener(this);
        this.map.setOnMapLoadedListener(this);

        locationHelper = LocationHelper.getInstance(context);

        neighborhoodMarkers = new ArrayList<>();
        supportMarkers = new ArrayList<>();
        // The PoiSearch constructor here can throw AMapException; on failure the error is printed,
        // poiSearch stays null and searchPoi returns without searching.
        try {
            poiSearch = new PoiSearch(this.context, null);
            poiSearch.setOnPoiSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets cameraIdle false for the length of the animation. On finish the listener runs first and
     * the flag is reset afterwards; a cancelled animation resets the flag without calling the
     * listener.
     */
    private void animateCamera(CameraUpdate update, final OnAnimationFinishListener listener) {
        cameraIdle = false;
        map.animateCamera(update, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
                cameraIdle = true;
            }

            @Override
            public void onCancel() {
                cameraIdle = true;
            }
        });
    }

    /**
     * 加载区域marker图片
     */
    public BitmapDescriptor createAreaIcon(MapAreaBean bean) {
        View areaView = LayoutInflater.from(context).inflate(R.layout.layout_second_house_district_marker, null);
        TextView tv_area_name = (TextView) ViewUtil.findView(areaView, R.id.tv_area_name);
        TextView tv_area_houses_num = (TextView) ViewUtil.findView(areaView, R.id.tv_area_houses_num);
        tv_area_name.setText("" + bean.getName());
        tv_area_houses_num.setText("" + bean.getCount());
        return BitmapDescriptorFactory.fromView(areaView);
    }

    /**
     * Shows the sale count and average price through formatted string resources. A selected item
     * gets the selected background with the normal name colour on both texts, otherwise the normal
     * background with white text.
     */
    public BitmapDescriptor createNeighborhoodIcon(SecondHouseNeighborhoodData bean, Marker marker) {
        View neighborhoodView = LayoutInflater.from(context).inflate(R.layout.layout_second_house_neighborhood_marker, null);
        TextView tv_house_name = (TextView) ViewUtil.findView(neighborhoodView, R.id.tv_house_name);
        TextView tv_house_price = (TextView) ViewUtil.findView(neighborhoodView, R.id.tv_house_price);
        tv_house_name.setText(context.getString(R.string.second_house_sale_count, bean.salecount));
        tv_house_price.setText(context.getString(R.string.second_house_sale_price, bean.avgprice_w));

        int colorId = bean.isSelect ? R.color.tv_new_house_name_normal_color : R.color.white;
        tv_house_name.setTextColor(ContextCompat.getColor(context, colorId));
        tv_house_price.setTextColor(ContextCompat.getColor(context, colorId));

        int bgResId = bean.isSelect ? R.drawable.bg_second_house_in_map_s : R.drawable.bg_second_house_in_map_n;
        neighborhoodView.setBackgroundResource(bgResId);

        return BitmapDescriptorFactory.fromView(neighborhoodView);
    }

    /**
     * 获取比例尺对应的大头针类型
     */
    public SecondMarkerType getMarkerTypeForZoom(float zoom) {
        // Thresholds are checked from high zoom down: 16 or more gives NEIGHBORHOOD, 14 up to
        // below 16 gives BLOCK, anything lower gives DISTRICT. For example, zoom 15.2 gives BLOCK
        // and 13.9 gives DISTRICT.
        return (zoom >= 16) ? SecondMarkerType.NEIGHBORHOOD : (zoom >= 14) ? SecondMarkerType.BLOCK : SecondMarkerType.DISTRICT;
    }

    /**
     * 定位标记点
     */
    public void showLocationMarker(double lat, double lon) {
        if (locationMarker != null) {
            locationMarker.destroy();
        }
        locationMarker = map.addMarker(
                new MarkerOptions().position(new LatLng(lat, lon))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.activity_map_near_marker))
                        .draggable(true));
        locationMarker.setToTop();
        locationMarker.setInfoWindowEnable(false);
        // Unlike the other markers, this one is identified by its object, set to the LOCATION
        // type, rather than by its title.
        locationMarker.setObject(SecondMarkerType.LOCATION);
    }

    public void animateToLocation(double lat, double lon, float zoom, OnAnimationFinishListener listener) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom);
        animateCamera(cameraUpdate, listener);
    }

    /**
     * Empty hook; subclasses can override it to handle the camera centre after a move not started
     * through animateCamera.
     */
    public void onCenterChanged(LatLng latLng) {

    }

    public enum SecondMarkerType {
        DISTRICT,   // 区
        BLOCK,      // 板块
        NEIGHBORHOOD,  // 小区
        LOCATION,
        SUPPORTING
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        onMarkerSelected(marker);
        return true;
    }

    protected abstract void onMarkerSelected(Marker marker);

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {}

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Every finished move is logged; only those not started through animateCamera go on to
        // onCenterChanged.
        Logger.debug("onCameraChangeFinish-CameraPosition:" + cameraPosition);
        if (cameraIdle) {
            onCenterChanged(cameraPosition.target);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {}

    public void searchPoi(String poiType) {
        // Null only when the PoiSearch constructor failed.
        if (poiSearch == null) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(poiType, "", null);// 第一个参数表示搜索字符串，第二个参数搜索项目，第三个开政区编码
        query.setPageNum(0);// 第几页
        query.setPageSize(30);// 每页多少条
        poiSearch.setQuery(query);
        LatLng pos = map.getCameraPosition().target;
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(pos.latitude, pos.longitude), 10000));// 设置周边搜索的中心点以及区域
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * Replaces the support markers only when the list is non-empty; otherwise the existing ones
     * stay. All markers share the one descriptor, and these show info windows.
     */
    public void addSupportMarkers(List<PoiItem> items, BitmapDescriptor bitmapDescriptor) {
        if (!StringUtils.isEmpty(items)) {
            clearSupportMarkers();
            for (PoiItem poiItem : items) {
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                final Marker marker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(bitmapDescriptor)
                        .draggable(true));
                marker.setObject(poiItem);
                marker.setTitle(SecondMarkerType.SUPPORTING.name());
                marker.setInfoWindowEnable(true);
                supportMarkers.add(marker);
            }
        }
    }

    public void addMarkers(List<? extends MapCoordinateItem> list, SecondMarkerType type) {
        // 清除Marker
        clearNeighborhoodMarkers();
        if (!StringUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                double latitude = StringUtils.toDouble(list.get(i).getY(), 0.0);
                double longitude = StringUtils.toDouble(list.get(i).getX(), 0.0);
                // Items whose latitude or longitude is zero or negative are skipped, including
                // values that failed to parse and became 0.0: Y "31.2" with X "abc" gives no
                // marker.
                if (latitude <= 0 || longitude <= 0) {
                    continue;
                }

                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .title("" + i)
                        .draggable(true);
                final Marker marker = map.addMarker(markerOptions);
                marker.setObject(list.get(i));
                marker.setInfoWindowEnable(false);
                // Replaces the index title set in the options with the type name; the snippet
                // carries the item's unique id.
                marker.setTitle(type.name());
                marker.setSnippet(list.get(i).getUniqueId());
                // NEIGHBORHOOD items must be SecondHouseNeighborhoodData and every other type
                // MapAreaBean, or the cast fails.
                marker.setIcon(SecondMarkerType.NEIGHBORHOOD.equals(type)
                        ? createNeighborhoodIcon((SecondHouseNeighborhoodData) list.get(i), marker)
                        : createAreaIcon((MapAreaBean) list.get(i)));
                neighborhoodMarkers.add(marker);
            }
        }
    }

    public Marker getLocationMarker() {
        return locationMarker;
    }

    /**
     * 清除区域及小区标记点
     */
    public void clearNeighborhoodMarkers() {
        // Each marker loses its data, snippet and title and has its icon descriptor recycled
        // before it is destroyed; the list is emptied in every case.
        if (StringUtils.isNotEmpty(neighborhoodMarkers)) {
            for (Marker marker : neighborhoodMarkers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) {
                    marker.getOptions().getIcon().recycle();
                }
                marker.destroy();
            }
            System.gc();
        }
        neighborhoodMarkers.clear();
    }

    public void clearSupportMarkers() {
        if (StringUtils.isNotEmpty(supportMarkers)) {
            for (Marker marker : supportMarkers) {
                marker.setObject(null);
                marker.setSnippet(null);
                marker.setTitle(null);
                if (marker.getOptions().getIcon() != null) { marker.getOptions().getIcon().recycle(); }
                marker.destroy();
            }
        }
        supportMarkers.clear();
    }

    public void clearAll() {
        clearNeighborhoodMarkers();
        clearSupportMarkers();
        clearLocationMarker();
        // Removes whatever else is still drawn on the map after the tracked markers are gone.
        map.clear();
    }

    public void clearLocationMarker() {
        if (locationMarker != null) {
            locationMarker.destroy();
            locationMarker = null;
        }
    }

    public void requestLocation() {
        locationHelper.requestLocation(this);
    }

    public interface OnAnimationFinishListener {
        void onAnimationFinished();
    }
}
