package com.ralsanex.platform.searchhouse.observer;

/** Told when a house's collected state changes (HouseStateManager). */
public interface HouseStateObserver {

    /** hid: the house; collected: whether it is now collected. */
    void onHouseStateChanged(String hid, boolean collected);
}
