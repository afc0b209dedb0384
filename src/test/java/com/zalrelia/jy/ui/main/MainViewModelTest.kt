/*
 * Calls MainViewModel's per-category drama lists directly, with no UI. Each load posts its result
 * to the main looper, so sizeOf idles that looper before reading dramaDataMap. Together the tests
 * pin down the paging: pages of 20, a short page ends further loading, refresh drops back to one
 * page, a failed load-more does not advance the page, and a refresh discards an older load-more
 * reply.
 */
package com.zalrelia.jy.ui.main

import android.net.ConnectivityManager
import android.os.Looper
import com.zalrelia.jy.app
import com.zalrelia.jy.ui.main.vm.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var vm: MainViewModel

    /**
     * Reading without idling would return the size from before the pending replies landed; the !!
     * makes a category that never loaded fail the test.
     */
    private fun sizeOf(category: String): Int {
        ShadowLooper.idleMainLooper()
        return vm.dramaDataMap[category]!!.size
    }

    @Before
    fun start() {
        vm = MainViewModel() // DJX started with the app
    }

    @Test
    fun categoriesLoadWithRecommendFirstAndPagesStopAfterAShortOne() {
        assertEquals(20, sizeOf("推荐"))
        assertEquals(listOf("推荐", "都市", "古装", "甜宠", "悬疑"), vm.categoryList)
        assertEquals("推荐", vm.selectedCategory)

        vm.selectCategory("都市")
        assertEquals(20, sizeOf("都市"))
        vm.loadMoreDramaList()
        assertEquals(40, sizeOf("都市"))
        vm.loadMoreDramaList()
        // 45 means the third page held only 5 items; because it was shorter than 20, the next
        // load-more adds nothing.
        assertEquals(45, sizeOf("都市"))
        vm.loadMoreDramaList()
        assertEquals(45, sizeOf("都市"))
        vm.refreshCurrentCategory()
        assertEquals(20, sizeOf("都市"))
    }

    @Test
    fun failedLoadMoreStepsThePageBack() {
        assertEquals(20, sizeOf("推荐"))
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val cm = shadowOf(manager)
        val network = manager.activeNetworkInfo
        // With no active network the next load-more fails; the old network info is kept so it can
        // be restored afterwards.
        cm.setActiveNetworkInfo(null)
        vm.loadMoreDramaList()
        assertEquals(20, sizeOf("推荐"))
        cm.setActiveNetworkInfo(network)
        vm.loadMoreDramaList()
        assertEquals(40, sizeOf("推荐"))
        vm.loadMoreDramaList()
        // pages 2 and 3 of the 60 dramas; without the step back they would be pages 3 and (empty) 4
        assertEquals(60, sizeOf("推荐"))
    }

    @Test
    fun refreshDropsTheLoadMoreReplyItOvertook() {
        assertEquals(20, sizeOf("推荐"))
        vm.loadMoreDramaList()
        vm.refreshCurrentCategory()
        // page 2's reply comes after the refresh began: the list never shows it
        val looper = shadowOf(Looper.getMainLooper())
        val seen = mutableSetOf<Int>()
        // Running one posted task at a time and recording the size after each means that any
        // moment at which page 2 had been appended would put 40 into seen.
        while (!looper.isIdle) {
            looper.runOneTask()
            seen += vm.dramaDataMap["推荐"]!!.size
        }
        assertEquals(setOf(20), seen)
        vm.loadMoreDramaList()
        assertEquals(40, sizeOf("推荐"))
    }
}
