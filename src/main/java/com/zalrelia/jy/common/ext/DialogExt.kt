/*
 * Shows and dismisses loading popups on the current activity, keeping each shown popup in one of
 * two module-level lists. Each show function finds an activity and returns null if none is found
 * or it is finishing or destroyed. Otherwise it shows the popup and adds it to its list. A dismiss
 * listener removes the popup from its list however it closes, so callers pass the returned popup
 * back to the matching dismiss function.
 */
package com.zalrelia.jy.common.ext

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.zalrelia.common.ext.lifecycle.KtxActivityManger
import com.zalrelia.jy.R
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

/**
 * Holds popups from showLoadingDialog that are still open; each leaves through its dismiss
 * listener or through dismissLoadingDialog.
 */
private val loadingPopups = ArrayList<QuickPopup>()

private val smallLoadingPopups = ArrayList<QuickPopup>()

fun showLoadingDialog(
    message: String? = null,
    config: QuickPopupConfig = QuickPopupConfig().gravity(Gravity.CENTER).backgroundColor(Color.TRANSPARENT).outSideDismiss(false)
): QuickPopup? {
    val activity: Activity? = KtxActivityManger.currentActivity ?: ActivityUtils.getTopActivity() ?: return null
    if (activity==null || activity.isFinishing || activity.isDestroyed )
    {
        return null
    }
    val popup = QuickPopupBuilder.with(activity)
        .contentView(R.layout.view_dialog_loading)
        .config(config)
        .show()
    // The tip text is set only when a message is given and the content view is a ViewGroup; a
    // layout without loading_tips keeps its default text.
    if (message!=null && popup.contentView is ViewGroup){
        val textView = (popup.contentView as ViewGroup).findViewById<TextView>(R.id.loading_tips)
        textView?.text = message
    }
    loadingPopups.add(popup)
    popup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            loadingPopups.remove(popup)
        }
    }
    return popup
}

fun dismissLoadingDialog(popup: QuickPopup?) {
    popup?.dismiss()
    // A null popup returns here. Removing a popup the dismiss listener already took out does
    // nothing, since ArrayList.remove just returns false.
    loadingPopups.remove(popup?:return)
}

fun showSmallLoadingDialog(): QuickPopup?{
    val activity: Activity? = KtxActivityManger.currentActivity ?: ActivityUtils.getTopActivity() ?: return null
    if (activity==null || activity.isFinishing || activity.isDestroyed )
    {
        return null
    }
    val popup = QuickPopupBuilder.with(activity)
        .contentView(R.layout.view_dialog_small_loading)
        .config(QuickPopupConfig().gravity(Gravity.CENTER).backgroundColor(Color.TRANSPARENT))
        .show()
    smallLoadingPopups.add(popup)
    popup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            smallLoadingPopups.remove(popup)
        }
    }
    return popup
}

fun dismissSmallLoadingDialog(popup: QuickPopup?){
    popup?.dismiss()
    smallLoadingPopups.remove(popup?:return)
}
