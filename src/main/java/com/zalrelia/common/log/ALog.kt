/*
 * The short overloads use the tag ALog, and all eight overloads funnel into log. log joins the
 * stack trace, prints to logcat, then hands the file write to one worker thread, so lines reach
 * the file in call order.
 */
package com.zalrelia.common.log

import android.util.Log
import com.blankj.utilcode.util.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Logs to logcat and, once init has run, appends each line to files/log/alog_<yyyy-MM-dd>.log on a
 * background thread.
 */
object ALog {
    private const val TAG = "ALog"
    private var logDir: File? = null
    private val writer = Executors.newSingleThreadExecutor()

    fun init() {
        logDir = File(Utils.getApp().filesDir, "log").apply { mkdirs() }
    }

    fun dToFile(msg: String) = dToFile(TAG, msg)
    fun iToFile(msg: String) = iToFile(TAG, msg)
    fun wToFile(msg: String) = wToFile(TAG, msg)
    fun eToFile(msg: String) = eToFile(TAG, msg)

    @JvmOverloads
    fun dToFile(tag: String, msg: String, tr: Throwable? = null) = log(Log.DEBUG, "D", tag, msg, tr)

    @JvmOverloads
    fun iToFile(tag: String, msg: String, tr: Throwable? = null) = log(Log.INFO, "I", tag, msg, tr)

    @JvmOverloads
    fun wToFile(tag: String, msg: String, tr: Throwable? = null) = log(Log.WARN, "W", tag, msg, tr)

    @JvmOverloads
    fun eToFile(tag: String, msg: String, tr: Throwable? = null) = log(Log.ERROR, "E", tag, msg, tr)

    private fun log(priority: Int, level: String, tag: String, msg: String, tr: Throwable?) {
        val text = if (tr == null) msg else msg + "\n" + Log.getStackTraceString(tr)
        Log.println(priority, tag, text)
        val dir = logDir ?: return
        // The time is taken at the call, so a queued line keeps its logging time and day. A line
        // logged at 23:59:59.999 goes into that day's file even if it is written after midnight.
        val now = Date()
        writer.execute {
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now)
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now)
            File(dir, "alog_$day.log").appendText("$time $level/$tag: $text\n")
        }
    }
}
