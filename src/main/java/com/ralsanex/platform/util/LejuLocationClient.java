/*
 * Wraps one AMap location client as a process-wide singleton that hands the next fix to waiting
 * listeners. A caller adds an OnLocationListener, which starts location if it is not already
 * running. The first callback then notifies every waiting listener of success or failure, clears
 * them all and stops the client. The startLocation flag keeps repeated adds from starting the
 * client twice while a fix is pending.
 */
package com.ralsanex.platform.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LejuLocationClient implements AMapLocationListener {

    private static LejuLocationClient client = null;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private List<OnLocationListener> locationListeners = new ArrayList<OnLocationListener>();

    /**
     * True between a start and the next callback; onLocationChanged resets it so the next listener
     * starts a new request.
     */
    private boolean startLocation = false;

    private LejuLocationClient(Context context) {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);

        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Updates are continuous every 2000 ms until stopLocation is called after the first
        // result.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * The context of the first call builds the client; later calls ignore their context and return
     * the same object.
     */
    public static LejuLocationClient getInstance(Context context) {
        if (client == null) {
            client = new LejuLocationClient(context);
        }
        return client;
    }

    public void startLocation() {
        if (!startLocation) {
            startLocation = true;
            mLocationClient.startLocation();
        }
    }

    public void addLocationListener(OnLocationListener locationListener) {
        if (locationListener == null) {
            // A null listener is refused with an exception before anything is started.
            throw new NullPointerException("OnLocationListener is null");
        }
        // A listener added while a request is pending joins it and gets that same result, because
        // startLocation does nothing then.
        locationListeners.add(locationListener);
        startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        startLocation = false;
        // Error code 0 with a location is a success; anything else is reported as a failure.
        // Either way listeners are removed and location is stopped.
        if (location != null && location.getErrorCode() == 0) {
            for (OnLocationListener locationListener : locationListeners) {
                locationListener.onAmapLocationListener(location);
            }
        } else {
            for (OnLocationListener locationListener : locationListeners) {
                locationListener.onAmapLocationFail();
            }
        }
        // Listeners are one-shot: they are removed after the first result.
        locationListeners.clear();
        mLocationClient.stopLocation();
    }

    public interface OnLocationListener {
        void onAmapLocationListener(AMapLocation location);
        void onAmapLocationFail();
    }

}
