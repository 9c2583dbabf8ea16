/*
 * Holds eight nullable text fields, including a code image, background and data type.
 */
package com.ralsanex.platform.ui.home.model

data class SheQun(
    val main_title: String?,
    val sub_title: String?,
    val code_img: String?,
    val intro: String?,
    val title: String?,
    val desc: String?,
    val background: String?,
    val data_type: String?
) {

}
