package com.ralsanex.analytics.sdk;

/**
 * Settings of the analytics SDK that the app changes at run time: the city its events carry.
 */
public class AnalyticsConfig {
    private static final AnalyticsConfig instance = new AnalyticsConfig();

    public static AnalyticsConfig getInstance() {
        return instance;
    }

    public void setCity(String city) {
        AnalyticsManager.getInstance().setCity(city);
    }
}
