/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; places found. */
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {
    private ArrayList<MKPoiInfo> pois = new ArrayList<>();
    private int pageIndex;
    private int numPages;
    private int numPois;

    public ArrayList<MKPoiInfo> getAllPoi() { return pois; }
    public int getCurrentNumPois() { return pois.size(); }
    public int getNumPois() { return numPois; }
    public int getNumPages() { return numPages; }
    public int getPageIndex() { return pageIndex; }
}
