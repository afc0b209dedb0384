package com.zalrelia.jy.skit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXDramaListener
import com.bytedance.sdk.djx.IDJXWidget
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.app

/**
 * Starts the DJX short-drama SDK and makes its widgets. Each load returns null while DJX has not
 * started.
 */
object DJXHolder {
    private const val TAG = "DJXHolder"

    /** Compose state, so pages waiting for DJX recompose once it has started. */
    var isStarted by mutableStateOf(DJXSdk.isStartSuccess())
        private set

    fun init() {
        DJXSdk.init(
            app,
            DJXSdkConfig.Builder()
                .secureKey("YOUR_DJX_SECRET_KEY") // the key DJXRouterImpl signs logins with
                .build()
        )
        DJXSdk.setRouter(DJXRouterImpl())
        DJXSdk.start { success, message ->
            ALog.eToFile(TAG, "DJX start success: $success, message: $message")
            isStarted = success
        }
    }

    /** The draw feed of [category], or of the recommend list when it is null. */
    fun loadDramaDraw(
        category: String?,
        listener: IDJXDramaListener?,
        topOffset: Int?
    ): IDJXWidget? = DJXSdk.factory()?.createDraw(category, listener, topOffset ?: 0)

    fun loadDramaHome(listener: IDJXDramaListener?): IDJXWidget? =
        DJXSdk.factory()?.createDramaHome(listener)

    /** The drama [dramaId] from episode [index], 1 when null. */
    fun loadDramaDetail(
        dramaId: Long,
        index: Int?,
        listener: IDJXDramaListener?,
        topOffset: Int?
    ): IDJXWidget? = DJXSdk.factory()?.createDramaDetail(dramaId, index ?: 1, listener, topOffset ?: 0)
}
