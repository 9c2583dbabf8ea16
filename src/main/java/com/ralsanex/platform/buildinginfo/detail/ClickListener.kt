/*
 * Callback contract for a click carrying an integer type, an optional state that defaults to zero,
 * and the clicked item.
 */
package com.ralsanex.platform.buildinginfo.detail

interface ClickListener<T> {

    fun onClick(type: Int, state: Int = 0, item: T)

}
