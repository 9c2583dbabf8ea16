/*
 * Returns a view id: the platform generator on API 17 and up, otherwise a random UUID's hash.
 */
package com.ralsanex.platform.util

import android.os.Build
import android.view.View
import java.util.UUID

object ViewIdGenerator {
    fun generateId(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) View.generateViewId() else UUID.randomUUID().hashCode()
    }
}
