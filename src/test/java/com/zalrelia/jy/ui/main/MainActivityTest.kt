/*
 * Drives MainActivity under Robolectric on a 360x800dp screen, clicking the bottom bar and page
 * content with Compose test finders. After each click it checks the route held by the activity's
 * MainViewModel and the activities the shadow application records as started. The Compose rule
 * launches the activity, and SnapshotApplyRule posts apply notifications so that state written
 * from click callbacks or the view model reaches the composition. The single test is one ordered
 * walk: each step depends on the tab and overlay the earlier steps left open.
 */
package com.zalrelia.jy.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.zalrelia.jy.ui.game.GameDataSource
import com.zalrelia.jy.ui.main.activity.MainActivity
import com.zalrelia.jy.ui.main.activity.SettingsActivity
import com.zalrelia.jy.ui.main.activity.WithdrawActivity
import com.zalrelia.jy.ui.main.vm.MainViewModel
import com.zalrelia.jy.wxapi.lastToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val apply = SnapshotApplyRule()

    /**
     * ViewModelProvider keyed on the activity returns the model the activity already holds, so
     * this reads the route the screen itself is using.
     */
    private fun route() = ViewModelProvider(compose.activity)[MainViewModel::class.java].currentPage.route
    /**
     * nextStartedActivity takes the oldest recorded start off the list, so each call consumes one
     * intent; if a click started nothing, component is null and the assertion fails.
     */
    private fun started() = shadowOf(getApplication()).nextStartedActivity.component?.className

    @Test
    fun bottomBarSwitchesBetweenGamesAndMine() {
        assertEquals("makeMoney", route())
        // Only the first 30 characters of the detail text are matched, as a substring, so the
        // check does not depend on how the full text wraps or is cut.
        val game = GameDataSource.gameList[0]
        compose.onNodeWithText(game.description).performClick()
        compose.onNodeWithText(game.detailContent.take(30), substring = true).assertExists()
        // Back here must close the detail rather than the activity, and the next line checks that
        // the detail is gone.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText(game.detailContent.take(30), substring = true).assertDoesNotExist()

        compose.onNodeWithContentDescription("我的").performClick()
        assertEquals("mine", route())
        // 2160 is the coin figure the mine page shows; the withdraw screen in WithdrawActivityTest
        // shows the same number.
        compose.onNodeWithText("2160").assertExists()
        compose.onNodeWithText("去提现").performClick()
        assertEquals(WithdrawActivity::class.java.name, started())
        compose.onNodeWithText("设置").performClick()
        assertEquals(SettingsActivity::class.java.name, started())
        compose.onNodeWithText("联系客服").performClick()
        assertEquals("您还未安装微信客户端", lastToast())
        compose.onNodeWithText("去加群").performClick()
        compose.onNodeWithText("微信扫码加群").assertExists()
        compose.onNodeWithContentDescription("关闭").performClick()
        compose.onNodeWithText("活动规则").performClick()
        compose.onNodeWithText("观看短剧即可获得金币，观看集数越多奖励越丰厚").assertExists()
        compose.onNodeWithContentDescription("关闭").performClick()
        compose.onNodeWithContentDescription("赚钱").performClick()
        assertEquals("makeMoney", route())

        // on another tab, back is not taken by the games page's hidden detail
        compose.onNodeWithText(game.description).performClick()
        compose.onNodeWithContentDescription("我的").performClick()
        // The tab switch settles before back is dispatched, so the press is judged with the mine
        // tab current; the activity finishing shows that the games page's open detail did not take
        // the press.
        compose.waitForIdle()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(compose.activity.isFinishing)
        compose.onNodeWithContentDescription("赚钱").performClick()
        // The detail opened before the switch is still shown on return, so leaving the tab hides
        // the detail without closing it.
        compose.onNodeWithText(game.detailContent.take(30), substring = true).assertExists()
    }
}
