package com.ralsanex.platform.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Single shared holder for open activities; the private constructor forces all access through
 * instance. The application registers it for the activity callbacks: each activity is listed, by a
 * weak reference, from its creation to its destruction.
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities: MutableList<WeakReference<Activity>> = ArrayList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(WeakReference(activity)) }
    override fun onActivityDestroyed(activity: Activity) { activities.removeAll { it.get() === activity } }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Finishes every tracked activity, then empties the list so the finished activities are no
     * longer listed.
     */
    fun finishAll() {
        for (reference in activities) {
            val activity = reference.get()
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
