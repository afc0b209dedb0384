/*
 * Requests and plays a rewarded video ad through the AnyThink SDK for a caller-chosen position,
 * forwarding SDK events to mAdCallback and reporting views, clicks and closes. request shows a
 * small loading dialog, builds an ATRewardVideoAd with an event listener and enters the ad
 * scenario. It then either shows at once, when an ad is already ready, or loads one, and
 * onRewardedVideoAdLoaded later calls show. show dismisses the dialog and plays only when isReady
 * holds. Once playback starts, preloadAds swaps mAtRewardVideoAd for a fresh instance, so later
 * isReady and release calls act on that instance.
 */
package com.zalrelia.jy.ad.topon

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.AdUtils
import com.zalrelia.jy.ad.base.BaseRewardVideoLoader
import com.zalrelia.jy.common.ext.dismissSmallLoadingDialog
import com.zalrelia.jy.common.ext.showSmallLoadingDialog
import com.zalrelia.jy.common.ext.showToast
import razerdp.widget.QuickPopup

class ToponRewardVideoLoader : BaseRewardVideoLoader() {

    private val tag = "ToponRewardVideoLoader-AdUtils"
    /**
     * The current SDK ad instance. request sets it, preloadAds replaces it, and release sets it
     * back to null.
     */
    private var mAtRewardVideoAd: ATRewardVideoAd? = null
    /**
     * The loading popup opened in request. Only show and onRewardedVideoAdFailed dismiss it.
     */
    private var dialog: QuickPopup? = null

