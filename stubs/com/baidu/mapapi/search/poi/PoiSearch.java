/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; every search answers on the main thread with NETWORK_ERROR. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    private boolean answer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult());
                }
            }
        });
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answer();
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answer();
    }

    public void destroy() {
        listener = null;
    }
}
