/*
 * Checks through Robolectric that ids in the R classes resolve to the expected entries. Each
 * assertion looks up one id and compares its entry name or string value, so an id that points
 * elsewhere fails.
 */
package com.zalrelia.jy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written R classes point at the resources aapt built (ids pinned by public.xml). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun handWrittenIdsReachTheirResources() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        assertEquals("view_toast", res.getResourceEntryName(R.layout.view_toast))
        assertEquals("Theme.AppTheme.Splash", res.getResourceEntryName(R.style.Theme_AppTheme_Splash))
        // The common module's string is compared by value; %tR is the java.util.Formatter pattern
        // for 24-hour hours:minutes.
        assertEquals("昨天 %tR", res.getString(com.zalrelia.common.R.string.time_format_yesterday))
        assertEquals("ic_drama_guide_page1", res.getResourceEntryName(R.drawable.ic_drama_guide_page1))
    }
}
