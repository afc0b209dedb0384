/*
 * Helpers that hand a block to ThreadUtils to run on the UI thread, either promptly or after a
 * delay.
 */
package com.zalrelia.jy.common.ext

import com.blankj.utilcode.util.ThreadUtils

/**
 * 在UI线程执行
 */
fun runUiThread(function: () -> Unit) {
    ThreadUtils.runOnUiThread { function.invoke() }
}

/**
 * Takes the delay first, the reverse of ThreadUtils' argument order.
 */
fun runOnUiThreadDelayed(delayMillis: Long, function: () -> Unit) {
    ThreadUtils.runOnUiThreadDelayed({ function.invoke() }, delayMillis)
}
