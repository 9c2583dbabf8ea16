/*
 * Abstract base that connects an AMap 2D map view to its marker, camera, info-window, touch and
 * click listeners, draws a list of MapBaseBean items as markers, and reports user-driven map moves
 * to subclasses. The constructor registers this object as every map listener. setMapBaseDrawable
 * must be called before setListData, which clears the map, draws one marker per item that has
 * coordinates, and can animate the camera to fit them. Shared state ties the pieces together:
 * moveSelf makes the next camera-finish event be skipped, touchFlag (set on touch) gates the
 * callbacks, and center and zoom hold the last reported position and crossing level.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.util.LejuLocationClient;

import java.util.List;

public abstract class AMapUitls implements AMap.OnMarkerClickListener,
		AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter ,LejuLocationClient.OnLocationListener,AMap.OnMapTouchListener,AMap.OnMapClickListener{
	public static final int defaultZoomSize =16;
	/**
	 * Distance in meters (from AMapUtils.calculateLineDistance) that the camera centre must move
	 * away from center before mapMoveFinishCallBack fires.
	 */
	private final int MAX_DISTANCE=1000;// 给定一个最大间距 请求周边
	/**
	 * 缩小到此级别，开始显示区域
	 */
	public static int ZOOM_DEFAULT=10;

	/**
	 * 放大到此级别，开始显示详细
	 */
	public static int ZOOM_DETAIL=14;
	private Marker centerMarker;
	private LatLng myLoc;
	/**
	 * Items drawn by setItemOverLay; each marker's title is its index in this list.
	 */
	public List<? extends MapBaseBean> list;
	private LejuLocationClient locationClient;

	private Context mContext;
	private AMap aMap;
	private Drawable marker;
	private MapView mMapView;
	/**
	 * Origin for distance checks; set by setCenter, at the end of the fit animation, on a
	 * detail-zoom crossing and on each reported move.
	 */
	private LatLng center;// 中心点，页面移动时，不全部加载，只有超过一定距离才更新
	// 地图层级
	private float zoom;
	/**
	 * While true, the next onCameraChangeFinish is treated as a program move, reports nothing and
	 * resets this to false.
	 */
	private boolean moveSelf = false; // 是否自己移动和缩放，默认是用户自己缩放和移动，与动画移动相关联
	/**
	 * Static, so setPadding changes the fit padding for every instance.
	 */
	public static int padding = 200; // 主动移动时的padding，还要改成与地图大小相关
	/**
	 * Set true only by onTouch and false just before the fit animation; onCameraChangeFinish
	 * reports nothing while it is false.
	 */
	private boolean touchFlag=false;//标记地图是否被用户触摸
	private MapBaseDrawable mMapBaseDrawable;
	/**
	 * @param mContext
	 * @param mapView
	 * @param marker  普通图标，项目通用的
	 */
	public AMapUitls(Context mContext, MapView mapView, Drawable marker) {
		this.mContext = mContext;
		this.mMapView = mapView;
		this.marker = marker;
		// All later calls use the map obtained here, and the registrations below route every map
		// event into this object.
		this.aMap = mapView.getMap();
		aMap.getUiSettings().setMyLocationButtonEnabled(false);		// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);			// 设置是否显示缩放组件
		aMap.setMyLocationEnabled(true);
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		aMap.setOnMapTouchListener(this);// 设置用户是否手动触碰了地图
		aMap.setOnMapClickListener(this);// 地图点击事件
		// Shared location client; listening starts only in startLocation.
		locationClient=LejuLocationClient.getInstance(mContext);
	}
	
	/**
	 * 设置显示级别 16 为自己定义的默认级别
	 * @param zoom
	 */
	public void setZoom(int zoom) {
		if(aMap!=null)
			aMap=mMapView.getMap();
		if(aMap!=null){
			// Non-positive values fall back to defaultZoomSize, so setZoom(0) zooms to 16; the
			// stored zoom is the baseline that onCameraChangeFinish compares crossings against.
			this.zoom=zoom>0?zoom:defaultZoomSize;
			aMap.moveCamera(CameraUpdateFactory.zoomTo(this.zoom));
		}
	}
	
	public float getScalePerPixel() {
		// Returns 0 when there is no map.
		return aMap != null ? aMap.getScalePerPixel() : 0;
	}

	/**
	 * 设置地图中心点
	 * 
	 * @param latidude
	 * @param longtitude
	 */
	public void setCenter(double latidude, double longtitude) {
		// Only stores the point without moving the camera; it becomes the origin for the next
		// distance check.
		this.center = new LatLng(latidude, longtitude);
	}

	/**
	 * 获取地图中心点
	 * 
	 * @return 地图中心点
	 */
	public LatLng getCenter() {
		return center;
	}

	/**
	 * 设置地图中心点并移动过去
	 * 
	 * @param latidude
	 * @param longtitude
	 */
	public void setAndMoveCenter(double latidude, double longtitude) {
		this.center = new LatLng(latidude, longtitude);
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
	}

	/**
	 * 设置自己的位置，生成一个蓝点
	 * 
	 * @param latidude
	 * @param longtitude
	 */
	public void setMyLoc(double latidude, double longtitude) {
		// Keeps the point so setItemOverLay can redraw it after aMap.clear, and replaces the
		// previous location marker instead of adding a second one.
		this.myLoc = new LatLng(latidude, longtitude);
		//移除其他的点
		if(centerMarker!=null)
			centerMarker.remove();
		//新添加最新的点
		centerMarker = aMap.addMarker(new MarkerOptions()
				.position(myLoc)
				.icon(BitmapDescriptorFactory
						.fromResource(R.mipmap.activity_map_near_marker))
				.draggable(true));
	}

	/**
	 * 是否是页面自己移动
	 * 
	 * @param moveSelf
	 */
	public void setMoveSelf(boolean moveSelf) {
		this.moveSelf = moveSelf;
	}
	
	public void setPadding(int p){
		padding=p;
	}

	/**
	 * Receives the midpoint of the drawn items' bounds; empty here, for subclasses to override.
	 */
	public void showSuccess(double x,double y) {
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setListData(List<? extends MapBaseBean> list){
		// Clearing first makes every call replace all markers, including the location marker,
		// which setItemOverLay may add back.
		this.list=list;
		removeItemOverlay();
		setItemOverLay();
	}
	
	/**
	 * 移除上次地图上添加的点
	 */
	public void removeItemOverlay() {
		aMap.clear();
	}
	
	
	
	/**
	 *  设置普通的地图点 Marker
	 */
	public void setItemOverLay() {
		// left and right track the smallest and largest Y (used as latitude), top and bottom the
		// smallest and largest X (longitude); a left of 0 means not yet seeded, so the first item
		// with coordinates sets all four.
		double left = 0;// 地图要显示的最小纬度
		double right = 0;// 地图要显示的最大纬度
		double top = 0;// 地图要显示的最小经度
		double bottom = 0;// 地图要显示的最大经度
		for (int i = 0; i < list.size(); i++) {
			// Items with an empty Y or X are skipped entirely: they get no marker and do not
			// affect the bounds.
			if (!TextUtils.isEmpty(list.get(i).getY()) && !TextUtils.isEmpty(list.get(i).getX())) {
				if (left == 0) {
					left = Double.valueOf(list.get(i).getY());
					right = Double.valueOf(list.get(i).getY());
					top = Double.valueOf(list.get(i).getX());
					bottom = Double.valueOf(list.get(i).getX());
				}
				LatLng latlng = new LatLng(Double.valueOf(list.get(i).getY()),
						Double.valueOf(list.get(i).getX()));
				// mMapBaseDrawable must already be set; it turns each item into its marker bitmap.
				Bitmap bitmap=mMapBaseDrawable.createMarker(list.get(i));
				BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);

				// The title is the item's position in list as text, so click handlers can look the
				// item up again.
				aMap.addMarker(new MarkerOptions().position(latlng)
						.title(i + "").icon(icon).draggable(true));
				if (Double.valueOf(list.get(i).getY()) < left)
					left = Double.valueOf(list.get(i).getY());
				if (Double.valueOf(list.get(i).getY()) > right)
					right = Double.valueOf(list.get(i).getY());
				if (Double.valueOf(list.get(i).getX()) < top)
					top = Double.valueOf(list.get(i).getX());
				if (Double.valueOf(list.get(i).getX()) > bottom)
					bottom = Double.valueOf(list.get(i).getX());

			}
		}
		//中心点回调
		showSuccess((left+right)/2, (top+bottom)/2);
		// Example: items at Y 30 and 32 and X 120 and 121 give showSuccess(31, 120.5) and bounds
		// SW (30,120), NE (32,121); the camera fits them only when there is more than one item and
		// moveSelf is set.
		if (list.size() > 1&&moveSelf) {
			LatLng SOUTHWEST = new LatLng(left, top);
			LatLng NORTHEAST = new LatLng(right, bottom);
			LatLngBounds bounds = new LatLngBounds(SOUTHWEST, NORTHEAST);
			// Cleared so the camera event from this animation cannot count as a user move.
			touchFlag=false;
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
					padding), new AMap.CancelableCallback() {
				@Override
				public void onFinish() {
					// Later moves are measured from where the animation ended.
					center = aMap.getCameraPosition().target;
				}
				
				@Override
				public void onCancel() {
				}
			});
		}
		
		// Re-adds the location marker that removeItemOverlay cleared, only when the selected city
		// equals the current location city; it uses myLoc, so setMyLoc has to have run first.
		if(LejuApplication.cityCN.equals(LejuApplication.CURRENT_LOCATION_CITY_CN))
			centerMarker= aMap.addMarker(new MarkerOptions()
				.position(myLoc)
				.icon(BitmapDescriptorFactory
						.fromResource(R.mipmap.activity_map_near_marker))
				.draggable(true));
	}

	/**
	 * 开始定位，蓝点位置
	 */
	public void startLocation() {
		// Registers this object with the shared client; updates arrive through the
		// OnLocationListener methods.
		locationClient.addLocationListener(this);
	}


	/**
	 * 设置气泡的数据 ，由对应的adapter实现
	 * 
	 * @param marker
	 * @return
	 */
	protected abstract View setWindowData(Marker marker);

	/**
	 * 点击气泡的响应
	 * 
	 * @param marker
	 */
	protected abstract void mapInWindorClick(Marker marker);


	/**
	 * 用户点击地图点响应
	 * 
	 * @param marker
	 */
	protected abstract void mapMarkerClick(Marker marker);

	/**
	 * 地图移动结束，回调
	 * 
	 * @param center
	 *            当前页中心点
	 * @param distance
	 *            当前页位置，与原始点之间的距离
	 */
	protected abstract void mapMoveFinishCallBack(LatLng center, float distance);
	
	/**
	 * Must be set before setListData or setItemOverLay, which call createMarker on it.
	 */
	public void setMapBaseDrawable(MapBaseDrawable mapBaseDrawable){
		this.mMapBaseDrawable=mapBaseDrawable;
	}
	
	/**
	 * 当地图被触摸
	 * @param arg0
	 */
	@Override
	public void onTouch(MotionEvent arg0) {
		//防止不是由地图自身手势移动触发的地图移动监听器
		touchFlag=true;
	}

	/**
	 * 当地图移动过程中调用，不进行处理
	 */
	@Override
	public void onCameraChange(CameraPosition pos) {
		
	}


	/**
	 * Chooses the callback for a finished camera move: none for program moves or an untouched map;
	 * mapZoomChange when the zoom crosses ZOOM_DEFAULT downward or ZOOM_DETAIL upward; otherwise
	 * mapMoveFinishCallBack when the centre moved at least MAX_DISTANCE.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition pos) {
		// 如果没有众多元素，则不需要改变
		LatLng moveCenter = pos.target;
		// With no stored center the move counts as far enough, so the first touched move
		// qualifies.
		float distance=MAX_DISTANCE;
		//如果当前中心点为空，当地图缩放到小于规定级别时，或者地方整个地图大范围移动时，根据情况进行回调
		if(center!=null)
			distance=AMapUtils
					.calculateLineDistance(center, moveCenter);
		//由程序自己进行来回地移动，如进行动画移动
		if (moveSelf) {
			// Uses up one program-driven move; user moves after it are handled again.
			moveSelf = false;
		}else if(touchFlag){
			// 缩放回调
			float nowZoom=pos.zoom;
			/**
			 * 先判断地图是否变大变小，变大，变小，如果变大，有交替地方， <=ZOOM_DEFAULT，
			 * 变大，有交替的地方，
			 * 有两种情况：
			 * 变小：可能变小到ZOOM_DEFAULT这个级别
			 * 是第一次变成最小级别
			 * 变大：之前一直是小于最小级别，直到现在是第一次大于它
			 */
			if (nowZoom<=ZOOM_DEFAULT) {
				//之前的级别大于最小级别
				if(zoom>ZOOM_DEFAULT){
					// Example: stored zoom 16 and new zoom 9 report a zoom-out crossing (0); the
					// stored zoom becomes 9, so zooming out further reports nothing.
					mapZoomChange(moveCenter, 0);//进行了一次缩小的交替地方的回调，整个地图要改变
					zoom=nowZoom;//重新设置为现在的级别
					return;
				}
			} else if (nowZoom>=ZOOM_DETAIL) {
				// 放大到详细显示的级别了
				if(zoom<ZOOM_DETAIL){
					// Example: stored zoom 9 and new zoom 15 report a zoom-in crossing (1) and
					// restart distance tracking from here.
					center = moveCenter;//中心点要进行重新设置
					mapZoomChange(moveCenter, 1);// 到达详细显示的级别，回调
					zoom=nowZoom;
					return;
				}
			}
			/**
			 * 缩放没有经过交替点后，进入正常的处理范围内
			 */
			if(distance>=MAX_DISTANCE){
				// Reached by moves without a crossing; for example, 1200 m from center reports and
				// re-bases, while 800 m does nothing.
				center = moveCenter;
				mapMoveFinishCallBack(center, distance);// 回调
			}
		} 
		
	}
	
	/**
	 * Receives threshold crossings, where 0 means zoomed out to ZOOM_DEFAULT or below and 1 means
	 * zoomed in to ZOOM_DETAIL or above; empty by default.
	 */
	public void mapZoomChange(LatLng center,int zoom){
		
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		mapMarkerClick(marker);
		// Returns true so the click counts as handled by this listener.
		return true;
	}

	/**
	 * 地图点击事件
	 */
	@Override
	public void onMapClick(LatLng arg0) {
	}

	public float getAMapZoom() {
		return aMap.getCameraPosition().zoom;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		mapInWindorClick(marker);
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Both adapter methods return the subclass view, so it serves as the whole window and as
		// its contents.
		return setWindowData(marker);
	}

	@Override
	public View getInfoContents(Marker marker) {
		return setWindowData(marker);
	}

}
