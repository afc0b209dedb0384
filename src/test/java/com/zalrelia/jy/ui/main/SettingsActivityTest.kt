/*
 * Launches SettingsActivity on its own and checks logout and back. Logout must empty the token
 * stored in MMKV and start LoginActivity as a new, cleared task. The back button must then finish
 * the screen. The test writes the token itself, so logout has a non-empty value to clear.
 */
package com.zalrelia.jy.ui.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.ui.login.activity.LoginActivity
import com.zalrelia.jy.ui.main.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun logoutClearsTokenAndBackFinishes() {
        putMmkvString(MmkvConstant.TOKEN, "t")
        // Checking the "v1.0.0" version text first also makes sure the content has been composed
        // before the click.
        compose.onNodeWithText("v1.0.0").assertExists()
        compose.onNodeWithText("退出登录").performClick()
        assertEquals("", getMmkvString(MmkvConstant.TOKEN))
        val login = shadowOf(getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // Masking the flags with the two bits checks that both are set and ignores any other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        compose.onNodeWithContentDescription("返回").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
