package com.zalrelia.jy.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.common.utils.putMmkvString
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.ui.main.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun logoutClearsTokenAndBackFinishes() {
        putMmkvString(MmkvConstant.TOKEN, "t")
        compose.onNodeWithText("v1.0.0").assertExists()
        compose.onNodeWithText("退出登录").performClick()
        assertEquals("", getMmkvString(MmkvConstant.TOKEN))
        compose.onNodeWithContentDescription("返回").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
