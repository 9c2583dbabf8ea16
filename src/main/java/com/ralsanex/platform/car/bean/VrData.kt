/*
 * Holds one optional Vr; this is the payload type carried by VrThemeBean.
 */
package com.ralsanex.platform.car.bean

data class VrData(
        val vr: Vr?
)
