/*
 * Drives AccountLoginActivity after useApiStandIn has run. An empty entry shows the loading popup,
 * then the error message as a toast, hides the popup and opens nothing. A filled entry saves a
 * 32-character token, counts as logged in and opens MainActivity with no toast.
 */
package com.zalrelia.jy.ui.login

import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalrelia.common.utils.getMmkvString
import com.zalrelia.jy.common.ext.isLogin
import com.zalrelia.jy.ui.login.activity.AccountLoginActivity
import com.zalrelia.jy.ui.main.activity.MainActivity
import com.zalrelia.jy.useApiStandIn
import com.zalrelia.jy.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountLoginActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<AccountLoginActivity>()

    @Before
    fun standIn() {
        useApiStandIn()
    }

    @Test
    fun emptyEntryShowsLoadingThenTellsTheUserAndStays() {
        compose.onNodeWithText("登录").performClick()
        // Read right after the click, while the request is still pending, so the latest popup is
        // the loading one.
        val loading = shadowOf(getApplication()).latestPopupWindow
        assertEquals("加载中…", loading.contentView.findViewById<TextView>(com.zalrelia.jy.R.id.loading_tips)!!.text)
        // The reply arrives asynchronously, so waitFor polls until a toast exists before its text
        // is read.
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("请输入账号和密码", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text)
        assertFalse(loading.isShowing)
        assertNull(shadowOf(getApplication()).nextStartedActivity)
    }

    @Test
    fun accountAndPasswordLogInAndOpenHome() {
        compose.onNodeWithText("账号/手机号").performTextInput("13800001234")
        compose.onNodeWithText("密码").performTextInput("secret")
        compose.onNodeWithText("登录").performClick()
        // peek leaves the intent queued, so the pop below still finds it.
        waitFor { shadowOf(getApplication()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(getApplication()).nextStartedActivity.component?.className)
        assertNull(ShadowToast.getLatestToast())
        // The saved token must be the full 32 characters, not empty or cut.
        assertEquals(32, getMmkvString("token").length)
        assertTrue(isLogin())
    }
}
