/* Plain stand-in for the Baidu map SDK v3+ search (com.baidu.mapapi.search), not served: no search service here; places found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> poiList;

    public List<PoiInfo> getAllPoi() { return poiList; }
    public int getTotalPageNum() { return 0; }
    public int getCurrentPageNum() { return 0; }
    public int getTotalPoiNum() { return 0; }
    public int getCurrentPageCapacity() { return 0; }
}
