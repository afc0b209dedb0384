/*
 * A single Robolectric test that checks, in order, what application start-up leaves behind: the
 * shared EventViewModel, a log file, the toast style, screen density scaling, and
 * SmartRefreshLayout's default header and footer.
 */
package com.zalrelia.jy

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalrelia.jy.common.ext.showToast
import com.zalrelia.jy.common.weight.refresh.MyRefreshLottieHeader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** SkitApplication.onCreate, as Robolectric runs it at every start, sets up each part it names. */
@RunWith(RobolectricTestRunner::class)
class SkitApplicationTest {

    @Test
    fun startSetsUpViewModelsLogToastRefreshAndAutoSize() {
        val app = SkitApplication.instance // the lazy top-level app keeps the first test's application
        // The top-level eventViewModel must be the same instance the app's provider holds, not a
        // second one.
        assertSame(app.appViewModelProvider[com.zalrelia.jy.common.event.EventViewModel::class.java], eventViewModel)

        val logDir = File(app.filesDir, "log")
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds, since the file may appear after start-up
        // returns; single() then requires exactly one file.
        while (logDir.listFiles().isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(logDir.listFiles()!!.single().readText().contains("E/SkitApplication: app Launch"))

        showToast("hello")
        // Idling the main looper runs any posted work before the latest toast is read.
        ShadowLooper.idleMainLooper()
        val toast = ShadowToast.getLatestToast()
        assertEquals("hello", (toast.view as TextView).text)
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, toast.gravity)

        val cancelled = Robolectric.buildActivity(Stub_Activity::class.java).setup().get()
        // The stub activity keeps density 1, while an ordinary activity is scaled to a 375-wide
        // design on Robolectric's default 320dp-wide screen: 320 / 375 ≈ 0.853.
        assertEquals(1f, cancelled.resources.displayMetrics.density)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(320f / 375, activity.resources.displayMetrics.density, 0.001f)

        val refresh = SmartRefreshLayout(activity)
        activity.setContentView(refresh)
        // Neither header nor footer is set in this test, so these are the defaults the app
        // registers.
        assertTrue(refresh.refreshHeader is MyRefreshLottieHeader)
        assertTrue(refresh.refreshFooter is ClassicsFooter)
    }
}
