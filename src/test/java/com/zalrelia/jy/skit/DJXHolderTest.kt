/*
 * Checks the startup chain around the DJX SDK: once queued main-looper work has run, the logs,
 * DJXSdk.isStartSuccess and DJXHolder.isStarted must all show a started SDK and a logged-in
 * router. DJXRouterImpl.onLogin is then called directly, once with a network and once with none,
 * to see which outcome it hands the callback each time.
 */
package com.zalrelia.jy.skit

import android.net.ConnectivityManager
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.zalrelia.jy.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DJXHolderTest {

    /** The app's start runs AdSdkManager.initSdk; CSJ's success starts DJX, which has DJXRouterImpl log in. */
    @Test
    fun appStartStartsDjxAndTheRouterLogsIn() {
        // Runs the queued start work so its log lines exist before they are read.
        ShadowLooper.idleMainLooper()
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.containsAll(listOf("initCSJ success", "DJX start success: true, message: ok", "skit login success")))
        assertTrue(DJXSdk.isStartSuccess() && DJXHolder.isStarted)
        // With the SDK started, loading drama 1001 must give a non-null result whose fragment
        // exists.
        assertNotNull(DJXHolder.loadDramaDetail(1001, null, null, null)!!.fragment)
    }

    /** DJX waits on the router's callback for the outcome of its login. */
    @Test
    fun routerHandsTheLoginOutcomeToTheSdk() {
        ShadowLooper.idleMainLooper()
        val outcomes = mutableListOf<Any?>()
        val callback = object : IDJXService.IDJXCallback<Boolean> {
            override fun onSuccess(data: Boolean?, others: DJXOthers?) { outcomes += data }
            override fun onError(error: DJXError) { outcomes += error.code }
        }
        DJXRouterImpl().onLogin(callback)
        ShadowLooper.idleMainLooper()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Removing the active network makes the second login fail, so the outcomes are true and
        // then NO_NETWORK, in call order.
        cm.setActiveNetworkInfo(null)
        DJXRouterImpl().onLogin(callback)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, DJXError.NO_NETWORK), outcomes)
    }
}
