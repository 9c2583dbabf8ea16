/*
 * Wraps a Baidu MapView. It draws a marker for each usable MapBaseBean through an ItemizedOverlay,
 * shows one popup above a tapped marker, and can add a current-location overlay. Set the marker
 * factory with setMapBaseDrawable and the popup view with setPopuView before calling setListData,
 * because building the overlay and handling taps read both. setListData stores the list, removes
 * the previous marker overlay and builds a new one, and refresh replays the stored centre and
 * list. Subclasses hook in by overriding mapMoveFinishCallBack, setPopViewData and
 * handlePopViewOnClick, which do nothing here.
 */
package com.ralsanex.platform.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class MapUtils {
	private List<? extends MapBaseBean> list;
	// A finished move triggers mapMoveFinishCallBack when the distance from the previous centre,
	// from DistanceUtil.getDistance, is at or above this value.
	private final int MAX_DISTANCE = 3000;
	public static final int defaultZoomSize = 13;
	private GeoPoint centerPoint;
	private MapView mMapView;
	private MapController mMapController;
	private Context mContext;
	private Drawable marker;
	private MapBaseDrawable mMapBaseDrawable;

	private PopupWindow mPopupWindow;
	private View popView;
	private TextView unitName;
	private ImageView imageView;
	private TextView count;
	private TextView price;
	// Intrinsic height of the default marker, recorded when an OverItemT is built and used in
	// onTap to lift the popup above the marker.
	private int markerHeight;

	// Latitude span seen at the previous move, used to detect zoom changes; it starts at 0.
	private int lastLatitudeSpan;
	private LocationOverlay mMyLocationOverlay;

	public MapUtils(Context context, BMapManager mBMapManager, MapView mapView, Drawable marker) {
		this.mContext = context;
		this.mMapView = mapView;
		this.marker = marker;

		mapView.regMapViewListener(mBMapManager, new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {
				int latitudeSpan = mMapView.getLatitudeSpan();
				int longtitudeSpan = mMapView.getLongitudeSpan();
				GeoPoint mapCenter = mMapView.getMapCenter();
				// Half the larger span gives a radius, in span units, that covers the visible
				// area: spans of 40000 by 60000 give 30000.
				int radiuse = Math.max(latitudeSpan, longtitudeSpan);
				radiuse = radiuse / 2;
				// Defaulting to the threshold means a move reaches the callback whenever no centre
				// has been stored yet.
				double distance = 3000;
				if (centerPoint != null) {
					distance = DistanceUtil.getDistance(centerPoint, mapCenter);
				}
				centerPoint = mapCenter;
				// Fires when the centre moved at least MAX_DISTANCE or the latitude span changed
				// by more than 2000, as after a zoom, so small pans are ignored. centerPoint is
				// updated even when nothing fires, so the distance is measured from the last move
				// and not from the last callback.
				if (distance >= MAX_DISTANCE || Math.abs(lastLatitudeSpan - latitudeSpan) > 2000) {
					mapMoveFinishCallBack(mapCenter, radiuse);
				}
				lastLatitudeSpan = latitudeSpan;
			}

			@Override
			public void onGetCurrentMap(Bitmap b) {


			}

			@Override
			public void onMapAnimationFinish() {


			}

			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {


			}
		});
	}

	// Empty hook called after a large move or zoom with the new centre and the half-span radius.
	protected void mapMoveFinishCallBack(GeoPoint mapCenter, int radiuse) {
	}

	private void initPopuWindow() {
		mPopupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An empty background lets outside touches dismiss the popup, and a non-focusable popup
		// leaves the map receiving touch events.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(false);
	}

	// Replaces any previous location overlay, so at most one is on the map; the direction is fixed
	// at 2.
	public void addMyLocation(double curLatitude, double curLontitude) {
		if (mMyLocationOverlay != null) {
			mMapView.getOverlays().remove(mMyLocationOverlay);
		}
		mMyLocationOverlay = new LocationOverlay(mMapView);
		LocationData locationData = new LocationData();
		locationData.latitude = curLatitude;
		locationData.longitude = curLontitude;
		locationData.direction = 2.f;
		mMyLocationOverlay.setData(locationData);
		mMapView.getOverlays().add(mMyLocationOverlay);
		mMapView.refresh();
	}

	// Removes every overlay, including the location and marker overlays, then redraws.
	public void clearOverLay() {
		List<Overlay> mapOverlays = mMapView.getOverlays();
		if (mapOverlays != null) {
			mapOverlays.clear();
		}
		mMapView.refresh();
	}

	protected void handlePopViewOnClick(int position) {

	}

	public void onDestroy() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		mMapView.destroy();
	}

	public void onPause() {
		mMapView.onPause();
	}

	public void onResume() {
		mMapView.onResume();
	}

	// Reapplies the stored centre and rebuilds the markers from the stored list, skipping either
	// one that was never set.
	public void refresh() {
		if (centerPoint != null) {
			setCenterPoint(centerPoint);
		}
		if (list != null) {
			setListData(list);
		}
	}

	class LocationOverlay extends MyLocationOverlay {
		private GeoPoint gp;
		private OverlayItem item;

		public LocationOverlay(MapView map) {
			super(map);
		}
	}

	// Removes only the current marker overlay, so the location overlay stays in place.
	public void removeItemOverlay() {
		List<Overlay> mapOverlays = mMapView.getOverlays();
		if (overlayItemList != null && mapOverlays != null) {
			if (mapOverlays.contains(overlayItemList)) {
				mapOverlays.remove(overlayItemList);
			}
		}
		mMapView.refresh();
	}

	public void setCenterPoint(GeoPoint centerPoint) {
		this.centerPoint = centerPoint;
		if (mMapController == null) {
			mMapController = mMapView.getController();
		}
		mMapController.setCenter(centerPoint);
	}


	private OverItemT overlayItemList;

	// list and mMapBaseDrawable must already be set, because the OverItemT constructor reads both.
	public void setItemOverLay() {
		overlayItemList = null;
		overlayItemList = new OverItemT(marker, mContext);
		mMapView.getOverlays().add(overlayItemList);
		mMapView.refresh();
	}

	public class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

		/**
		 * Builds one item for each bean whose two coordinates are non-blank and non-zero,
		 * converting degrees to the integer micro-degree form GeoPoint takes, so "116.4" becomes
		 * 116400000. Y is passed as latitude and X as longitude. Each item gets its own marker
		 * from mMapBaseDrawable, and a bean that fails to parse is printed and skipped without
		 * stopping the loop.
		 */
		public OverItemT(Drawable marker, Context context) {
			super(marker);
			markerHeight = marker.getIntrinsicHeight();
			for (int i = 0; i < list.size(); i++) {
				try {

					int x = 0, y = 0;
					if (Utils.StringUitls.isNotBlank(list.get(i).getX())) {
						x = (int) (Double.valueOf(list.get(i).getX()) * 1E6);
					}
					if (Utils.StringUitls.isNotBlank(list.get(i).getY())) {
						y = (int) (Double.valueOf(list.get(i).getY()) * 1E6);
					}
					if (x != 0 && y != 0) {
						GeoPoint gp1 = new GeoPoint(y, x);
						OverlayItem item1 = new OverlayItem(gp1, "hello", "world");
						item1.setMarker(mMapBaseDrawable.createMarker(list.get(i)));
						mGeoList.add(item1);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// populate must follow the filling of mGeoList so the overlay reads size and
			// createItem for the new items.
			populate();
		}

		@Override
		protected OverlayItem createItem(final int index) {
			return mGeoList.get(index);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// A tap on the map away from any item only logs and returns false.
			Logger.d("onTaponTaponTaponTaponTaponTaponTaponTap");
			return false;

		}

		@Override
		protected boolean onTap(final int index) {
			OverlayItem item = mGeoList.get(index);
			GeoPoint geoPoint = item.getPoint();
			Point point = new Point();
			mMapView.getProjection().toPixels(geoPoint, point);
			// 根据geoPoint在地图上的位置计算单价窗口的显示位置，第一步先计算绝对坐标
			int[] location = new int[2];
			mMapView.getLocationOnScreen(location);
			int pX = point.x + location[0];
			int pY = point.y + location[1];
			// Centres the popup horizontally on the marker and places its bottom 20 pixels above
			// the marker top. With point (100, 200), the view at (0, 50), a popup of 80 by 40 and
			// a marker height of 30, it is shown at (60, 160).
			mPopupWindow.showAtLocation(mMapView, Gravity.TOP | Gravity.LEFT, pX - popView.getMeasuredWidth() / 2, pY
					- markerHeight - 20 - popView.getMeasuredHeight());
			setPopViewData(index);

			// The listener is replaced on every tap, so a click acts on the latest tapped index
			// and then dismisses the popup.
			popView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					handlePopViewOnClick(index);
					mPopupWindow.dismiss();
				}
			});
			return false;
		}
	}

	// Empty hook called after the popup is shown, to fill popView for the tapped item's index.
	protected void setPopViewData(int index) {
	}

	public void setListData(List<? extends MapBaseBean> list) {
		this.list = list;
		removeItemOverlay();
		setItemOverLay();
	}

	public void setMapBaseDrawable(MapBaseDrawable mMapBaseDrawable) {
		this.mMapBaseDrawable = mMapBaseDrawable;
	}

	// Measures the view up front so its measured width and height are ready when onTap positions
	// the popup, then creates the popup around it.
	public void setPopuView(View view) {
		popView = view;
		if (popView instanceof RelativeLayout) {
			popView.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			popView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		initPopuWindow();
	}

	// A zero or negative zoom falls back to defaultZoomSize, which is 13.
	public void setZoom(int zoom) {
		if (mMapController == null) {
			mMapController = mMapView.getController();
		}
		if (mMapController != null) {
			if (zoom <= 0) {
				zoom = defaultZoomSize;
			}
			mMapController.setZoom(zoom);
		}
	}
}
