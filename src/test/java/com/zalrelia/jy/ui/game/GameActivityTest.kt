package com.zalrelia.jy.ui.game

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrelia.jy.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<GameActivity>()

    @Test
    fun listOpensDetailAndBackReturns() {
        val games = GameDataSource.gameList
        assertEquals((1..105).map { "$it" }, games.map { it.id })
        compose.onNodeWithText(games[0].description).performClick()
        compose.onNodeWithText(games[0].detailContent.take(30), substring = true).assertExists()
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(games[104].description))
        compose.onNodeWithText(games[104].description).performClick()
        compose.onNodeWithText(games[104].detailContent.take(30), substring = true).assertExists()
        compose.onNodeWithContentDescription("返回").performClick()
        compose.onNodeWithText(games[0].description).assertExists()
    }
}
