/*
 * Creates the interstitial loader for AdConfig.adPlatform, which is a ToponInterstitialLoader for
 * both GROMORE and TOPON.
 */
package com.zalrelia.jy.ad

import com.zalrelia.jy.ad.base.BaseInterstitialLoader
import com.zalrelia.jy.ad.topon.ToponInterstitialLoader

object InterstitialLoader {
    fun create(): BaseInterstitialLoader {
        return when (AdConfig.adPlatform) {
            AdPlatform.GROMORE -> ToponInterstitialLoader()
            AdPlatform.TOPON -> ToponInterstitialLoader()
            else -> ToponInterstitialLoader()
        }
    }

    /**
     * Delegates to the shared state kept in BaseInterstitialLoader.
     */
    fun isNotShowing() = BaseInterstitialLoader.isNotShowing()
}
