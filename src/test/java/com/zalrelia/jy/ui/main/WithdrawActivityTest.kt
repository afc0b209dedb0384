/*
 * Walks WithdrawActivity through a cash withdrawal the balance cannot cover. The test picks 5元 and
 * a bank card, and 立即提现 then opens the shortfall dialog. That dialog's 加入群聊 button swaps it for
 * the group QR dialog, which has a save action. Along the way the test checks that the dialog
 * button's label is centred in the button, then closes the dialog and backs out of the screen.
 */
package com.zalrelia.jy.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.zalrelia.jy.ui.main.activity.WithdrawActivity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<WithdrawActivity>()

    @Test
    fun shortCashOpensDialogThenGroupQrAndBackFinishes() {
        compose.onNodeWithText("0元").assertExists()
        // The summary line must match exactly as the screen builds it, with coins, their cash
        // value and the amount already withdrawn.
        compose.onNodeWithText("金币 2160 ≈ 0.21元 · 已提现 120.5元").assertExists()
        compose.onNodeWithText("每天限提1次 · 无需审核 · 直接到账").assertExists()
        compose.onNodeWithText("5元").performClick()
        // Picking 5元 replaces the note with the one that needs review, so the note follows the
        // selected amount.
        compose.onNodeWithText("每天限提1次 · 需审核").assertExists()
        compose.onNodeWithText("银行卡").performClick()
        // performScrollTo comes first because the button may lie below the visible part of the
        // scrolling content.
        compose.onNodeWithText("立即提现").performScrollTo().performClick()
        compose.onNodeWithText("现金金额不足").assertExists()
        compose.onNodeWithText("2160金币").assertExists()
        // each button's label takes its text's size, in the button's middle
        val label = compose.onNodeWithText("加入群聊", useUnmergedTree = true).getBoundsInRoot()
        val button = compose.onNodeWithText("加入群聊").getBoundsInRoot()
        // The label must be narrower than half the button, and the two centres must agree within 1
        // on each axis.
        assertTrue((label.right - label.left) < (button.right - button.left) / 2)
        assertEquals((button.left + button.right).value / 2, (label.left + label.right).value / 2, 1f)
        assertEquals((button.top + button.bottom).value / 2, (label.top + label.bottom).value / 2, 1f)
        compose.onNodeWithText("加入群聊").performClick()
        compose.onNodeWithText("现金金额不足").assertDoesNotExist()
        compose.onNodeWithText("保存图片").performClick()
        // Idling lets the posted toast appear before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("已保存到相册", (ShadowToast.getLatestToast().view as TextView).text)
        compose.onNodeWithContentDescription("关闭").performClick()
        compose.onNodeWithText("微信扫码加群").assertDoesNotExist()
        compose.onNodeWithContentDescription("返回").performClick()
        assertTrue(compose.activity.isFinishing)
    }
}
