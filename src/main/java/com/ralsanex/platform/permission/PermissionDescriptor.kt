package com.ralsanex.platform.permission

import android.Manifest

/**
 * 一次申请所需的一组系统权限
 */
abstract class PermissionDescriptor(vararg val permissions: String) {

    /** 定位 */
    class LocationPermission : PermissionDescriptor(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** 日历提醒 */
    class CalendarPermission : PermissionDescriptor(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    /** 拍照及读写相册 */
    class CameraStoragePermission : PermissionDescriptor(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** 录音 (VR 带看) */
    class RecordAudioPermission : PermissionDescriptor(
        Manifest.permission.RECORD_AUDIO
    )

    /** 读写存储 (保存图片) */
    class StoragePermission : PermissionDescriptor(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
