/*
 * Holds nested common data together with an optional virtual number.
 */
package com.ralsanex.platform.ui.home.model

data class CommonDataBean(val data: CommonDataBean,
                          val virtual_num: VirtualNum?) {
}
