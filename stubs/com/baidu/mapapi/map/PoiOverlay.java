/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the v2 overlay of search results. */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends ItemizedOverlay<OverlayItem> {
    private ArrayList<MKPoiInfo> data = new ArrayList<>();

    public PoiOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
    }

    public void setData(ArrayList<MKPoiInfo> data) {
        removeAll();
        this.data = data == null ? new ArrayList<MKPoiInfo>() : data;
        for (MKPoiInfo info : this.data) {
            if (info.pt != null) {
                addItem(new OverlayItem(info.pt, info.name, info.address));
            }
        }
    }

    public MKPoiInfo getPoi(int index) {
        return data.get(index);
    }
}
