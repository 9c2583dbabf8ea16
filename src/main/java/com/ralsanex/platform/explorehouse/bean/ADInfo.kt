/*
 * Holds nine nullable strings with no logic; DataBean carries a list of these in its data field.
 */
package com.ralsanex.platform.explorehouse.bean

data class ADInfo(val link: String?,
                  val url: String?,
                  val imp_url: String?,
                  val imp_url_leju: String?,
                  val pic: String?,
                  val title: String?,
                  val author: String?,
                  val appid:String?,
                  val path: String?)
