/*
 * Two debug mode entry points, named for Gromore and Taku, each taking an Activity.
 */
package com.zalrelia.jy.ad.interfaces

import android.app.Activity

interface DebuggerInterface {
    fun openGromoreDebugMode(
        activity: Activity
    )

    fun openTakuDebugMode(
        activity: Activity
    )
}
