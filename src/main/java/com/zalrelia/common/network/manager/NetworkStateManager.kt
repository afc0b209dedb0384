/*
 * One shared callback turns the default network's availability and loss into NetState values on
 * mNetworkStateCallback for observers.
 */
package com.zalrelia.common.network.manager

import android.net.ConnectivityManager
import android.net.Network
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * Registered by BaseApp as the default network callback; posts each change of connectivity.
 */
class NetworkStateManager private constructor() : ConnectivityManager.NetworkCallback() {

    val mNetworkStateCallback = UnPeekLiveData<NetState>()

    override fun onAvailable(network: Network) {
        // Uses postValue because ConnectivityManager calls back off the main thread.
        mNetworkStateCallback.postValue(NetState(isSuccess = true))
    }

    override fun onLost(network: Network) {
        mNetworkStateCallback.postValue(NetState(isSuccess = false))
    }

    companion object {
        /**
         * Created on the first getInstance call; lazy's default locking gives one instance across
         * threads.
         */
        private val manager by lazy { NetworkStateManager() }

        fun getInstance() = manager
    }
}
