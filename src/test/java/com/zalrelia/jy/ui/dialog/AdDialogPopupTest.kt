/*
 * Shows AdDialogPopup twice on an AppCompatActivity. As a single-button dialog, the negative
 * button is gone and the positive one runs onPositive and dismisses. As a two-button dialog, the
 * negative button runs onNegative and dismisses. The shared calls list shows each callback ran
 * once, in that order.
 */
package com.zalrelia.jy.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalrelia.jy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdDialogPopupTest {
    @Test
    fun buttonsRunTheirCallbackAndDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val single = AdDialogPopup(activity, content = "已下线", positiveText = "重新登录", onPositive = { calls += "positive" })
        single.showPopupWindow()
        // Showing and dismissing complete on the main looper, so it is idled after each step
        // before views or isShowing are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已下线", single.contentView.findViewById<TextView>(R.id.tvContent).text)
        assertEquals(View.GONE, single.contentView.findViewById<View>(R.id.tvNegative).visibility)
        single.contentView.findViewById<View>(R.id.tvPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(single.isShowing)

        // isSingle = false is what brings the negative button back.
        val pair = AdDialogPopup(activity, isSingle = false, onNegative = { calls += "negative" })
        pair.showPopupWindow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pair.isShowing)
        assertEquals(View.VISIBLE, pair.contentView.findViewById<View>(R.id.tvNegative).visibility)
        pair.contentView.findViewById<View>(R.id.tvNegative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pair.isShowing)
        assertEquals(listOf("positive", "negative"), calls)
    }
}
