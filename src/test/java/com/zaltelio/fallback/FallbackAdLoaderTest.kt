/*
 * Runs the fallback ad loader through the helpers fallback and fbSlot. The first test checks that
 * only ads whose material is whitelisted are accepted and cached. The others check that slots with
 * no adapter or with missing ids are reported rather than failed, that the delay and the task's
 * finished flag decide whether anything is requested, and that a bad whitelist answer leaves the
 * old whitelist in place. MaterialCache.data is the shared whitelist that both the loader and the
 * processor read and write.
 */
package com.zaltelio.fallback

import android.app.Activity
import android.app.Application
import com.zalrelia.jy.ad.fallback
import com.zalrelia.jy.ad.fbSlot
import com.zalrelia.jy.ad.idle
import com.zaltelio.utils.BaseUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FallbackAdLoaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun placements(list: List<AdResponse>) = list.map { it.baseAdConfig.config.placementId }

    @Test
    fun fallbackKeepsAndCachesTheAdsWhoseMaterialIsWhitelisted() {
        val task = fallback(activity)
        // The whitelist is checked twice: in memory and as JSON in a file under the external dir,
        // with the same content.
        assertEquals(mapOf("fb-a" to 1), MaterialCache.data)
        assertEquals("""{"fb-a":1}""", File(BaseUtils.getExternalDir(), MaterialCache.fileName).readText())
        // Both ads load but only fb-a is accepted, and its cache key carries the "splash_" prefix.
        assertEquals(listOf("fb-a", "fb-b"), placements(task.loaded))
        assertEquals(listOf("fb-a"), placements(task.accepted))
        assertEquals(setOf("splash_fb-a"), task.adConfig.cachedSources.keys)
    }

    @Test
    fun slotsWithoutAdapterOrIdsAreReportedNotFailed() {
        val task = fallback(activity, listOf(fbSlot("no-source", source = 9), fbSlot("no-app", appId = "")))
        // Each report pairs a code with the slot name: 400302 for the slot with source 9 and
        // 400304 for the slot with an empty appId; neither slot counts as a failure or a load.
        assertEquals(listOf("400302:no-source", "400304:no-app"), task.reports)
        assertEquals(0, task.failures.size + task.loaded.size)
    }

    @Test
    fun nothingIsRequestedBeforeTheDelayOrAfterTheTaskFinished() {
        val config = AdConfig().apply { delay = 500; fallbackGroup = AdConfig.FallbackGroup().apply { slots += fbSlot("fb-a") } }
        val task = AdLoadTask(config)
        FallbackAdLoader(activity, AdLoaderConfig()).start(task)
        // idle(499) stops 1 ms short of the 500 ms delay; the task is marked finished before that
        // last millisecond, so the request that falls due is dropped.
        idle(499)
        task.finished = true
        idle(1)
        assertEquals(0, task.loaded.size)
    }

    @Test
    fun anAnswerWithAnErrorCodeOrUnreadableLeavesTheWhitelist() {
        MaterialCache.data = java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("old" to 1))
        // An answer with code 5 and a body that is not JSON must both leave the earlier whitelist
        // untouched.
        MaterialWlistProcessor().onDataReceived(Response2("""{"code":5,"data":{"new":1}}""".toByteArray()))
        MaterialWlistProcessor().onDataReceived(Response2("not json".toByteArray()))
        assertEquals(mapOf("old" to 1), MaterialCache.data)
    }
}
