/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the VMS (video address service) request URL. */
package com.sina.sinavideo.sdk.utils.vms;

public class VDVMSVideoParser {

    /** url with the type and id as query parameters */
    public static String makeUri(String url, String type, String id) {
        return url + (url.contains("?") ? "&" : "?") + "type=" + type + "&id=" + id;
    }
}
