/*
 * Keeps the live activities in order of their last resume, fed by lifecycleCallbacks. Creating an
 * activity appends it, resuming moves it to the end and destroying removes it, so the last entry
 * is the current activity.
 */
package com.zalrelia.common.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * The stack of live activities, kept by the callbacks BaseApp registers; the last one is current.
 */
object KtxActivityManger {
    private val activities = LinkedList<Activity>()

    val currentActivity: Activity?
        get() = activities.lastOrNull()

    fun finishAllActivity() {
        // Loops over a copy and skips activities already finishing, so none is finished twice.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        // Clearing at once makes currentActivity null right away, and the later destroy callbacks
        // find nothing to remove.
        activities.clear()
    }

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        // An activity created before these callbacks were registered is not in the list, so remove
        // fails and it is not added.
        override fun onActivityResumed(activity: Activity) {
            // The resumed activity becomes the current one.
            if (activities.remove(activity)) activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
