/*
 * Holds static, process-wide app key, device id and current page id; setPageId overwrites the page
 * id for every reader.
 */
package com.ralsanex.exposure.support;

// 统计信息全局变量;
public class ExposureGlobals {

    public static String appKey;
    public static String deviceId;
    public static String pageId;

    public static void setPageId(String pageId) {
        ExposureGlobals.pageId = pageId;
    }
}
