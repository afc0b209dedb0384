package com.zalrelia.jy.skit

import com.bytedance.sdk.djx.DJXSdk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DJXHolderTest {

    /** init starts DJX, which asks DJXRouterImpl to log in: the signed login passes DJX's check. */
    @Test
    fun initStartsDjxAndTheRouterLogsIn() {
        DJXHolder.init()
        ShadowLooper.idleMainLooper()
        assertTrue(DJXSdk.isStartSuccess() && DJXHolder.isStarted)
        assertTrue(ShadowLog.getLogs().any { it.msg == "skit login success" })
        assertTrue(DJXHolder.loadDramaDetail(1001, null, null, null)!!.fragment != null)
        assertTrue(DJXHolder.loadDramaDraw(null, null, null) != null && DJXHolder.loadDramaHome(null) != null)
    }
}
