package com.zalrelia.common

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.zalrelia.common.ext.lifecycle.KtxActivityManger
import com.zalrelia.common.network.manager.NetworkStateManager

/**
 * The Application base: it owns the view models shared by the whole app (appViewModelProvider),
 * keeps the activity stack for KtxActivityManger and follows the network state.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    val appViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        registerActivityLifecycleCallbacks(KtxActivityManger.lifecycleCallbacks)
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(NetworkStateManager.getInstance())
    }
}
