/*
 * Drives one TopOn splash ad through the state BaseSplashLoader holds: the activity reference,
 * space id, position, container and callback. request builds the ad with splashListener, then
 * either shows an ad that is already ready or loads one. The listener forwards each SDK event to
 * mAdCallback and also reports show, click and dismiss with mPosition. show acts only when the ad
 * is ready and both the activity and the container exist. release detaches the listener, and
 * preloadAds loads an ad for another position without keeping a reference to it.
 */
package com.zalrelia.jy.ad.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.AdConfig
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.base.BaseSplashLoader

/**
 * TopOn 开屏广告: request loads the space's splash ad and shows it in the ad container as soon as it
 * is loaded; every outcome reaches mAdCallback.
 */
class ToponSplashLoader : BaseSplashLoader() {

    private val tag = "ToponSplashLoader-AdUtils"
    private var mSplashAd: ATSplashAd? = null

    private val splashListener = object : ATSplashAdListener {
        override fun onAdLoaded(isTimeout: Boolean) {
            ALog.dToFile(tag, "onAdLoaded isTimeout: $isTimeout")
            // An ad that comes after the timeout was reported is not shown any more.
            if (!isTimeout) {
                mAdCallback?.onAdLoaded()
                // show runs after onAdLoaded; if there is no container yet, show does nothing and
                // no further callback follows.
                show()
            }
        }

        override fun onAdLoadTimeout() {
            ALog.eToFile(tag, "onAdLoadTimeout")
            mAdCallback?.onAdLoadTimeout()
        }

        override fun onNoAdError(adError: AdError?) {
            ALog.eToFile(tag, "onNoAdError: ${adError?.fullErrorInfo}")
            mAdCallback?.onNoAdError()
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            ALog.dToFile(tag, "onAdShow:$atAdInfo")
            mAdCallback?.onAdShow()
            reportToponAdView(mPosition, atAdInfo)
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
            ALog.dToFile(tag, "onAdClick:$atAdInfo")
            mAdCallback?.onAdClick()
            reportToponAdClicked(mPosition, atAdInfo)
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?) {
            ALog.dToFile(tag, "onAdDismiss:$atAdInfo")
            mAdCallback?.onAdDismiss()
            reportToponAdClosed(mPosition, atAdInfo)
        }
    }

    override fun request() {
        ALog.dToFile(tag, "-------------加载开屏广告")
        ALog.dToFile(
            tag,
            "request. mSpaceId: $mSpaceId, mPosition: $mPosition, mIsHotStart: $mIsHotStart, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
        )
        try {
            val activity = mRefActivity?.get()
            if (activity == null) {
                // The splash screen waits for an outcome, so a missing activity counts as no ad.
                mAdCallback?.onNoAdError()
                return
            }
            mSplashAd = ATSplashAd(activity, mSpaceId, splashListener, AdConfig.SHOWED_TIMEOUT.toInt())
            // A newly built ad can already be ready, and then it is shown without loading.
            if (isReady()) {
                mAdCallback?.onAdLoaded()
                show()
            } else {
                mSplashAd?.loadAd()
            }
        } catch (e: Exception) {
            // Any exception, including one from the constructor, is reported as no ad, so the
            // caller still gets an outcome.
            ALog.eToFile(tag, "load ad failed. e: $e")
            mAdCallback?.onNoAdError()
        }
    }

    override fun show() {
        val activity = mRefActivity?.get()
        ALog.dToFile(tag, "show. mSpaceId: $mSpaceId, mPosition: $mPosition, mAdContainer: $mAdContainer")
        if (isReady() && activity != null && mAdContainer != null) {
            ATSplashAd.entryAdScenario(mSpaceId, AdUtils.getSceneIdForPosition(mPosition))
            mSplashAd?.show(activity, mAdContainer)
        }
    }

    override fun isReady(): Boolean {
        val isReady = mSplashAd?.isAdReady == true
        ALog.dToFile(tag, "isReady: $isReady")
        return isReady
    }

    override fun release() {
        ALog.dToFile(tag, "release")
        // Detaching the listener first keeps late SDK events from reaching mAdCallback. With
        // mSplashAd null, isReady is false and show does nothing.
        mSplashAd?.setAdListener(null)
        mSplashAd = null
    }

    override fun preloadAds(position: Int) {
        try {
            val spaceId = AdUtils.getSpaceIdForPosition(position)
            ALog.dToFile(tag, "preloadAds. spaceId: $spaceId, position: $position")
            // Uses the position's own space id, not mSpaceId, and passes no listener, so its
            // result reaches neither mAdCallback nor the log.
            ATSplashAd(mRefActivity?.get(), spaceId, null, AdConfig.SHOWED_TIMEOUT.toInt()).loadAd()
        } catch (e: Exception) {
            ALog.eToFile(tag, "preload ad failed. e: $e")
        }
    }
}
