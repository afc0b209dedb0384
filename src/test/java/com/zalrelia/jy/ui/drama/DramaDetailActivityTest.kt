/*
 * Launches DramaDetailActivity for drama 1002 and reads every TextView text under its window,
 * depth first through texts, before and after a recreate. The same three texts must appear both
 * times, so the drama survives recreation.
 */
package com.zalrelia.jy.ui.drama

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.zalrelia.jy.app
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The texts of the views under view, depth first. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class DramaDetailActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheDetailOfItsDrama() {
        val intent = Intent(app, DramaDetailActivity::class.java).putExtra("dramaId", 1002L)
        ActivityScenario.launch<DramaDetailActivity>(intent).use { scenario ->
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(listOf("总裁的逆袭", "第1集 / 共65集", "播放中"), texts(it.window.decorView))
            }
            scenario.recreate() // a rotation: the restored drama fragment goes back into the page's container
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(listOf("总裁的逆袭", "第1集 / 共65集", "播放中"), texts(it.window.decorView))
                // Exactly one fragment: a second would mean the page added a new one beside the
                // restored one.
                assertEquals(1, it.supportFragmentManager.fragments.size)
            }
        }
    }
}
