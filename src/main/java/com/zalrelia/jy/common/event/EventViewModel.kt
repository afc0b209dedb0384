/*
 * Holds observable events for a wechat login, carrying a string, and a receipt confirmation,
 * carrying a boolean.
 */
package com.zalrelia.jy.common.event

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.zalrelia.common.viewmodel.BaseViewModel

class EventViewModel : BaseViewModel() {
    val wechatLoginEvent = UnPeekLiveData<String>()
    val wechatConfirmReceiptEvent = UnPeekLiveData<Boolean>()
}
