/*
 * Starts the ad SDKs. TopOn is initialized and started with the credentials from the saved ad
 * rule, then the CSJ SDK is initialized and started, and only its success callback initializes
 * DJXHolder. AdUtils.parse calls initSdk after every rule it stores, so this sequence can run more
 * than once.
 */
package com.zalrelia.jy.ad

import android.content.Context
import com.anythink.core.api.ATSDK
import com.anythink.network.toutiao.TTATInitManager
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.app
import com.zalrelia.jy.common.constant.Constant
import com.zalrelia.jy.skit.DJXHolder

object AdSdkManager {
    private var adInit = false

    fun initSdk(context: Context) {
        // The app id and key are read back from the stored ad rule, so they are empty strings if
        // no rule was saved before this call.
        initToponSdk(context, AdUtils.getToponAppId(), AdUtils.getToponAppKey())
    }

    private fun initToponSdk(ctx: Context, appId: String, appKey: String) {
        ALog.iToFile(AdUtils.TAG, "initToponSdk: appId=$appId")
        // Direct download is turned off for the toutiao adapter here. The CSJ config below sets
        // its own directDownloadNetworkType.
        TTATInitManager.getInstance().setIsOpenDirectDownload(false)
        // The local strategy is read from the localStrategy path inside the app's assets.
        ATSDK.setLocalStrategyAssetPath(ctx, "localStrategy")
        ATSDK.setWXAppId(Constant.WX_APPID_ID)
        ATSDK.initCustomMap(mutableMapOf())
        ATSDK.init(ctx, appId, appKey)
        ATSDK.start()
        initCSJ()
    }

    private fun initToponSdkCallback(s: String) {
        ALog.iToFile(AdUtils.TAG, "topon deviceInfo: $s")
    }

    private fun initCSJ() {
        ALog.wToFile(AdUtils.TAG, "initCSJ")
        // Uses the application object, not the context passed to initToponSdk. A failed start is
        // only logged, and DJXHolder is then never initialized.
        TTAdSdk.init(
            app,
            TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName("短剧测试")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build()
        )
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                ALog.wToFile(AdUtils.TAG, "initCSJ success")
                DJXHolder.init()
            }

            override fun fail(code: Int, msg: String?) {
                ALog.wToFile(AdUtils.TAG, "initCSJ fail. code: $code, msg: $msg")
            }
        })
    }
}
