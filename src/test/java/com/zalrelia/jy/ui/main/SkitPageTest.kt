/*
 * Brings the skit page up inside MainActivity by selecting its route on the shared MainViewModel.
 * The test then drives it with Compose gestures: a category tab, a scroll to the end of the list,
 * a pull to refresh and a tap on a drama. The effect of each gesture is read back from
 * dramaDataMap. The effect of the tap is read from the intent the shadow application recorded.
 */
package com.zalrelia.jy.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.lifecycle.ViewModelProvider
import com.zalrelia.jy.app
import com.zalrelia.jy.ui.drama.DramaDetailActivity
import com.zalrelia.jy.ui.main.activity.MainActivity
import com.zalrelia.jy.ui.main.activity.ScreenPage
import com.zalrelia.jy.ui.main.vm.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** SkitPage as MainActivity hosts it, brought to the front through the view model's page. */
@RunWith(RobolectricTestRunner::class)
class SkitPageTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val apply = SnapshotApplyRule()

    @Test
    fun tabsPagerLoadMoreRefreshAndTapOpensTheDrama() {
        val vm = ViewModelProvider(compose.activity)[MainViewModel::class.java]
        // onPageSelected runs on the UI thread because it writes state the composition reads; the
        // icon ids are 0 because only the route matters here.
        compose.runOnUiThread { vm.onPageSelected(ScreenPage("skit", iconSelect = 0, iconUnselect = 0)) }
        compose.onNodeWithText("都市").performClick()
        compose.waitForIdle()
        assertEquals("都市", vm.selectedCategory)
        val dramas = vm.dramaDataMap["都市"]!!
        // The scrollable node is matched by a child whose text contains " · 共", so the match is
        // the drama list and not some other scrollable node.
        val list = compose.onNode(hasScrollToIndexAction() and hasAnyChild(hasText(" · 共", substring = true)))

        // Index 19 is the last of the first 20 items; reaching it loads the next page, which
        // brings the list to 40.
        list.performScrollToIndex(19)
        compose.waitForIdle()
        assertEquals(40, vm.dramaDataMap["都市"]!!.size)

        list.performScrollToIndex(0)
        // Swiping down from the top of the list is the pull to refresh, which resets the category
        // to its first page of 20.
        list.performTouchInput { swipeDown() }
        compose.waitForIdle()
        assertEquals(20, vm.dramaDataMap["都市"]!!.size)

        // The second drama's title, taken before paging, must still be on screen after the
        // refresh, and its id must arrive as the dramaId extra of the started DramaDetailActivity.
        compose.onNodeWithText(dramas[1].title).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, started.component!!.className)
        assertEquals(dramas[1].id, started.getLongExtra("dramaId", 0))
    }
}
