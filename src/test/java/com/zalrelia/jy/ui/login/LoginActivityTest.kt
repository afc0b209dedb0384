/*
 * Tests LoginActivity. The WeChat login button stays disabled until the agreement toggle is
 * ticked, and then only toasts when the client is missing. Each agreement title opens its own
 * dialog that closes on confirm, and the account link opens AccountLoginActivity. tapAgreement
 * hits a title inside one text by asking that text's layout where the title sits.
 */
package com.zalrelia.jy.ui.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.zalrelia.jy.ui.login.activity.AccountLoginActivity
import com.zalrelia.jy.ui.login.activity.LoginActivity
import com.zalrelia.jy.wxapi.lastToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring, so a tap lands on the title it aims at
@Config(qualifiers = "w360dp-h800dp") // a phone screen: the dialogs are taller than the default one
class LoginActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    /** Taps the middle of a title inside the agreement line. */
    private fun tapAgreement(title: String) {
        val line = compose.onNodeWithText("我已阅读并同意", substring = true)
        val layouts = ArrayList<TextLayoutResult>()
        // The action fills layouts with the line's current text layout, which holds the character
        // boxes.
        line.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // Aims at the middle of the title: an 8-character title starting at index 7 gives 7 + 4 =
        // 11, whose box centre is clicked.
        val box = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf(title) + title.length / 2)
        line.performTouchInput { click(box.center) }
    }

    @Test
    fun weChatButtonWaitsForTheAgreementAndNeedsTheClient() {
        compose.onNodeWithText("微信登录").assertIsNotEnabled()
        // onNode needs exactly one toggleable node, the agreement tick.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("微信登录").assertIsEnabled().performClick()
        assertEquals("您还未安装微信客户端", lastToast())
        // With the client missing, nothing is started or broadcast.
        assertNull(shadowOf(getApplication()).nextStartedActivity)
        assertTrue(shadowOf(getApplication()).broadcastIntents.isEmpty())
    }

    @Test
    fun agreementTitlesOpenTheirDialogsWhichCloseThemselves() {
        tapAgreement("《用户服务协议》")
        // The service agreement's dialog has no security header, unlike the privacy one below.
        compose.onNodeWithText("安全提示").assertDoesNotExist()
        // performClick returns the same node, so the check right after it confirms the button
        // itself has gone.
        compose.onNodeWithText("我已知晓").performClick().assertDoesNotExist()
        tapAgreement("《隐私保护政策》")
        compose.onNodeWithText("安全提示").assertExists()
        compose.onNodeWithText("我已知晓").performClick().assertDoesNotExist()
        compose.onNodeWithText("安全提示").assertDoesNotExist()
    }

    @Test
    fun accountLinkOpensAccountLogin() {
        compose.onNodeWithText("账号密码登录 >").performClick()
        assertEquals(AccountLoginActivity::class.java.name, shadowOf(getApplication()).nextStartedActivity.component?.className)
    }
}
