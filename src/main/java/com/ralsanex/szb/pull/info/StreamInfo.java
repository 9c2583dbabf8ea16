/*
 * Holds a stream's title, empty by default, and its url, which is null until assigned.
 */
package com.ralsanex.szb.pull.info;

/**
 * 直播流信息
 */
public class StreamInfo {
    public String title = "";
    public String url;
}
