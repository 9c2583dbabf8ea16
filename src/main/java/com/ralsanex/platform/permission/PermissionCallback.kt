/*
 * Receives the outcome of a permission request. Only granted must be implemented; the other three
 * do nothing by default.
 */
package com.ralsanex.platform.permission

import com.tbruyelle.rxpermissions3.Permission

/**
 * 权限申请结果回调: 同意 / 拒绝 / 拒绝且可再次说明理由, 最后总会回调 complete
 */
interface PermissionCallback {

    fun granted(permission: Permission)

    fun denied(permission: Permission) {
    }

    fun shouldShowRequestPermissionRationale(permission: Permission) {
    }

    fun complete() {
    }
}
