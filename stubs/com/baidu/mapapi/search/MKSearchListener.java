/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; answers of MKSearch. */
package com.baidu.mapapi.search;

public interface MKSearchListener {
    void onGetPoiResult(MKPoiResult res, int type, int iError);

    void onGetTransitRouteResult(MKTransitRouteResult res, int iError);

    void onGetDrivingRouteResult(MKDrivingRouteResult res, int iError);

    void onGetWalkingRouteResult(MKWalkingRouteResult res, int iError);

    void onGetAddrResult(MKAddrInfo res, int iError);

    void onGetBusDetailResult(MKBusLineResult result, int iError);

    void onGetSuggestionResult(MKSuggestionResult res, int iError);

    void onGetPoiDetailSearchResult(int type, int iError);
}
