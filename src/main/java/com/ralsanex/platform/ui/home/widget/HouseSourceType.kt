/*
 * Marks where SubscribeSuccessDialog is shown from, each value holding a string code.
 */
package com.ralsanex.platform.ui.home.widget

enum class HouseSourceType(val source: String) {
    HOME("1"),
    BUILDING_DETAIL("2")
}
