/*
 * Calls JumpUtils.jump and navigation under Robolectric and checks the intents they start. App
 * paths become routes with query pairs as string extras, and web addresses open CommonWebActivity
 * with page parameters split off. Applets addresses end in a WechatHelper log line and no
 * activity, and navigation turns typed pairs into typed extras. Started intents queue up on the
 * application, so each jump that opens a page is followed by one started call in the same order.
 */
package com.zalrelia.jy.common.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalrelia.jy.common.ext.navigation
import com.zalrelia.jy.ui.common.activity.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** JumpUtils and navigation(...) open routes through ARouter, from the top activity. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private lateinit var host: Activity

    @Before
    fun startHost() {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Pops the application's next started intent and fails unless it targets target; a missing
     * intent also fails, through the !! on its component.
     */
    private fun started(target: Class<*>): Intent =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { assertEquals(target.name, it.component!!.className) }

    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { text in it.msg }

    @Test
    fun appPathsOpenTheirRouteWithTheQueryAsExtras() {
        // a=1 gives "1", the empty b= gives an empty string, and bare c without = gives no extra
        // at all.
        JumpUtils.jump("/app/home/commonWeb?a=1&b=&c")
        started(CommonWebActivity::class.java).run {
            assertEquals("1", getStringExtra("a"))
            assertEquals("", getStringExtra("b"))
            assertFalse(hasExtra("c"))
        }
        JumpUtils.jump("app:///app/home/commonWeb?url=u")
        assertEquals("u", started(CommonWebActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun webPathsOpenCommonWeb() {
        // Only k=v stays with url, whose own query survives; hideTitle=1 becomes a true boolean,
        // and isImmersive must be present as false, since its absence would return the default
        // true.
        JumpUtils.jump("app/home/commonWeb?url=https://h.cn/p?k=v&hideTitle=1")
        started(CommonWebActivity::class.java).run {
            assertEquals("https://h.cn/p?k=v", getStringExtra("url"))
            assertTrue(getBooleanExtra("hideTitle", false))
            assertFalse(getBooleanExtra("isImmersive", true))
        }
        // For a direct web address, taskId and taskDuration move from the query into extras, the
        // duration as a long, while hideTitle is dropped from url without becoming an extra.
        JumpUtils.jump("https://h.cn/p?taskId=7&taskDuration=5&k=v&hideTitle=1")
        started(CommonWebActivity::class.java).run {
            assertEquals("https://h.cn/p?k=v", getStringExtra("url"))
            assertEquals("7", getStringExtra("taskId"))
            assertEquals(1000L, getLongExtra("taskDuration", 0))
            assertFalse(hasExtra("hideTitle"))
        }
        JumpUtils.jump("http://h.cn/p?hideTitle=0")
        started(CommonWebActivity::class.java).run {
            assertEquals("http://h.cn/p", getStringExtra("url"))
            assertFalse(hasExtra("hideTitle"))
        }
    }

    @Test
    fun appletsOpenTheMiniProgramAndEmptyPathsNothing() {
        // The user name is the host part, and everything between path= and &miniProgramType is the
        // path, so its own ?id=1 survives.
        JumpUtils.jump("applets://gh_x?path=/p?id=1&miniProgramType=2")
        assertTrue(logged("WechatHelper", "miniProgram userName = gh_x, miniProgramType = 2, path = /p?id=1"))
        JumpUtils.jump("applets://gh_y?path=/q")
        assertTrue(logged("WechatHelper", "miniProgram userName = gh_y, miniProgramType = 0, path = /q"))
        // Null and empty input, like the applets jumps above, must start no activity.
        JumpUtils.jump(null)
        JumpUtils.jump("")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun navigationPutsTypedExtrasAndFlags() {
        val bundle = Bundle().apply { putString("k", "v") }
        // Each value type gets its own typed extra; the list is stored as the JSON text [1,2], not
        // toString's spaced form, and the null pair adds nothing.
        navigation("/app/home/commonWeb", host, Intent.FLAG_ACTIVITY_CLEAR_TOP, null,
            "i" to 1, "l" to 2L, "d" to 3.5, "f" to 4.5f, "c" to 'x', "b" to 6.toByte(), "z" to true,
            "s" to "t", "u" to bundle, "o" to listOf(1, 2), "n" to null)
        started(CommonWebActivity::class.java).run {
            assertTrue(flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
            assertEquals(1, getIntExtra("i", 0))
            assertEquals(2L, getLongExtra("l", 0))
            assertEquals(3.5, getDoubleExtra("d", 0.0), 0.0)
            assertEquals(4.5f, getFloatExtra("f", 0f))
            assertEquals('x', getCharExtra("c", ' '))
            assertEquals(6.toByte(), getByteExtra("b", 0))
            assertTrue(getBooleanExtra("z", false))
            assertEquals("t", getStringExtra("s"))
            assertEquals("v", getBundleExtra("u")!!.getString("k"))
            assertEquals("[1,2]", getStringExtra("o"))
            assertFalse(hasExtra("n"))
        }
    }

    @Test
    fun requestCodeGoesToTheTopActivityAndTheCallbackLogs() {
        // Without a context the request code reaches host's startActivityForResult, and the
        // arrival callback logs onArrival under the navigation tag, just as an unknown path later
        // logs onLost.
        navigation("/app/home/commonWeb", 7)
        assertEquals(7, shadowOf(host).nextStartedActivityForResult.requestCode)
        assertTrue(logged("navigation", "onArrival"))
        navigation("/app/home/commonWeb", 8, context = host)
        assertEquals(8, shadowOf(host).nextStartedActivityForResult.requestCode)
        navigation("/app/nowhere", 7)
        assertTrue(logged("navigation", "onLost"))
    }
}
