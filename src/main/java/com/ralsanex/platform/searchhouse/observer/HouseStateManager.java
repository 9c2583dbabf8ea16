package com.ralsanex.platform.searchhouse.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of the houses' collected state: a collect or uncollect that the server took
 * (the map search's collect button) is handed to every observer added, so each screen showing
 * that house shows it the same.
 */
public class HouseStateManager {

    private static HouseStateManager instance;
    private final List<HouseStateObserver> observers = new ArrayList<>();

    private HouseStateManager() {
    }

    public static synchronized HouseStateManager getInstance() {
        if (instance == null) {
            instance = new HouseStateManager();
        }
        return instance;
    }

    public void addObserver(HouseStateObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(HouseStateObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(String hid, boolean collected) {
        for (HouseStateObserver observer : new ArrayList<>(observers)) {
            observer.onHouseStateChanged(hid, collected);
        }
    }
}
