/*
 * Reward video callbacks; only onRewardVerify is required, and each isAgain flag defaults to false
 * for callers.
 */
package com.zalrelia.jy.ad.interfaces

interface RewardVideoListener {
    //广告视频素材加载完成
    fun onAdLoaded(){}
    // 视频广告开始播放
    fun onRewardVideoStart(isAgain: Boolean = false){}

    // 视频广告播放结束
    fun onRewardVideoEnd(isAgain: Boolean = false){}

    // 用户关闭广告回调
    fun onAdClose(){}

    // 验证奖励回调
    fun onRewardVerify(isAgain: Boolean = false)

    // 视频广告加载失败回调
    fun onAdLoadFailed(){}
}
