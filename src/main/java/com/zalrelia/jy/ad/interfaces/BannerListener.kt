/*
 * Callbacks for banner ads; only onAdLoaded and onAdClosed must be implemented, and the rest have
 * empty default bodies.
 */
package com.zalrelia.jy.ad.interfaces

import android.view.View

interface BannerListener {
    //广告主动拉取成功
    fun onAdLoaded(adView: View)

    //广告自动刷新成功
    fun onAdAutoRefreshed() {}

    //广告主动拉取或自动刷新失败
    fun onAdFailedLoad() {}

    //广告请求展示
    fun onAdShowed() {}

    //广告被点击
    fun onAdClicked() {}

    //广告被关闭
    fun onAdClosed()

}
