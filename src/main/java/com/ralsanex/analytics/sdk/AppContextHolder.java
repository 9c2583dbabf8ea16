package com.ralsanex.analytics.sdk;

/**
 * The SDK's application context, as set by AnalyticsSdk.init or initLite (BaseConfig.appContext).
 */
public final class AppContextHolder extends BaseConfig {

    private AppContextHolder() {
    }
}
