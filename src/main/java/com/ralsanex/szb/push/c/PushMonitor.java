package com.ralsanex.szb.push.c;

/**
 * 监控直播
 *
 */

public class PushMonitor {
}
