/*
 * Exposes app-wide state as observable data: foreground status and network state.
 */
package com.zalrelia.jy.common.event

import com.blankj.utilcode.util.AppUtils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.zalrelia.common.network.manager.NetState
import com.zalrelia.common.network.manager.NetworkStateManager
import com.zalrelia.common.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {
    private val tag = "AppViewModel"
    /**
     * Seeded once from isForeground when the view model is built; isForeground itself re-reads
     * AppUtils on each call.
     */
    val foreground: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>(this.isForeground())
    /**
     * Refers to the network manager singleton's own live data, so its updates appear here.
     */
    val networkConnected: UnPeekLiveData<NetState> =
        NetworkStateManager.getInstance().mNetworkStateCallback


    fun isForeground(): Boolean {
        return AppUtils.isAppForeground()
    }
}
