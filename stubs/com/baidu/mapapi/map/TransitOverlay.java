/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the v2 overlay of a transit route. */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends ItemizedOverlay<OverlayItem> {
    private MKTransitRoutePlan plan;

    public TransitOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
    }

    public void setData(MKTransitRoutePlan plan) {
        this.plan = plan;
        removeAll();
        if (plan != null) {
            if (plan.getStart() != null) {
                addItem(new OverlayItem(plan.getStart(), "start", ""));
            }
            if (plan.getEnd() != null) {
                addItem(new OverlayItem(plan.getEnd(), "end", ""));
            }
        }
    }

    public void animateTo() {
    }
}
