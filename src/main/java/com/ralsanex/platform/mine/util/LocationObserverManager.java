package com.ralsanex.platform.mine.util;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of the device's place: a locate that succeeds (the map search's locate button,
 * searchhouse.ui.HouseMapManager) hands its place to every observer added.
 */
public class LocationObserverManager {

    private static LocationObserverManager instance;
    private final List<LocationObserver> observers = new ArrayList<>();

    private LocationObserverManager() {
    }

    public static synchronized LocationObserverManager getInstance() {
        if (instance == null) {
            instance = new LocationObserverManager();
        }
        return instance;
    }

    public void addObserver(LocationObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(LocationObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(AMapLocation location) {
        for (LocationObserver observer : new ArrayList<>(observers)) {
            observer.onLocationChanged(location);
        }
    }
}
