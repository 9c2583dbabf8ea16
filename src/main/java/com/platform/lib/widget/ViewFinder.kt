package com.platform.lib.widget

import android.view.View

/**
 * Looks up a child view by id below the given view.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> get(view: View, id: Int): T {
        return view.findViewById(id)
    }
}