    /**
     * Call this after mSpaceId, mPosition and mRefActivity are set, since the instance, the
     * scenario and the logs all read them.
     */
    override fun request() {
        ALog.dToFile(tag, "-------------加载激励视频广告")
        dialog = showSmallLoadingDialog()
        ALog.dToFile(tag, "request. mSpaceId: $mSpaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
        try {
            // The block below runs only while the weak reference still holds an activity.
            // Otherwise no ad is built, loaded or shown.
            mRefActivity?.get()?.let {
                mAtRewardVideoAd = ATRewardVideoAd(it, mSpaceId)
                mAtRewardVideoAd?.setAdListener(object : ATRewardVideoExListener {

                    /**
                     * The ad has finished loading.
                     */
                    override fun onRewardedVideoAdLoaded() {
                        ALog.dToFile(tag, "onRewardedVideoAdLoaded")
                        // show checks isReady again before playing. If that check fails, the
                        // dialog is closed and nothing plays.
                        show()
                    }

                    /**
                     * The ad has failed to load.
                     */
                    override fun onRewardedVideoAdFailed(atEerror: AdError?) {
                        ALog.eToFile(tag, "onRewardedVideoAdFailed error: $atEerror")
                        dismissSmallLoadingDialog(dialog)
                        // The caller gets the same onAdLoadFailed here as for a playback failure,
                        // so the two cases look alike from outside.
                        mAdCallback?.onAdLoadFailed()
                    }

                    /**
                     * The ad has started to play.
                     */
                    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdPlayStart: $atAdInfo")
                        //预加载一条广告
                        preloadAds(mPosition)
                        // The next ad is preloaded before the view start is reported, so a
                        // following request may find an ad already ready.
                        reportAdViewTrackStart()
                        mAdCallback?.onRewardVideoStart()
                    }

                    /**
                     * The ad has finished playing.
                     */
                    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdPlayEnd")
                        mAdCallback?.onRewardVideoEnd()
                    }

                    /**
                     * The ad has failed to play.
                     */
                    override fun onRewardedVideoAdPlayFailed(atEerror: AdError?, atAdInfo: ATAdInfo?) {
                        ALog.eToFile(tag, "onRewardedVideoAdPlayFailed error: $atEerror")
                        mAdCallback?.onAdLoadFailed()
                    }

                    /**
                     * The ad has been closed.
                     */
                    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdClosed")
                        mAdCallback?.onAdClose()
                        // The close and view-end reports read mPosition when the callback fires,
                        // not the value it had when request ran.
                        reportToponAdViewTrackEnd(mPosition, atAdInfo)
                        reportToponAdClosed(mPosition, atAdInfo)
                    }

                    /**
                     * The ad has been clicked.
                     */
                    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdPlayClicked: $atAdInfo")
                        reportToponAdClicked(mPosition, atAdInfo)
                    }

                    /**
                     * Reward for the user who watches the video.
                     */
                    override fun onReward(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onReward")
                        // false marks the reward from the first play. onAgainReward passes true
                        // for a replay, in the same way as the onRewardVideoStart and
                        // onRewardVideoEnd flags.
                        mAdCallback?.onRewardVerify(false)
                    }

                    /**
                     * Reward for the user who watches the video failed.
                     */
                    override fun onRewardFailed(atAdInfo: ATAdInfo?) {
                        // A failed reward is only logged, and the caller gets no callback for it.
                        ALog.eToFile(tag, "onRewardFailed")
                    }

                    override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {
                        ALog.dToFile(tag, "onDeeplinkCallback isSuccess: $isSuccess")
                    }

                    /**
                     * Callback to the app developers when you download the app.
                     */
                    override fun onDownloadConfirm(context: Context?, atAdInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {
                        ALog.dToFile(tag, "onDownloadConfirm")
                    }

                    override fun onRewardedVideoAdAgainPlayStart(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdAgainPlayStart: $atAdInfo")
                        mAdCallback?.onRewardVideoStart(true)
                    }

                    override fun onRewardedVideoAdAgainPlayEnd(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdAgainPlayEnd")
                        mAdCallback?.onRewardVideoEnd(true)
                    }

                    override fun onRewardedVideoAdAgainPlayFailed(atEerror: AdError?, atAdInfo: ATAdInfo?) {
                        ALog.eToFile(tag, "onRewardedVideoAdAgainPlayFailed error: $atEerror")
                    }

                    override fun onRewardedVideoAdAgainPlayClicked(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onRewardedVideoAdAgainPlayClicked: $atAdInfo")
                        reportToponAdClicked(mPosition, atAdInfo)
                    }

                    override fun onAgainReward(atAdInfo: ATAdInfo?) {
                        ALog.dToFile(tag, "onAgainReward")
                        mAdCallback?.onRewardVerify(true)
                    }

                    override fun onAgainRewardFailed(atAdInfo: ATAdInfo?) {
                        ALog.eToFile(tag, "onAgainRewardFailed")
                    }
                })
                // The scenario is entered before the readiness check. It uses the same scene id
                // that show later passes, derived from mPosition.
                ATRewardVideoAd.entryAdScenario(mSpaceId, AdUtils.getSceneIdForPosition(mPosition))
                //如果广告已经准备好，展示广告
                if (isReady()) {
                    show()
                } else {
                    //如果广告没准备好，加载广告
                    mAtRewardVideoAd?.load()
                    ALog.dToFile(tag, "load ad. mSpaceId: $mSpaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
                }
            }
        } catch (e: Exception) {
            // An exception is only logged. The loading dialog stays open and mAdCallback gets no
            // notice.
            ALog.eToFile(tag, "load ad failed. e: $e")
        }
    }

    /**
     * Besides the loaded callback, request calls this directly when an ad is already ready.
     * Without a ready ad it only closes the dialog and tells the caller nothing.
     */
    override fun show() {
        dismissSmallLoadingDialog(dialog)
        if (isReady()) {
            val sceneId = AdUtils.getSceneIdForPosition(mPosition)
            mAtRewardVideoAd?.show(mRefActivity?.get(), sceneId)
            ALog.dToFile(tag, "show. mSpaceId: $mSpaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
            // onAdLoaded fires after playback has been requested, not at the moment the ad
            // finished loading.
            showToast("看完视频才能获取奖励哦~")
            mAdCallback?.onAdLoaded()
        }
    }

    /**
     * The space id comes from AdUtils for the given position rather than from mSpaceId. So a
     * preload for another position fills a different space.
     */
    override fun preloadAds(position: Int) {
        try {
            val spaceId = AdUtils.getSpaceIdForPosition(position)
            ALog.dToFile(tag, "preloadAds. spaceId: $spaceId, position: $position, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
            // This replaces mAtRewardVideoAd with a new instance for the given position, and no
            // listener is set on it here. After a play start, isReady() and release() act on this
            // preloaded instance, not on the one that is playing; release() also drops mAdCallback.
            mAtRewardVideoAd = ATRewardVideoAd(mRefActivity?.get(), spaceId)
            //可以指定位置预加载广告
            mAtRewardVideoAd?.load()
            ALog.dToFile(tag, "load ad. spaceId: $spaceId, mPosition: $mPosition, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}")
        } catch (e: Exception) {
            ALog.eToFile(tag, "preload ad failed. e: $e")
        }
    }

    override fun isReady(): Boolean {
        // A null instance yields false through the == true comparison, as does an instance the SDK
        // has not filled yet.
        val isReady = (mAtRewardVideoAd != null && mAtRewardVideoAd?.isAdReady == true)
        ALog.dToFile(tag, "isReady: $isReady")
        return isReady
    }

    override fun release() {
        ALog.dToFile(tag, "release")
        // Listeners are detached first, and mAdCallback is dropped, since a playing ad that
        // preloadAds has replaced keeps its listener; so no further SDK callback reaches the caller.
        // The field is then cleared, so isReady() returns false until the next request or preload.
        mAtRewardVideoAd?.setAdListener(null)
        mAtRewardVideoAd?.setAdDownloadListener(null)
        mAtRewardVideoAd?.setAdSourceStatusListener(null)
        mAtRewardVideoAd = null
        mAdCallback = null
    }
}
