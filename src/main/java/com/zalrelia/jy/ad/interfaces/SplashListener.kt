/*
 * Splash ad callbacks with no default bodies, so every implementer must handle all six events.
 */
package com.zalrelia.jy.ad.interfaces

interface SplashListener {
    fun onAdLoaded()

    // 开屏广告展示
    fun onAdShow()

    // 开屏广告展示结束
    fun onAdDismiss()

    // 开屏广告被点击
    fun onAdClick()

    // 开屏广告超时
    fun onAdLoadTimeout()

    // 开屏广告无广告填充
    fun onNoAdError()
}
