/*
 * Draws a DrivePath, converting its start, end and through points to map coordinates at
 * construction. addToMap walks the steps in order, drawing lines and a step marker for each, then
 * adds the through-point markers and, when node icons are visible, the start and end markers.
 * removeFromMap takes everything off the map and empties the lists, so addToMap can run again.
 * Call setColorfulLine before addToMap, since lines already drawn keep their colours.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving path on the map: one line per step (or per traffic segment when the colourful
 * line is on, coloured by the segment's traffic status), a marker at each step's start while node
 * icons are visible, and the start and end markers.
 */
public class DrivingRouteOverlay extends BaseRouteOverlay {
    /**
     * May be null, in which case addToMap draws nothing.
     */
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    /**
     * Kept apart from stationMarkers, so setNodeIconVisible leaves these markers unchanged.
     * removeFromMap still removes them.
     */
    private final List<Marker> throughMarkers = new ArrayList<>();
    private boolean colorfulLine = false;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context);
        this.aMap = amap;
        this.drivePath = path;
        // A null start or end gives a null point, and zoomToSpan then returns without moving.
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setColorfulLine(boolean colorfulLine) {
        this.colorfulLine = colorfulLine;
    }

    public void addToMap() {
        // With no map, no path or no step list, nothing is drawn.
        if (aMap == null || drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        for (DriveStep step : drivePath.getSteps()) {
            List<TMC> tmcs = step.getTMCs();
            // Decided per step. With colorfulLine on, a step with 3 traffic segments gives 3
            // coloured lines, while a step without segments falls back to one line in the drive
            // colour.
            if (colorfulLine && tmcs != null && !tmcs.isEmpty()) {
                for (TMC tmc : tmcs) {
                    // A segment with no points gives null from lineOf, which addPolyLine skips.
                    addPolyLine(lineOf(tmc.getPolyline(), trafficColor(tmc.getStatus())));
                }
            } else {
                addPolyLine(lineOf(step.getPolyline(), getDriveColor()));
            }
            // A step with points gets a marker at its first point, showing the action as the title
            // and the instruction as the snippet. A step without points gets none.
            if (step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                addStationMarker(new MarkerOptions()
                        .position(toLatLng(step.getPolyline().get(0)))
                        .title(step.getAction())
                        .snippet(step.getInstruction())
                        .visible(nodeIconVisible)
                        .anchor(0.5f, 0.5f)
                        .icon(getDriveBitmapDescriptor()));
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                Marker marker = aMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .visible(nodeIconVisible)
                        .icon(getThroughPointBitmapDescriptor()));
                // Only markers the map actually returned are kept for removeFromMap.
                if (marker != null) {
                    throughMarkers.add(marker);
                }
            }
        }
        // Hidden node icons mean no start or end markers at all. Hiding them later with
        // setNodeIconVisible does not remove markers already added.
        if (nodeIconVisible) {
            addStartAndEndMarker();
        }
    }

    /**
     * The start and end fields are set to null, so a later addStartAndEndMarker has nothing stale
     * to remove.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Marker marker : throughMarkers) {
            marker.remove();
        }
        throughMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // Emptying the lists keeps a second addToMap from doubling what removeFromMap and
        // zoomToSpan see.
        allPolyLines.clear();
    }

    private PolylineOptions lineOf(List<LatLonPoint> points, int color) {
        // Returns null for missing or empty points, so no empty line is added.
        if (points == null || points.isEmpty()) {
            return null;
        }
        // The width comes from getRouteWidth, so a subclass override changes every line drawn
        // here.
        PolylineOptions options = new PolylineOptions().width(getRouteWidth()).color(color);
        for (LatLonPoint point : points) {
            options.add(toLatLng(point));
        }
        return options;
    }

    private int trafficColor(String status) {
        // Exactly four status strings have their own colours. Any other value, including null
        // (which equals on the literal handles), gets the drive colour.
        if ("畅通".equals(status)) {
            return Color.parseColor("#27C25E");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#FFB400");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#F23D3D");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#A11D1D");
        }
        return getDriveColor();
    }

    protected int getDriveColor() {
        return Color.parseColor("#537EDC");
    }

    protected com.amap.api.maps.model.BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    }

    protected com.amap.api.maps.model.BitmapDescriptor getThroughPointBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        // Null in gives null out, so callers get null points rather than an exception.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
