/*
 * Describes an uploaded file by name, size, dimensions, MIME type, path, extension, URL and URI,
 * plus server and remote address fields; data nests another instance.
 */
package com.ralsanex.platform.ui.mine.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class UploadAvatarModel(
    val data: UploadAvatarModel?,
    val pid: String,
    val mid: String,
    val fname: String,
    val fsize: String,
    val image_width: String,
    val image_height: String,
    val fmimetype: String,
    val fpath: String,
    val fext: String,
    val SERVER_ADDR: String,
    val HTTP_X_FORWARDED_FOR: String,
    val REMOTE_ADDR: String,
    val furl: String,
    val furi: String,
    val oscode: String
) : ApiErrorInfo()
