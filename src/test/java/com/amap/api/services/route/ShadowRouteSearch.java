package com.amap.api.services.route;

import static com.amap.api.services.poisearch.ShadowPoiSearch.meters;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.ShadowPoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Host stand-in for the served AMap search SDK's route search, which asks AMap's servers (not reachable here).
 * Plain: an asynchronous bus route answers, on the main thread with code 1000, one path from the query's start to
 * its end: a walk to the 公交/地铁 place of the places file (ShadowPoiSearch) nearest the start, a ride on one
 * line to the one nearest the end, a walk on to the end; distances are straight lines between those points, and the
 * taxi cost a Beijing taxi's fare for the start-to-end distance (13 yuan the first 3 km, 2.3 yuan a km after).
 */
@Implements(value = RouteSearch.class, isInAndroidSdk = false)
public class ShadowRouteSearch {

    private RouteSearch.OnRouteSearchListener listener;

    @Implementation
    protected void setRouteSearchListener(RouteSearch.OnRouteSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void calculateBusRouteAsyn(RouteSearch.BusRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        PoiItem on = nearest(from);
        PoiItem off = nearest(to);
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName(on.getTypeDes() + "(" + on.getTitle() + "--" + off.getTitle() + ")");
        line.setDepartureBusStation(station(on));
        line.setArrivalBusStation(station(off));
        line.setPolyline(Arrays.asList(on.getLatLonPoint(), off.getLatLonPoint()));
        line.setDistance(meters(on.getLatLonPoint(), off.getLatLonPoint()));
        line.setPassStationNum((int) line.getDistance() / 1500); // a stop each 1.5 km
        BusStep first = new BusStep();
        first.setWalk(walk(from, on.getLatLonPoint(), on.getTitle()));
        first.setBusLine(line);
        BusStep last = new BusStep();
        last.setWalk(walk(off.getLatLonPoint(), to, "终点"));
        BusPath path = new BusPath();
        path.setSteps(Arrays.asList(first, last));
        path.setWalkDistance(first.getWalk().getDistance() + last.getWalk().getDistance());
        path.setBusDistance(line.getDistance());
        path.setDistance(path.getWalkDistance() + path.getBusDistance());
        BusRouteResult result = new BusRouteResult();
        result.setBusQuery(query);
        result.setStartPos(from);
        result.setTargetPos(to);
        result.setPaths(Collections.singletonList(path));
        result.setTaxiCost(13 + 2.3f * Math.max(0, meters(from, to) / 1000f - 3));
        new Handler(Looper.getMainLooper()).post(() -> listener.onBusRouteSearched(result, 1000));
    }

    private static PoiItem nearest(LatLonPoint point) {
        return Collections.min(ShadowPoiSearch.places("公交", "地铁"), Comparator.comparingInt(p -> meters(p.getLatLonPoint(), point)));
    }

    private static BusStationItem station(PoiItem place) {
        BusStationItem station = new BusStationItem();
        station.setBusStationName(place.getTitle());
        station.setLatLonPoint(place.getLatLonPoint());
        return station;
    }

    private static RouteBusWalkItem walk(LatLonPoint from, LatLonPoint to, String towards) {
        WalkStep step = new WalkStep();
        step.setRoad("到" + towards);
        step.setDistance(meters(from, to));
        step.setPolyline(Arrays.asList(from, to));
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setOrigin(from);
        walk.setDestination(to);
        walk.setDistance(step.getDistance());
        walk.setSteps(Collections.singletonList(step));
        return walk;
    }
}
