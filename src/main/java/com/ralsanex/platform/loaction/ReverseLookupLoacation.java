/*
 * Resolves the current city for waiting callers by combining cached AppContext values,
 * LejuLocationClient and CityInfoHandler. Callers queue a LocationCallBack, and only the first one
 * added while idle starts a lookup. That lookup reuses a known city, or else looks up stored
 * coordinates, or else asks for a fresh fix. Every queued callback then gets one status.
 */
package com.ralsanex.platform.loaction;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.platform.AppContext;

import java.util.ArrayList;

/**
 * 逆向地址查询
 * */
public class ReverseLookupLoacation {
	/**
	 * OK means city data is available. ONLYLOC means coordinates were available but the city
	 * request failed. NOTHING means no usable fix came back.
	 */
	public static final int STATUE_OK = 2;
	public static final int STATUE_ONLYLOC = 0;
	public static final int STATUE_NOTHING = 1;
	private static ReverseLookupLoacation reverseLookupLoacation = null;
	boolean isloading = false;
	CityInfoHandler handler = null;
	LejuLocationClient locationClient = null;
	Context mContext = null;

	ArrayList<LocationCallBack> callBacks = new ArrayList<LocationCallBack>();

	public interface LocationCallBack {
		public void onCallBack(int status);
	}

	/**
	 * The two listener fields are initialized before this body runs, so the handler receives a
	 * non-null callback.
	 */
	private ReverseLookupLoacation(Context context) {
		mContext = context;
		locationClient = LejuLocationClient.getInstance(context);
		handler = new CityInfoHandler(context, cityInfoCallback);
	}
	public static ReverseLookupLoacation getInstance(Context context) {
		if (reverseLookupLoacation == null) {
			reverseLookupLoacation = new ReverseLookupLoacation(context);
		}
		return reverseLookupLoacation;
	}
	private boolean checkLocationInfo() {
		return (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y) ? true
				: false);
	}
	private boolean checkCityInfo() {
		return (!TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_EN) ? true
				: false);
	}
	LejuLocationClient.OnLocationListener locationListener = new LejuLocationClient.OnLocationListener() {

		@Override
		public void onGeoPoint(GeoPoint mapGeo, double latitude,
				double longitude) {
			// A coordinate above 360 is treated as no fix.
			if (latitude > 360 || longitude > 360) {
				sendResult(STATUE_NOTHING);
			} else {
				handler.sendRequest(latitude, longitude);

			}

		}

	};
	CityInfoHandler.CityInfoCallback cityInfoCallback = new CityInfoHandler.CityInfoCallback() {
		@Override
		public void onResult(boolean isSucess, String msg) {
			if (isSucess) {
				sendResult(STATUE_OK);
			} else {
				sendResult(STATUE_ONLYLOC);
			}
		}
	};

	/**
	 * Each waiting callback is notified once; the list is cleared when a result is sent.
	 */
	private void sendResult(int status) {
		isloading = false;
		ArrayList<LocationCallBack> pending = new ArrayList<LocationCallBack>(callBacks);
		callBacks.clear();
		for (LocationCallBack callBack : pending) {
			callBack.onCallBack(status);
		}

	}
	public void addCallBack(LocationCallBack locationCallBack) {
		callBacks.add(locationCallBack);
		if (!isloading) {
			isloading = true;
			sendRequest();
		}
	}
	/**
	 * 是否需要重新定位
	 * 
	 * @param locationCallBack
	 * @param forceLocation
	 *            为true 重新定位，为false 取上一次的位置信息
	 * */
	public void addCallBack(LocationCallBack locationCallBack,
			boolean forceLocation) {
		callBacks.add(locationCallBack);
		// If a lookup is already running, forceLocation is ignored and the callback just waits for
		// that result.
		if (!isloading) {
			isloading = true;
			sendRequest(forceLocation);
		}
	}
	/**
	 * Stored coordinates are passed with CURRENT_Y as latitude and CURRENT_X as longitude; a
	 * non-numeric value throws NumberFormatException.
	 */
	public void sendRequest() {
		if (checkCityInfo()) {
			sendResult(STATUE_OK);
		} else if (checkLocationInfo()) {
			handler.sendRequest(Double.parseDouble(AppContext.CURRENT_Y),
					Double.parseDouble(AppContext.CURRENT_X));
		} else {
			locationClient.addListenner(locationListener);
		}

	}
	/**
	 * With true, both cached checks are skipped and a new fix is always requested, even when a
	 * city is already known.
	 */
	public void sendRequest(boolean forceLocation) {
		if (forceLocation) {
			locationClient.addListenner(locationListener);
		} else {
			sendRequest();
		}

	}

}
