/*
 * Receives the hardware events LivePusher maps from codes -1301 and -1302.
 */
package com.ralsanex.szb.push.a;

/**
 * 硬件设备的监听器
 */

public interface IHardwareErrorListener {
    void onHardwareError();
    void onHardwareReleased();
}
