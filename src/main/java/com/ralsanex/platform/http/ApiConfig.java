package com.ralsanex.platform.http;

/**
 * The address the app's API paths (e.g. api/index/update_link.json) are under: the app.server
 * setting, else the app's own host.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty("app.server", HttpRequest.BASE_URL);
    }
}
