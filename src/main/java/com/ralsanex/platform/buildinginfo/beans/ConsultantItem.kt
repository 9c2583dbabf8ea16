/*
 * Immutable value holder for one consultant record. Only the last five fields are nullable, so
 * every other string and the id must be supplied when it is constructed.
 */
package com.ralsanex.platform.buildinginfo.beans

data class ConsultantItem(val homepage: String, val id: Int, val imid: String, val is_svip: String, val level_ident: String,
                          val logo: String, val mobile_tel: String, val online: String, val pingjia: String, val subphone: String,
                          val tags: String, val username: String, val weixin: String, val years: String?, val act_level: String?,
                          val smile_icon: String?, val smile_icon_big: String?, val smile_url: String?)
