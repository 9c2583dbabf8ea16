/*
 * Holds integer resource identifiers under the names used as view tag keys; the class carries only
 * constants and its private constructor blocks instantiation.
 */
package com.ralsanex.analytics.sdk;

public final class R$id {
    /**
     * These must equal the ids in the app's resource table, since a view tag stored under one id
     * is read back only with that same id.
     */
    public static final int leju_analytics_tag_view_activity = 2131298906;
    public static final int leju_analytics_tag_view_fragment_name = 2131298907;
    public static final int leju_analytics_tag_view_fragment_name2 = 2131298908;
    public static final int leju_analytics_tag_view_id = 2131298909;
    public static final int leju_analytics_tag_view_ignored = 2131298910;
    public static final int leju_analytics_tag_view_onclick_timestamp = 2131298911;
    public static final int leju_analytics_tag_view_properties = 2131298912;
    public static final int leju_analytics_tag_view_tree_observer_listeners = 2131298913;
    public static final int leju_analytics_tag_view_webview = 2131298914;
    public static final int leju_analytics_tag_view_webview_visual = 2131298915;
    public static final int sensors_analytics_tag_view_value = 2131300685;

    private R$id() {
    }
}
