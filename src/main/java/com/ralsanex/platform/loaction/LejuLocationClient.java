/*
 * Process-wide wrapper around the Baidu LocationClient that hands one location fix to everyone
 * waiting for it. Registering a listener also starts a request if none is running. When the fix
 * arrives, the client is stopped and both listener lists are emptied. Each listener registered at
 * that moment is called once, so a caller that wants further fixes must register again.
 */
package com.ralsanex.platform.loaction;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class LejuLocationClient {

	public interface OnLocationListener {
		public void onGeoPoint(GeoPoint mapGeo, double latitude, double longitude);
	}
	public interface AllLocationDataCallBack {
		public void allLocationDataCallBack(BDLocation arg0);
	}

	ArrayList<OnLocationListener> locationListeners = new ArrayList<LejuLocationClient.OnLocationListener>();
	ArrayList<AllLocationDataCallBack> allLocationDataCallBacks = new ArrayList<LejuLocationClient.AllLocationDataCallBack>();
	private static LejuLocationClient client = null;
	private LocationClient mLocClient;
	/**
	 * True from start() until the next fix arrives; it keeps the SDK client from being started
	 * twice while a request is pending.
	 */
	boolean isLoacationing = false;

	/**
	 * The BDLocationListener field is initialized before this body runs, so the registered
	 * listener is never null.
	 */
	private LejuLocationClient(Context context) {
		if (mLocClient == null) {
			mLocClient = new LocationClient(context);
			mLocClient.registerLocationListener(listener);
			setOption();
		}
		if (client == null) {
			client = this;
		}
	}

	public static LejuLocationClient getInstance(Context context) {
		if (client == null) {
			client = new LejuLocationClient(context);
		}
		return client;
	}

	private void setOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setProdName("示例应用");
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setScanSpan(50);// 设置发起定位请求的间隔时间为50ms
		option.disableCache(true);// 禁止启用缓存定位
		mLocClient.setLocOption(option);
	}

	/**
	 * Throws NullPointerException for null. A listener added twice is called twice for the same
	 * fix.
	 */
	public void addListenner(AllLocationDataCallBack allLocationDataCallBack) {
		if (allLocationDataCallBack ==null ) {
			throw new NullPointerException("allLocationDataCallBack must not null");
		}
		allLocationDataCallBacks.add(allLocationDataCallBack);
		start();
	}
	public void addListenner(OnLocationListener onLocationListener) {
		if (onLocationListener ==null ) {
			throw new NullPointerException("onLocationListener must not null");
		}
		locationListeners.add(onLocationListener);
		start();
	}
	/**
	 * Only removes the listener from the waiting list; a running request keeps going even when no
	 * listeners remain.
	 */
	public void removeListenner(AllLocationDataCallBack allLocationDataCallBack) {
		allLocationDataCallBacks.remove(allLocationDataCallBack);
	}
	public void removeListenner(OnLocationListener onLocationListener) {
		locationListeners.remove(onLocationListener);
	}

	public void start() {
		if (!isLoacationing) {
			isLoacationing = true;
			mLocClient.start();
			mLocClient.requestLocation();

		}

	}
	BDLocationListener listener = new BDLocationListener() {

		@Override
		public void onReceivePoi(final BDLocation arg0) {

		}

		@Override
		public void onReceiveLocation(final BDLocation location) {

			// The client is stopped first, and the lists are copied and then cleared. So a
			// listener that re-registers inside its callback starts a fresh request and lands in
			// the emptied list, not the copy being iterated.
			mLocClient.stop();
			isLoacationing = false;
			ArrayList<OnLocationListener> currentListeners = new ArrayList<OnLocationListener>(locationListeners);
			ArrayList<AllLocationDataCallBack> currentCallBacks = new ArrayList<AllLocationDataCallBack>(allLocationDataCallBacks);
			locationListeners.clear();
			allLocationDataCallBacks.clear();
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();

			// 坐标转换
			GeoPoint mapGeo = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
			// mapGeo holds microdegrees: latitude 39.915 becomes 39915000, and the int cast
			// truncates any remainder. All position listeners run before the full-data callbacks.
			for (OnLocationListener listener : currentListeners) {
				listener.onGeoPoint(mapGeo, latitude, longitude);
			}
			for (AllLocationDataCallBack allLocationDataCallBack : currentCallBacks) {
				allLocationDataCallBack.allLocationDataCallBack(location);
			}
		}

	};
}
