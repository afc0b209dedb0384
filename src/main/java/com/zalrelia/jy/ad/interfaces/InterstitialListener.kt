/*
 * Interstitial ad callbacks, all with empty default bodies, so implementers override only what
 * they need.
 */
package com.zalrelia.jy.ad.interfaces

interface InterstitialListener {
    fun onAdLoaded(){}

    // 插屏广告关闭回调
    fun onAdClose(){}

    // 插屏广告展示回调
    fun onAdShow(){}

    // 插屏广告加载失败回调
    fun onAdLoadFail(){}

    // 插屏广告点击回调
    fun onAdClicked(){}
}
