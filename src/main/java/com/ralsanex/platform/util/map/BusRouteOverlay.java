/*
 * Draws a public transit route from an AMap BusPath onto a map. It uses members inherited from
 * BaseRouteOverlay, such as addPolyLine, addStationMarker, the route colors, startPoint, endPoint
 * and nodeIconVisible. drawRoute handles the steps in order: it first draws connectors wherever
 * this leg's end differs from the next leg's start, then draws the step's own walk, bus, railway
 * or taxi legs and their markers. Walk legs are dotted in the walk color, bus and taxi legs are
 * solid in the bus color, and railway legs use the railway color. Start and end markers are added
 * last.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class BusRouteOverlay extends BaseRouteOverlay {
    private BusPath busPath;
    /**
     * Last point of the most recent walk polyline drawn. It is null until drawWalkStep has run,
     * and drawRoute reads it for a step with no legs.
     */
    private LatLng lastLatLng;

    /**
     * Converts the start and end points to map LatLng values once, for use by later draws, and
     * stores the map in the inherited aMap field.
     */
    public BusRouteOverlay(Context context, AMap amap, BusPath path,
                           LatLonPoint start, LatLonPoint end) {
        super(context);
        this.busPath = path;
        startPoint = LatLngConverter.toLatLng(start);
        endPoint = LatLngConverter.toLatLng(end);
        aMap = amap;
        // Records AMap privacy consent, as the map helper does.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);

    }

    private void drawSegmentPoints(LatLonPoint start, LatLonPoint end) {
        drawDottedLine(LatLngConverter.toLatLng(start), LatLngConverter.toLatLng(end));
    }

    private void drawDottedLine(LatLng start, LatLng end) {
        addPolyLine(new PolylineOptions()
                .add(start, end).width(getRouteWidth()).color(getWalkColor()).setDottedLine(true));
    }

    private void drawDottedPolyline(List<LatLng> latLngList) {
        addPolyLine(new PolylineOptions().addAll(latLngList).color(getWalkColor()).width(getRouteWidth()).setDottedLine(true));
    }

    /**
     * Station-style marker with the walk icon, centered on its point. Its title and snippet carry
     * the road name and the walk summary.
     */
    private void addLabelMarker(LatLng latLng, String snippet, String busId) {
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title(snippet)
                .snippet(busId)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getWalkBitmapDescriptor()));
    }

    /**
     * Draws each walk sub-step's polyline dotted. The first sub-step also gets a marker at its
     * first point, with the road name and the total walk distance. Every sub-step polyline must
     * have at least one point, because its first or last point is read. A dotted segment bridges a
     * sub-step's end to the next sub-step's start only when the two differ.
     */
    private void drawWalkStep(BusStep busStep) {
        List<WalkStep> stepList = busStep.getWalk().getSteps();
        for (int i = 0; i < stepList.size(); i++) {
            WalkStep walkStep = stepList.get(i);
            if (i == 0) {
                LatLonPoint latLonPoint = walkStep.getPolyline().get(0);
                LatLng latLng = LatLngConverter.toLatLng(latLonPoint);
                String roadName = walkStep.getRoad();
                addLabelMarker(latLng, roadName, buildWalkSnippet(stepList));
            }
            List<LatLng> latLngList = LatLngConverter.toLatLngList(walkStep.getPolyline());
            // Updated on every pass, so after the loop it holds the final point of this walk.
            lastLatLng = latLngList.get(latLngList.size() - 1);
            drawDottedPolyline(latLngList);
            if (i < stepList.size() - 1) {
                LatLng lastLatLng = latLngList.get(latLngList.size() - 1);
                LatLng nextLatLng = LatLngConverter.toLatLng(stepList.get(i + 1).getPolyline().get(0));
                if (!lastLatLng.equals(nextLatLng)) {
                    drawDottedLine(lastLatLng, nextLatLng);
                }
            }
        }
    }

    /**
     * Bus-to-bus gaps are joined with solid bus-colored lines. Links into railway, walk or taxi
     * legs use dotted walk-colored segments.
     */
    private void drawBusToBusLink(BusStep currentStep, BusStep nextStep) {
        LatLng lastLatLng = LatLngConverter.toLatLng(getBusEndPoint(currentStep));
        LatLng currentLatLng = LatLngConverter.toLatLng(getBusStartPoint(nextStep));
        if (!lastLatLng.equals(currentLatLng)) {
            drawSolidLine(lastLatLng, currentLatLng);
        }
    }

    private void drawBusToRailwayLink(BusStep currentStep, BusStep nextStep) {
        LatLonPoint lastLatLng = getBusEndPoint(currentStep);
        LatLonPoint currentLatLng = nextStep.getRailway().getDeparturestop().getLocation();
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    private void drawBusToWalkLink(BusStep currentStep, BusStep nextStep) {
        LatLonPoint lastLatLng = getBusEndPoint(currentStep);
        LatLonPoint currentLatLng = getWalkStartPoint(nextStep);
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    /**
     * Draws only when the next start exceeds the last end by more than 0.0001 in latitude or in
     * longitude. Example: an end at 30.0000,120.0000 and a start at 30.0003,120.0000 give a
     * latitude difference of 0.0003, so a solid line is drawn.
     */
    private void drawDistantBusLink(BusStep currentStep, BusStep nextStep) {
        LatLng lastLatLng = LatLngConverter.toLatLng(getBusEndPoint(currentStep));
        LatLng currentLatLng = LatLngConverter.toLatLng(getBusStartPoint(nextStep));
        if (currentLatLng.latitude - lastLatLng.latitude > 0.0001 ||
                currentLatLng.longitude - lastLatLng.longitude > 0.0001) {
            drawSolidLine(lastLatLng, currentLatLng);
        }
    }

    private void drawRailwayToRailwayLink(BusStep currentStep, BusStep nextStep) {
        LatLonPoint lastLatLng = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint currentLatLng = nextStep.getRailway().getDeparturestop().getLocation();
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    private void drawRailwayToTaxiLink(BusStep currentStep, BusStep nextStep) {
        LatLonPoint lastLatLng = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint currentLatLng = nextStep.getTaxi().getOrigin();
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    private void drawRailwayToWalkLink(BusStep currentStep, BusStep nextStep) {
        LatLonPoint lastLatLng = currentStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint currentLatLng = getWalkStartPoint(nextStep);
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    /**
     * Works on a single step that has both a walk and a bus line, linking the walk's final point
     * to the first point of the bus polyline.
     */
    private void drawWalkToBusLink(BusStep currentStep) {
        LatLonPoint lastLatLng = getWalkEndPoint(currentStep);
        LatLonPoint currentLatLng = getBusStartPoint(currentStep);
        if (!lastLatLng.equals(currentLatLng)) {
            drawSegmentPoints(lastLatLng, currentLatLng);
        }
    }

    /**
     * Example: departure A, arrival B and a pass count of 5 give "(A-->B) 经过6站", since one is
     * added to the pass count.
     */
    private String buildBusLineSnippet(RouteBusLineItem busLine) {
        String stopName = busLine.getDepartureBusStation().getBusStationName();
        String endName = busLine.getArrivalBusStation().getBusStationName();
        return "(" + stopName + "-->" + endName + ")"
                + " 经过" + (busLine.getPassStationNum() + 1) + "站";
    }

    /**
     * The get and end point helpers below read the first or last point of a polyline, so those
     * lists must be non-empty.
     */
    private LatLonPoint getBusStartPoint(BusStep busStep) {
        return busStep.getBusLine().getPolyline().get(0);
    }

    private LatLonPoint getWalkStartPoint(BusStep busStep) {
        return busStep.getWalk().getSteps().get(0).getPolyline().get(0);
    }

    private LatLonPoint getBusEndPoint(BusStep busStep) {
        List<LatLonPoint> busPolyline = busStep.getBusLine().getPolyline();
        return busPolyline.get(busPolyline.size() - 1);
    }

    private LatLonPoint getWalkEndPoint(BusStep busStep) {
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        List<LatLonPoint> walkPolyline = walkSteps.get(walkSteps.size() - 1).getPolyline();
        return walkPolyline.get(walkPolyline.size() - 1);
    }

    /**
     * Distances are summed as a float, so steps of 120 and 80 give "步行200.0米".
     */
    private String buildWalkSnippet(List<WalkStep> steps) {
        float distance = 0;
        for (WalkStep walkStep : steps) {
            distance += walkStep.getDistance();
        }
        return "步行" + distance + "米";
    }

    private void drawBusLine(RouteBusLineItem busLine) {
        drawPolyline(busLine.getPolyline());
    }

    /**
     * An empty list draws nothing. Otherwise it draws a solid polyline in the bus color.
     */
    private void drawPolyline(List<LatLonPoint> lineList) {
        if (lineList.size() < 1) {
            return;
        }
        addPolyLine(new PolylineOptions()
                .width(getRouteWidth()).color(getBusColor())
                .addAll(LatLngConverter.toLatLngList(lineList)));

    }

    /**
     * Marker at the departure station, titled with the line name and carrying the
     * station-to-station snippet.
     */
    private void addBusStationMarker(RouteBusLineItem busLine) {
        LatLng position = LatLngConverter.toLatLng(busLine.getDepartureBusStation().getLatLonPoint());
        String title = busLine.getBusLineName();
        String snippet = buildBusLineSnippet(busLine);
        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));
    }

    /**
     * Adds two markers, one at the departure stop titled with 上车 and one at the arrival stop
     * titled with 下车. Both use the railway name as the snippet and the bus icon.
     */
    private void addRailwayMarkers(RouteRailwayItem line) {
        LatLng position = LatLngConverter.toLatLng(line.getDeparturestop().getLocation());
        String title = line.getDeparturestop().getName() + "上车";
        String snippet = line.getName();
        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));

        position = LatLngConverter.toLatLng(line.getArrivalstop().getLocation());
        title = line.getArrivalstop().getName() + "下车";
        snippet = line.getName();
        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getBusBitmapDescriptor()));


    }

    private void drawRailwayPolyline(List<LatLng> line) {
        addPolyLine(new PolylineOptions()
                .addAll(line)
                .color(getRailwayColor())
                .width(getRouteWidth()));
    }

    /**
     * Draws straight segments between station locations: departure first, then each via stop in
     * order, then arrival.
     */
    private void drawRailway(RouteRailwayItem line) {
        List<LatLng> latLngList = new ArrayList<>();
        List<RailwayStationItem> stationList = new ArrayList<>();
        stationList.add(line.getDeparturestop());
        stationList.addAll(line.getViastops());
        stationList.add(line.getArrivalstop());

        for (int i = 0; i < stationList.size(); i++) {
            latLngList.add(LatLngConverter.toLatLng(stationList.get(i).getLocation()));
        }
        drawRailwayPolyline(latLngList);
    }

    /**
     * Marker at the taxi origin, titled with getmSname followed by 打车.
     */
    private void addTaxiMarker(TaxiItem line) {
        LatLng position = LatLngConverter.toLatLng(line.getOrigin());
        String title = line.getmSname() + "打车";
        String snippet = "到终点";
        addStationMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(nodeIconVisible)
                .icon(getTaxiBitmapDescriptor()));
    }

    /**
     * A single straight solid segment from the taxi origin to its destination.
     */
    private void drawTaxiLine(TaxiItem line) {
        addPolyLine(new PolylineOptions().width(getRouteWidth()).color(getBusColor())
                .add(LatLngConverter.toLatLng(line.getOrigin()), LatLngConverter.toLatLng(line.getDestination())));
    }

    /**
     * Public helper for a solid bus-colored segment between two points; drawRoute uses it for gaps
     * between bus legs.
     */
    public void drawSolidLine(LatLng start, LatLng end) {
        addPolyLine(new PolylineOptions()
                .add(start, end).width(3).color(getBusColor()).width(getRouteWidth()));
    }

    /**
     * Any Throwable is caught and printed. Lines already added stay on the map, and the start and
     * end markers are then not added.
     */
    public void drawRoute() {
        try {
            List<BusStep> stepList = busPath.getSteps();
            for (int i = 0; i < stepList.size(); i++) {
                BusStep currentStep = stepList.get(i);
                // Connectors exist only between a step and the one after it, so the last step
                // skips this block.
                if (i < stepList.size() - 1) {
                    BusStep nextStep = stepList.get(i + 1);
                    if (currentStep.getWalk() != null && currentStep.getBusLine() != null) {
                        drawWalkToBusLink(currentStep);
                    }
                    if (currentStep.getBusLine() != null && nextStep.getWalk() != null && nextStep
                            .getWalk().getSteps().size() > 0) {
                        drawBusToWalkLink(currentStep, nextStep);
                    }
                    // When the next step is a bus leg with no walk, both drawBusToBusLink and
                    // drawDistantBusLink run for the same pair.
                    if (currentStep.getBusLine() != null && nextStep.getWalk() == null && nextStep
                            .getBusLine() != null) {
                        drawBusToBusLink(currentStep, nextStep);
                    }
                    if (currentStep.getBusLine() != null && nextStep.getWalk() == null && nextStep
                            .getBusLine() != null) {
                        drawDistantBusLink(currentStep, nextStep);
                    }
                    if (currentStep.getBusLine() != null && nextStep.getRailway() != null) {
                        drawBusToRailwayLink(currentStep, nextStep);
                    }

                    if (nextStep.getWalk() != null && nextStep.getWalk().getSteps().size() > 0 && currentStep.getRailway() != null) {
                        drawRailwayToWalkLink(currentStep, nextStep);
                    }

                    if (nextStep.getRailway() != null && currentStep.getRailway() != null) {
                        drawRailwayToRailwayLink(currentStep, nextStep);
                    }

                    if (currentStep.getRailway() != null && nextStep.getTaxi() != null) {
                        drawRailwayToTaxiLink(currentStep, nextStep);
                    }
                }

                // A step with walk sub-steps draws them. A step with no walk, bus, railway or taxi
                // instead draws a dotted line from lastLatLng to the route end, which needs an
                // earlier walk to have set lastLatLng.
                if (currentStep.getWalk() != null && currentStep.getWalk().getSteps().size() > 0) {
                    drawWalkStep(currentStep);
                } else if (currentStep.getBusLine() == null && currentStep.getRailway() == null && currentStep.getTaxi() == null) {
                    drawDottedLine(lastLatLng, endPoint);
                }


                if (currentStep.getBusLine() != null) {
                    RouteBusLineItem routeBusLineItem = currentStep.getBusLine();
                    drawBusLine(routeBusLineItem);
                    addBusStationMarker(routeBusLineItem);
                    // On the last step a dotted line joins the bus leg's end to endPoint; the
                    // railway branch below does the same from its arrival stop.
                    if (i == stepList.size() - 1) {
                        drawDottedLine(LatLngConverter.toLatLng(getBusEndPoint(currentStep)), endPoint);
                    }
                }
                if (currentStep.getRailway() != null) {
                    drawRailway(currentStep.getRailway());
                    addRailwayMarkers(currentStep.getRailway());
                    if (i == stepList.size() - 1) {
                        drawDottedLine(LatLngConverter.toLatLng(currentStep.getRailway().getArrivalstop().getLocation()), endPoint);
                    }
                }
                // Taxi legs draw no closing segment to endPoint.
                if (currentStep.getTaxi() != null) {
                    drawTaxiLine(currentStep.getTaxi());
                    addTaxiMarker(currentStep.getTaxi());
                }
            }

            addStartAndEndMarker();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
