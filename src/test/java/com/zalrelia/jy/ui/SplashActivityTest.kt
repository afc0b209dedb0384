package com.zalrelia.jy.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrelia.common.utils.getMmkvInt
import com.zalrelia.common.utils.putMmkvInt
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.ui.login.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<SplashActivity>()

    @Test
    fun firstOpenShowsOnboardingThenGoesOn() {
        compose.onNodeWithText("跳过").assertDoesNotExist()
        compose.mainClock.advanceTimeBy(1100)
        compose.onNodeWithText("跳过").assertExists()
        compose.onNodeWithText("下一步").performClick()
        compose.onNodeWithText("下一步").performClick()
        assertEquals(0, getMmkvInt(MmkvConstant.FIRST_OPEN))
        compose.onNodeWithText("开始体验").performClick()
        assertEquals(1, getMmkvInt(MmkvConstant.FIRST_OPEN))
        compose.activityRule.scenario.onActivity {
            assertTrue(it.isFinishing)
            assertEquals(LoginActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun laterOpenGoesStraightOn() {
        putMmkvInt(MmkvConstant.FIRST_OPEN, 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
    }
}
