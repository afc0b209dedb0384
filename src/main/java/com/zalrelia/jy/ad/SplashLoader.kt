package com.zalrelia.jy.ad

import com.zalrelia.jy.ad.base.BaseSplashLoader
import com.zalrelia.jy.ad.topon.ToponSplashLoader

/**
 * SplashLoader 用于创建开屏广告加载器
 * 根据 AdConfig.adPlatform 选择广告平台
 */
object SplashLoader {
    /**
     * 创建广告加载器
     * 目前所有平台均返回 Topon 实现
     *
     * @return BaseSplashLoader 对应平台的广告加载器实现
     */
    fun create(): BaseSplashLoader {
        // Every platform value, GROMORE included, yields a new Topon splash loader on each call.
        return when (AdConfig.adPlatform) {
            AdPlatform.GROMORE -> ToponSplashLoader()
            else -> ToponSplashLoader()
        }
    }
}
