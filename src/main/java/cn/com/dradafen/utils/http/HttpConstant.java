package cn.com.dradafen.utils.http;

/**
 * Hosts and paths of the second-hand-house API. Endpoints sit under BASE_URL + "apikongv2/", which
 * is the base both the Retrofit service (relative paths) and the URL requests build on.
 */
public class HttpConstant {

    public static final String BASE_URL = "http://esf-api.example/";
    public static final String API_PATH = "apikongv2/";
    public static final String BI_HOST = "stats.example";

    public static final String HOUSELIST = "appnew_house/list";
    public static final String HOUSE_DETAIL = "appnew_house/detail";
    public static final String COMMUNITY_DETAIL = "appnew_community/detail";
    public static final String RECOMM_AGENT = "appnew_agent/recommagent";
    public static final String USER_UPLOADPIC = "appnew_user/uploadpic";

    public static String getBaseUrl() {
        return System.getProperty("app.server", BASE_URL) + API_PATH;
    }

    public static String getUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * The endpoint for another city than the current one: citycode rides in the query.
     */
    public static String getUrl(String path, String citycode) {
        return getUrl(path) + "?citycode=" + citycode;
    }
}
