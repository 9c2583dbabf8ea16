/*
 * Wraps an AMap location client as a lazily created singleton that takes one high-accuracy fix per
 * start and fans the result out to registered LocationCallback listeners. addListener registers a
 * callback and starts locating. The locating flag keeps a second start from reaching the client
 * while a fix is pending. onLocationChanged clears that flag, notifies every listener, then
 * removes the notified ones a little later. requestLocation adapts a plain AMap listener into a
 * callback, and release stops the client and clears all listeners.
 */
package com.ralsanex.platform.util;

import android.content.Context;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.platform.lib.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper implements AMapLocationListener {
    private static LocationHelper instance;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private List<LocationCallback> listeners = new ArrayList<>();
    private boolean locating = false;

    /**
     * Privacy agreement and privacy display are both reported before the client is constructed.
     * The options ask for a single latest fix with address lookup, a 10000 ms network timeout,
     * active Wi-Fi scanning and mock locations disabled.
     */
    private LocationHelper(Context context) {
        try {
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient.updatePrivacyShow(context,true,true);
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        locationClient.setLocationListener(this);

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setHttpTimeOut(10000);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);

        locationClient.setLocationOption(locationOption);
    }

    /**
     * Only the context from the first call is used to build the client; later calls return the
     * same object whatever context they pass.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }

        return instance;
    }

    /**
     * A null listener is not stored but still triggers a start, and a listener added twice is
     * notified twice.
     */
    public void addListener(LocationCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        startLocation();
    }

    /** One fix for an AMap listener (the second-hand map's locate button); a failed fix is not passed on. */
    public void requestLocation(final AMapLocationListener listener) {
        addListener(new LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onLocationFailure() {
            }
        });
    }

    /**
     * While a fix is in flight, further calls only log, so listeners added in the meantime share
     * the one pending request.
     */
    public void startLocation() {
        if (!locating) {
            locating = true;
            locationClient.startLocation();
        }
        Logger2.log("location start");
    }

    public void stopLocation() {
        locating = false;
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        Logger2.log("location stop");
    }

    /**
     * Clears every listener, including those waiting for the pending result, so callers registered
     * before release are not notified.
     */
    public void release() {
        stopLocation();
        if (listeners != null)
            listeners.clear();
    }

    // string resource ids for AMap error codes
    public static int getErrorStringRes(int errorCode) {
        switch (errorCode) {
            case 0:
                return 2131821126;
            case 1:
                return 2131821128;
            case 2:
                return 2131821124;
            case 4:
                return 2131821125;
            case 5:
                return 2131821133;
            case 6:
                return 2131821132;
            case 8:
                return 2131821129;
            default:
                return 0;
        }
    }

    /**
     * 定位结果返回后的回调。
     *
     * @param aMapLocation location
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix counts as success only when it is non-null and its error code is 0, and each
        // listener gets exactly one of the two callbacks. The snapshot taken first decides which
        // listeners the delayed removal drops.
        locating = false;
        final List<LocationCallback> notified = new ArrayList<>(listeners);
        for (LocationCallback listener : listeners) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                listener.onLocationSuccess(aMapLocation);
            } else {
                listener.onLocationFailure();
            }
        }

        // The listeners notified here are removed 200 ms later; listeners added in that window stay.
        // new Handler() needs a Looper on the callback thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            for (LocationCallback l : notified) {
                listeners.remove(l);
            }
        }, 200);
    }

    public interface LocationCallback {
        void onLocationSuccess(AMapLocation location);

        void onLocationFailure();
    }
}
