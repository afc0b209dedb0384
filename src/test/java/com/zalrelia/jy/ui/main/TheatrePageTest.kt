/*
 * Reads every text in the activity's view tree through texts and checks the draw feed on
 * MainActivity's theatre page. That feed must report playing only while its page is current. A
 * second test puts DjxDramaHomeTheatre alone on screen and checks that it fills the screen with
 * drama items. show selects a page by route on the activity's MainViewModel, on the UI thread,
 * because that call writes state the composition reads.
 */
package com.zalrelia.jy.ui.main

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.zalrelia.jy.ui.drama.texts
import com.zalrelia.jy.ui.main.activity.DjxDramaHomeTheatre
import com.zalrelia.jy.ui.main.activity.MainActivity
import com.zalrelia.jy.ui.main.activity.ScreenPage
import com.zalrelia.jy.ui.main.vm.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TheatrePageTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val apply = SnapshotApplyRule()

    /**
     * runOnIdle waits for composition and layout to settle, so the texts come from the current
     * frame.
     */
    private fun shown() = compose.runOnIdle { texts(compose.activity.window.decorView) }

    private fun show(route: String) =
        compose.runOnUiThread { ViewModelProvider(compose.activity)[MainViewModel::class.java].onPageSelected(ScreenPage(route, iconSelect = 0, iconUnselect = 0)) }

    /** MainActivity's theatre page hosts the draw feed, which plays only while the page is current. */
    @Test
    fun drawFeedPausesAndResumesWithThePage() {
        val feed = shown()
        // The third text is the feed's play state; at launch the theatre page is not current, so
        // it reads "已暂停".
        assertEquals("已暂停", feed[2])
        show("theatre")
        // The first two texts stay the same while the state turns to "播放中", so it is the same feed
        // resuming, not a new one.
        assertEquals(feed.take(2) + "播放中", shown().take(3))
        show("mine")
        assertEquals("已暂停", shown()[2])
    }

    @Test
    fun homeTheatreHostsTheHomeFeed() {
        compose.runOnUiThread { compose.activity.setContent { DjxDramaHomeTheatre() } }
        // More than 40 texts, each containing " 共", show that the home feed laid out its drama
        // items.
        assertTrue(shown().size > 40 && shown().all { it.contains(" 共") })
    }
}
