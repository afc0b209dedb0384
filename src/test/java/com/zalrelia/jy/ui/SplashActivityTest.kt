/*
 * Runs SplashActivity in two states held in MMKV. On a first open the onboarding pages show and
 * the skip text appears only after a delay. FIRST_OPEN becomes 1 only through the final button,
 * which then finishes the splash and opens LoginActivity. On a later open with a saved token and
 * an ad rule parsed with status 0, the splash finishes during setup and opens MainActivity.
 */
package com.zalrelia.jy.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrelia.common.utils.getMmkvInt
import com.zalrelia.common.utils.putMmkvInt
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.jy.ad.AdConfig
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.adRule
import com.zalrelia.jy.ad.forgetAdRule
import com.zalrelia.jy.ad.space
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.ui.login.activity.LoginActivity
import com.zalrelia.jy.ui.main.activity.MainActivity
import org.junit.After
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
        // Advancing the compose clock by 1100 ms is what makes the skip text appear.
        compose.mainClock.advanceTimeBy(1100)
        compose.onNodeWithText("跳过").assertExists()
        compose.onNodeWithText("下一步").performClick()
        compose.onNodeWithText("下一步").performClick()
        // Two next-step clicks leave FIRST_OPEN at 0; only the start button writes it.
        assertEquals(0, getMmkvInt(MmkvConstant.FIRST_OPEN))
        compose.onNodeWithText("开始体验").performClick()
        assertEquals(1, getMmkvInt(MmkvConstant.FIRST_OPEN))
        compose.activityRule.scenario.onActivity {
            assertTrue(it.isFinishing)
            assertEquals(LoginActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
        }
    }

    @After
    fun tearDown() = forgetAdRule()

    @Test
    fun laterOpenWithAdsRemovedGoesStraightHomeWhenLoggedIn() {
        putMmkvInt(MmkvConstant.FIRST_OPEN, 1)
        putMmkvString(MmkvConstant.TOKEN, "t")
        AdUtils.parse(adRule(space(AdConfig.SPLASH_POSITION), space(AdConfig.BANNER_POSITION), status = 0))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
