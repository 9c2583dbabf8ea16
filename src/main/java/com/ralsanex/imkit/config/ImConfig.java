/*
 * Callbacks the application supplies for location features: displaying the place in a tapped
 * location message and handling the location plugin for a conversation target.
 */
package com.ralsanex.imkit.config;

import android.content.Context;

import com.ralsanex.imkit.message.LocationMessage;

/**
 * 容器的全局配置，由应用通过 ImManager.setConfig 提供
 */
public interface ImConfig {
    /**
     * 点击位置消息时展示该位置
     */
    void onShowLocation(Context context, LocationMessage message);

    void onClickLocationPlugin(Context context, String targetId);
}
