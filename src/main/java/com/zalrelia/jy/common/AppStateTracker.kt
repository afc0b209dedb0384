/*
 * Each call to track registers its own lifecycle callback with its own count, so every call adds
 * another listener that is notified.
 */
package com.zalrelia.jy.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops).
 */
object AppStateTracker {

    interface AppStateChangeListener {
        fun appTurnIntoForeground(activity: Activity)
        fun appTurnIntoBackground(activity: Activity)
    }

    fun track(application: Application, listener: AppStateChangeListener) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var startedCount = 0

            override fun onActivityStarted(activity: Activity) {
                // The post-increment tests the old value. A starts (0 to 1, foreground), B starts
                // (1 to 2), A stops (2 to 1), B stops (1 to 0, background).
                if (startedCount++ == 0) listener.appTurnIntoForeground(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                // Calling track after an activity has already started leaves the count one short:
                // that activity's stop takes it to -1 and no background call follows.
                if (--startedCount == 0) listener.appTurnIntoBackground(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
