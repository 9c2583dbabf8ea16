/*
 * Process-wide list of CityChangeListener objects. notifyCityChanged logs the list size, then
 * passes the chosen city to each listener in registration order. The instance is created by the
 * first getInstance call.
 */
package com.ralsanex.platform.event;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.platform.lib.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CityChangeNotifier {

    private static CityChangeNotifier instance;

    private List<CityChangeListener> listeners;

    private CityChangeNotifier() {
        listeners = new ArrayList<CityChangeListener>();
    }

    public static CityChangeNotifier getInstance() {
        if (instance == null) {
            instance = new CityChangeNotifier();
        }
        return instance;
    }

    /**
     * No duplicate check: a listener added twice receives each city twice, and removeListener
     * drops one occurrence per call.
     */
    public void addListener(CityChangeListener listener) {
        listeners.add(listener);
    }

    public void notifyCityChanged(CityBean.City city) {
        Logger2.log("size --- " + listeners.size());
        for (CityChangeListener listener : listeners) {
            listener.cityChange(city);
        }
    }

    public void removeListener(CityChangeListener listener) {
        listeners.remove(listener);
    }

    public static interface CityChangeListener {
        public void cityChange(CityBean.City city);
    }
}
