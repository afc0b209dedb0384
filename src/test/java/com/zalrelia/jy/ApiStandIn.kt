package com.zalrelia.jy

import android.os.Looper
import apiserver.ApiServer
import com.zalrelia.jy.common.network.API_URL_PROPERTY
import org.robolectric.Shadows.shadowOf

/** Points the app at the API stand-in (stubs/apiserver), started once per test JVM on a free port. */
fun useApiStandIn(): String = System.getProperty(API_URL_PROPERTY)
    ?: "http://127.0.0.1:${ApiServer.start(0).address.port}/".also { System.setProperty(API_URL_PROPERTY, it) }

/** Runs the main looper until condition holds (network replies come back to it from other threads). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
