package com.ralsanex.szb.config;

import com.tencent.rtmp.TXLivePlayConfig;

/***
 * desc : 播放配置类
 * <p>
 * 继承自腾讯的 config。
 */
public class SZBPlayConfig extends TXLivePlayConfig {
}
