/*
 * Drives GameActivity's compose list of GameDataSource.gameList, whose ids run from 1 to 105. It
 * opens the first and last games' details and comes back by system back and by the back icon. A
 * second test launches it with a routerPath extra and expects that address to be forwarded to
 * CommonWebActivity as its url.
 */
package com.zalrelia.jy.ui.game

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrelia.jy.ui.common.activity.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<GameActivity>()

    @Test
    fun listOpensDetailAndBackReturns() {
        val games = GameDataSource.gameList
        assertEquals((1..105).map { "$it" }, games.map { it.id })
        compose.onNodeWithText(games[0].description).performClick()
        // A 30-character prefix, matched as a substring, is enough to show that game's detail is
        // open.
        compose.onNodeWithText(games[0].detailContent.take(30), substring = true).assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        // The last game is not on screen, so the scrollable list is scrolled to it before the
        // click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(games[104].description))
        compose.onNodeWithText(games[104].description).performClick()
        compose.onNodeWithText(games[104].detailContent.take(30), substring = true).assertExists()
        compose.onNodeWithContentDescription("返回").performClick()
        compose.onNodeWithText(games[0].description).assertExists()
    }

    @Test
    fun routeFromWeChatIsCarriedOut() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, GameActivity::class.java).putExtra("routerPath", "https://h5.example/game?id=7")
        ActivityScenario.launch<GameActivity>(intent).use {
            // Read right after launch: the forward happens while the activity starts.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(CommonWebActivity::class.java.name, started.component?.className)
            assertEquals("https://h5.example/game?id=7", started.getStringExtra("url"))
        }
    }
}
