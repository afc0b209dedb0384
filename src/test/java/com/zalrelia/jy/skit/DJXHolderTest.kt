package com.zalrelia.jy.skit

import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DJXHolderTest {

    /** The app's start runs AdSdkManager.initSdk; CSJ's success starts DJX, which has DJXRouterImpl log in. */
    @Test
    fun appStartStartsDjxAndTheRouterLogsIn() {
        ShadowLooper.idleMainLooper()
        val logs = ShadowLog.getLogs().map { it.msg }
        assertTrue(logs.containsAll(listOf("initCSJ success", "DJX start success: true, message: ok", "skit login success")))
        assertTrue(DJXSdk.isStartSuccess() && DJXHolder.isStarted)
        assertNotNull(DJXHolder.loadDramaDetail(1001, null, null, null)!!.fragment)
    }
}
