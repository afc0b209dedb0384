package com.zalrelia.common.utils

/**
 * The app's clock for time rules: the device time in milliseconds.
 */
object TimeAsyncManager {
    fun getCurrentTimeStamp(): Long = System.currentTimeMillis()
}
