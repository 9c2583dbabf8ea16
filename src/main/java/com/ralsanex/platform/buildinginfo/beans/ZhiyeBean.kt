/*
 * Holds nine nullable string fields with no default values, so every field must be passed when an
 * instance is built.
 */
package com.ralsanex.platform.buildinginfo.beans

data class ZhiyeBean(
        var imid: String?,
        var username: String?,
        var mobile: String?,
        var subphone: String?,
        var years: String?,
        var logo: String?,
        var id: String?,
        var hid: String?,
        var groupid: String?
)
