package com.ralsanex.platform.permission.model

import android.Manifest
import com.ralsanex.platform.permission.PermissionDescriptor

/**
 * 扫一扫所需的相机权限
 */
class PermissionRequest : PermissionDescriptor(Manifest.permission.CAMERA)
