/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; every search answers on the main thread with a network error and no result. */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
    public static final int TYPE_POI_LIST = 11;

    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public void destory() {
        listener = null;
    }

    /**
     * Ignores every argument and queries no service, unlike the Baidu v2 SDK. It only posts
     * onGetPoiResult with a null result and ERROR_NETWORK_CONNECT to the main thread, then returns
     * 0. The other searches here do the same with their own callback.
     */
    public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(null, TYPE_POI_LIST, MKEvent.ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int poiSearchInCity(String city, String key) {
        return poiSearchNearBy(key, null, 0);
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(null, MKEvent.ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(null, MKEvent.ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(null, MKEvent.ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }

    public int reverseGeocode(GeoPoint pt) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetAddrResult(null, MKEvent.ERROR_NETWORK_CONNECT);
                }
            }
        });
        return 0;
    }
}
