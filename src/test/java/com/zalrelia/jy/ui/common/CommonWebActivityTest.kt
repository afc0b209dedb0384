/*
 * Opens CommonWebActivity the way a route would and inspects it through Robolectric shadows: the
 * WebView found in its view tree, the compose title bar found by text and content description, and
 * the application's started intents. The tests cover loading with JavaScript, back going through
 * page history before finishing, lifecycle reaching the WebView, the hide flags and banner
 * container, and links meant for other apps.
 */
package com.zalrelia.jy.ui.common

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalrelia.jy.common.ext.navigation
import com.zalrelia.jy.ui.common.activity.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val url = "https://example.com/a"

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Opens the page through its route, as JumpUtils does. */
    private fun open(vararg extras: Pair<String, Any>): ActivityScenario<CommonWebActivity> {
        // The route's start is only recorded on the application; idling lets navigation finish,
        // and the recorded intent is then popped and launched as a real scenario.
        navigation("/app/home/commonWeb", "url" to url, *extras, context = app)
        ShadowLooper.idleMainLooper()
        return ActivityScenario.launch(shadowOf(app).nextStartedActivity)
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single fails the test if the page holds no WebView or more than one.
     */
    private fun webView(a: CommonWebActivity) = views(a.window.decorView).filterIsInstance<WebView>().single()

    @Test
    fun opensUrlWithTitleBackGoesThroughHistoryAndLifecycleReachesWebView() {
        val scenario = open("title" to "活动")
        compose.onNodeWithText("活动").assertExists()
        lateinit var web: WebView
        scenario.onActivity { a ->
            web = webView(a)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)
            // Two history entries let the WebView go back, so the next back press must call goBack
            // rather than finish the activity.
            shadowOf(web).pushEntryToHistory(url)
            shadowOf(web).pushEntryToHistory("https://example.com/b")
        }
        compose.onNodeWithContentDescription("返回").performClick()
        scenario.onActivity { a ->
            assertEquals(1, shadowOf(web).goBackInvocations)
            assertFalse(a.isFinishing)
        }
        // Dropping to STARTED pauses the activity, which must pause the WebView; resuming must
        // resume it, and closing must destroy it.
        scenario.moveToState(Lifecycle.State.STARTED)
        assertTrue(shadowOf(web).wasOnPauseCalled())
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(shadowOf(web).wasOnResumeCalled())
        compose.onNodeWithContentDescription("返回").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
        scenario.close()
        assertTrue(shadowOf(web).wasDestroyCalled())
    }

    @Test
    fun hiddenTitleOrTitleBarAndBannerContainer() {
        // Counts views whose parent is compose's ViewFactoryHolder, the wrapper AndroidView puts
        // around a classic view, so it counts embedded views.
        fun embedded(s: ActivityScenario<CommonWebActivity>): Int {
            var n = 0
            s.onActivity { a -> n = views(a.window.decorView).count { it.parent?.javaClass?.simpleName == "ViewFactoryHolder" } }
            return n
        }
        open("title" to "活动", "hideTitle" to true).use {
            compose.onNodeWithText("活动").assertDoesNotExist()
            compose.onNodeWithContentDescription("返回").assertExists()
            // hideTitle hides only the title text; the back button stays, and the WebView is the
            // single embedded view.
            assertEquals(1, embedded(it))
        }
        open("hideTitleBar" to true, "showBottomBannerAd" to true).use {
            compose.onNodeWithContentDescription("返回").assertDoesNotExist()
            // hideTitleBar removes the bar with its back button, and the banner container is a
            // second embedded view.
            assertEquals(2, embedded(it))
        }
    }

    @Test
    fun linkToAnotherAppOpensItOrToastsWhenNoneTakesIt() {
        open().onActivity { a ->
            val web = webView(a)
            val client = shadowOf(web).webViewClient
            fun request(u: String) = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(u)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // A tel link is handled by the client, which starts an intent carrying that link as
            // its data.
            assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10086")))
            assertEquals(Uri.parse("tel:10086"), shadowOf(app).nextStartedActivity.data)
            // From here, starting an activity that nothing resolves throws, so the weixin link
            // must end in the toast.
            shadowOf(app).checkActivities(true)
            assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://dl/x")))
            ShadowLooper.idleMainLooper()
            assertEquals("未找到可以处理此链接的应用", (ShadowToast.getLatestToast().view as TextView).text)
        }
    }
}
