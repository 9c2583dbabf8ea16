/*
 * Holds nested festival data along with a nullable display flag string.
 */
package com.ralsanex.platform.ui.home.model

data class FestivalBean(val data: FestivalBean,
                        val is_display:String?) {
}
