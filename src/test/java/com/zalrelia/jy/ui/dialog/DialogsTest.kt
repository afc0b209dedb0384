/*
 * Renders compose dialogs and reward stages on a fixed 360 by 800 dp screen. The announcement and
 * security dialogs are chained through one state value, so dismissing the first shows the second
 * and dismissing that leaves none. The reward row is built from a default SkitTaskData and must
 * show claimed and claimable stages, an amount and a duration.
 */
package com.zalrelia.jy.ui.dialog

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrelia.jy.ui.main.activity.RewardStageItemContent
import com.zalrelia.jy.ui.main.activity.SkitTaskData
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DialogsTest {
    /**
     * Not annotated as a rule itself: it runs inside rules, after the host activity is registered.
     */
    val compose = createComposeRule()

    /** The rule's host activity is declared by no manifest here, so it is registered first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // base is returned unchanged; the registration is all this outer rule adds.
        base
    }.around(compose)

    @Test
    fun announcementAndSecurityShowTheirTextAndDismiss() {
        // 1 shows the announcement, 2 the security dialog, 0 neither.
        var shown by mutableStateOf(1)
        compose.setContent {
            if (shown == 1) AnnouncementDialog(onDismiss = { shown = 2 })
            if (shown == 2) SecurityDialog(onDismiss = { shown = 0 })
        }
        // Both dialogs share the confirm text, so the second click reaches the security dialog
        // only because the announcement is gone by then.
        compose.onNodeWithText("致星途用户的一封信").assertExists()
        compose.onNodeWithText("我已知晓").performClick()
        compose.onNodeWithText("安全提示").assertExists()
        compose.onNodeWithText("致星途用户的一封信").assertDoesNotExist()
        compose.onNodeWithText("我已知晓").performClick()
        compose.onNodeWithText("安全提示").assertDoesNotExist()
    }

    @Test
    fun rewardStagesShowTheirState() {
        val data = SkitTaskData()
        compose.setContent {
            // remember keeps one item content across recompositions, and each row index renders
            // one stage through it.
            val item = remember { RewardStageItemContent(data.rewards, data) }
            LazyRow { items(data.rewards.size) { item.content(this, it) } }
        }
        compose.onNodeWithText("已领取").assertExists()
        compose.onNodeWithText("可领取").assertExists()
        compose.onNodeWithText("+500").assertExists()
        compose.onNodeWithText("30分钟").assertExists()
    }
}
