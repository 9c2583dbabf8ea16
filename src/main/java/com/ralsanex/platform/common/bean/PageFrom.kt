/*
 * Declares a plain enum of four constants with no fields or behavior.
 */
package com.ralsanex.platform.common.bean

enum class PageFrom {
    BUILDING_DETIAL, BUILDING_INFO_DETAIL, HOUSE_DETAIL, NORMAL;
}
