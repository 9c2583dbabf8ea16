/*
 * Keeps one process-wide list of listeners, and when notifyAllListener is called with a CityBean
 * it calls switchCity on each listener in the order they were added. getInstance creates the
 * single instance lazily without any synchronization.
 */
package com.ralsanex.platform.recommend.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: SwitchCityObserverManager.java
 * Desc: 切换城市完成时的监听器管理Manager类
 */

public class SwitchCityObserverManager {
    private static SwitchCityObserverManager instance;
    /**
     * Adding the same listener twice makes it run twice per notification, and removeListener drops
     * only the first match.
     */
    private List<SwitchCityListener> listeners = new ArrayList<>();
    private SwitchCityObserverManager() {
    }
    public static SwitchCityObserverManager getInstance() {
        if(instance == null) {
            instance = new SwitchCityObserverManager();
        }
        return instance;
    }
    public void addListener(SwitchCityListener listener) {
        this.listeners.add(listener);
    }
    public void notifyAllListener(CityBean city) {
        for(SwitchCityListener l : listeners) {
            l.switchCity(city);
        }
    }
    public void removeListener(SwitchCityListener listener) {
        listeners.remove(listener);
    }
    public interface SwitchCityListener {
        void switchCity(CityBean city);
    }
}
