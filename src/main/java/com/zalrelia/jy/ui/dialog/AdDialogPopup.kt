/*
 * Builds a popup on the BasePopupWindow library that shows an optional message and one or two
 * buttons. Each button runs its optional callback and then dismisses the popup, while touches
 * outside the popup are ignored.
 */
package com.zalrelia.jy.ui.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.zalrelia.jy.R
import com.zalrelia.jy.databinding.DialogAdBinding
import razerdp.basepopup.BasePopupWindow

class AdDialogPopup(context: Context,
                    private val isSingle:Boolean = true,
                    private val content:String? = null,
                    private val positiveText:String? = null,
                    private val onPositive:(()->Unit)? = null,
                    private val onNegative:(()->Unit)? = null) :
    BasePopupWindow(context) {
    private var mBinding: DialogAdBinding? = null

    init {
        setContentView(R.layout.dialog_ad)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(contentView: View) {
        val b = DialogAdBinding.bind(contentView)
        // A null content or positiveText leaves the text the layout already defines.
        content?.also {
            b.tvContent.text = it
        }
        positiveText?.also {
            b.tvPositive.text = it
        }
        b.tvPositive.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        b.tvNegative.setOnClickListener {
            onNegative?.invoke()
            dismiss()
        }
        // With isSingle true, which is the default, the negative button is hidden and only the
        // positive action is offered.
        b.tvNegative.isVisible = !isSingle
        mBinding = b
    }
}
