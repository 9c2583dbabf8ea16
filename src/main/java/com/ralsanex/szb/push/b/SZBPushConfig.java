package com.ralsanex.szb.push.b;

/**
 * 直播推流的配置文件的封装类
 *
 *
 */

public class SZBPushConfig {

}
