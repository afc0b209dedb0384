/*
 * Returns a reward-video loader chosen by AdConfig.adPlatform, and callers get a new instance on
 * each call.
 */
package com.zalrelia.jy.ad

import com.zalrelia.jy.ad.base.BaseRewardVideoLoader
import com.zalrelia.jy.ad.topon.ToponRewardVideoLoader

/**
 * 创建激励视频广告加载器的工厂类
 *
 * 该类根据配置的广告平台返回对应的广告加载器实例
 */
object RewardVideoLoader {

    /**
     * 根据配置创建对应的广告加载器实例
     * @return 返回广告加载器实例，目前所有平台均使用 Topon 实现
     */
    fun create(): BaseRewardVideoLoader {
        // Both branches build ToponRewardVideoLoader, so GROMORE and every other platform behave
        // alike.
        return when (AdConfig.adPlatform) {
            AdPlatform.GROMORE -> ToponRewardVideoLoader()
            else -> ToponRewardVideoLoader()
        }
    }
}
