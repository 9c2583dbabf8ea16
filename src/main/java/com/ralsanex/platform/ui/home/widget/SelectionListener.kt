/*
 * Callback reporting a newly selected position and its text, which may be null.
 */
package com.ralsanex.platform.ui.home.widget

interface SelectionListener {
    fun onSelectionChanged(position: Int, text: String?)
}
