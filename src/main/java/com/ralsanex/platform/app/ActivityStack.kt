package com.ralsanex.platform.app

import android.app.Activity

/**
 * Single shared holder for open activities; the private constructor forces all access through
 * instance.
 */
class ActivityStack private constructor() {
    private val activities: MutableList<Activity> = ArrayList()

    /**
     * Finishes every tracked activity, then empties the list so the finished activities are no
     * longer held.
     */
    fun finishAll() {
        for (activity in activities) {
            if (activity == null) continue
            activity.finish()
        }

        // Clearing after the loop rather than removing inside it avoids changing the list while it
        // is being iterated.
        activities.clear()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy builds exactly one instance even when first accessed from several
         * threads at once.
         */
        val instance: ActivityStack by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
    }
}
