/*
 * Loads an interstitial ad for the loader's space id and shows it as soon as it loads. SDK events
 * are passed to mAdCallback and to the report helpers. request builds an instance with a listener
 * from the weakly held activity. It then either shows an ad that is already ready or starts a
 * load, and the load callback calls show. show displays the ad only when it is ready, the app is
 * in the foreground, and the activity is the current one or not an AppCompatActivity. isLoadFailed
 * and isShowing follow the listener events.
 */
package com.zalrelia.jy.ad.topon

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.blankj.utilcode.util.AppUtils
import com.zalrelia.common.ext.lifecycle.KtxActivityManger
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.base.BaseInterstitialLoader

class ToponInterstitialLoader : BaseInterstitialLoader() {

    private val tag = "ToponInterstitialLoader-AdUtils"
    /**
     * Replaced by request and by preloadAds, and cleared by release.
     */
    private var mInterstitialAd: ATInterstitial? = null

    override fun request() {
        ALog.dToFile(tag, "-------------加载插屏广告")
        ALog.dToFile(
            tag,
            "request. mSpaceId: $mSpaceId, mPosition: ${mPosition}, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
        )
        try {
            // If the activity has already been collected, nothing is created or loaded and the
            // caller is not notified.
            mRefActivity?.get()?.apply {
                mInterstitialAd = ATInterstitial(this, mSpaceId)
                mInterstitialAd!!.setAdListener(object : ATInterstitialListener {
                    override fun onInterstitialAdLoaded() {
                        ALog.dToFile(tag, "onInterstitialAdLoaded")
                        isLoadFailed = false
                        mAdCallback?.onAdLoaded()
                        // Display starts right after a successful load, but show's foreground and
                        // activity checks still apply. An ad that loads while the app is in the
                        // background is therefore kept rather than shown.
                        show()
                    }
                    override fun onInterstitialAdLoadFail(adError: AdError?) {
                        ALog.eToFile(tag, "onInterstitialAdLoadFail: ${adError?.fullErrorInfo}")
                        isLoadFailed = true
                        mAdCallback?.onAdLoadFail()
                    }
                    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onInterstitialAdClicked:$atAdInfo")
                        mAdCallback?.onAdClicked()
                        reportToponAdClicked(mPosition, atAdInfo)
                    }
                    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onInterstitialAdShow:$atAdInfo")
                        isShowing = true
                        mAdCallback?.onAdShow()
                        reportAdViewTrackStart()
                        // This replaces mInterstitialAd with a new instance for the position's
                        // space id. Later isReady, show and release calls act on that instance,
                        // and preloadAds sets no listener on it; release also drops mAdCallback.
                        preloadAds(mPosition)
                    }
                    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onInterstitialAdClose")
                        isShowing = false
                        // The close is counted for the position through AdUtils before the caller
                        // is told.
                        AdUtils.saveCloseAdCount(mPosition)
                        mAdCallback?.onAdClose()
                        reportToponAdViewTrackEnd(mPosition, atAdInfo)
                        reportToponAdClosed(mPosition, atAdInfo)
                    }
                    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onInterstitialAdVideoStart")
                    }
                    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onInterstitialAdVideoEnd")
                    }
                    override fun onInterstitialAdVideoError(adError: AdError?) {
                        ALog.eToFile(tag, "onInterstitialAdVideoError: ${adError?.fullErrorInfo}")
                    }
                })
                // If the new instance already reports a ready ad, it is shown without a load.
                // Otherwise the load's onInterstitialAdLoaded callback calls show.
                if (isReady()) {
                    show()
                } else {
                    mInterstitialAd?.load()
                    ALog.dToFile(
                        tag,
                        "load ad. mSpaceId: $mSpaceId, mPosition: ${mPosition}, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while creating or loading are only logged. isLoadFailed stays as it was,
            // and mAdCallback hears nothing.
            ALog.eToFile(tag, "load ad failed. e: $e")
        }
    }

    override fun show() {
        val activity = mRefActivity?.get()
        ALog.dToFile(
            tag,
            "show. mSpaceId: $mSpaceId, mPosition: ${mPosition}, isAppForeground: ${AppUtils.isAppForeground()}, mRefActivity: ${activity?.javaClass?.simpleName}, currentActivity: ${KtxActivityManger.currentActivity?.javaClass?.simpleName}"
        )
        if (isReady() && AppUtils.isAppForeground()) {
            when (activity) {
                // This matches when the activity is the current one or is not an
                // AppCompatActivity, which includes null. For example, a null activity reaches
                // showAd and falls back to the current activity. An AppCompatActivity that is no
                // longer in front shows nothing and reports nothing.
                KtxActivityManger.currentActivity, !is AppCompatActivity -> {
                    showAd(this, activity)
                }
            }
        }
    }

    private fun showAd(loader: ToponInterstitialLoader, activity: Activity?) {
        if (loader.isReady()) {
            // The scenario is entered with mSpaceId and the position's scene id just before the ad
            // is shown.
            ATInterstitial.entryAdScenario(loader.mSpaceId, AdUtils.getSceneIdForPosition(loader.mPosition))
            loader.mInterstitialAd?.show(activity ?: KtxActivityManger.currentActivity)
        }
    }

    override fun preloadAds(position: Int) {
        try {
            // The space id comes from the position, not from mSpaceId.
            val spaceId = AdUtils.getSpaceIdForPosition(position)
            ALog.dToFile(tag, "preloadAds. spaceId: $spaceId, position: $position, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
            mInterstitialAd = ATInterstitial(mRefActivity?.get(), spaceId)
            mInterstitialAd!!.load()
            ALog.dToFile(tag, "load ad. spaceId: $spaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
        } catch (e: Exception) {
            ALog.eToFile(tag, "preload ad failed. e: $e")
        }
    }

    override fun isReady(): Boolean {
        // Null means not ready. Otherwise the result comes from the current instance's isAdReady.
        val isReady = mInterstitialAd != null && mInterstitialAd!!.isAdReady
        ALog.dToFile(tag, "isReady: $isReady")
        return isReady
    }

    override fun release() {
        ALog.dToFile(tag, "release")
        // All three listeners are cleared so the dropped instance can no longer call back into
        // this loader. A shown ad that preloadAds has replaced keeps its listener, so mAdCallback
        // is dropped too: its close still updates the showing state but no longer reaches the
        // caller.
        mInterstitialAd?.setAdListener(null)
        mInterstitialAd?.setAdDownloadListener(null)
        mInterstitialAd?.setAdSourceStatusListener(null)
        mInterstitialAd = null
        mAdCallback = null
    }
}
