/*
 * Immutable record of fifteen nullable String fields, any of which may be null; implementing
 * Serializable lets an instance be put into an Intent extra or Bundle as one object.
 */
package com.ralsanex.platform.car.bean

import java.io.Serializable

data class Zhiye(
    val act_level: String?,
    val homepage: String?,
    val id: String?,
    val imid: String?,
    val is_svip: String?,
    val level_ident: String?,
    val logo: String?,
    val mobile_tel: String?,
    val online: String?,
    val pingjia: String?,
    val subphone: String?,
    val tags: String?,
    val username: String?,
    val weixin: String?,
    val years: String?
) : Serializable
