/*
 * Builds a full-screen-width ad banner view for the space and scene ids in the base class's
 * fields, loads it and passes each SDK event to mAdCallback. request creates the view, sets its
 * placement, scenario and layout, attaches the listener and starts the load. On a successful load
 * the caller receives the view to place on screen. isReady and release act on the most recent view
 * only, and release stops it from reporting further events.
 */
package com.zalrelia.jy.ad.topon

import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.zalrelia.common.ext.util.getScreenWidth
import com.zalrelia.common.log.ALog
import com.zalrelia.jy.ad.base.BaseBannerLoader

class ToponBannerLoader : BaseBannerLoader() {
    private val tag = "ToponBannerLoader-AdUtils"

    /**
     * Set on each request and cleared by release, so isReady and release only ever see the view
     * from the latest request.
     */
    private var bannerView: ATBannerView? = null

    override fun request() {
        ALog.dToFile(tag, "-------------加载Banner广告")
        ALog.dToFile(
            tag,
            "request. mSpaceId: $mSpaceId, mPosition: ${mPosition}, mAdHeight: ${mAdHeight}, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
        )
        // The activity is read through the weak reference in mRefActivity.
        val atBannerView = ATBannerView(mRefActivity?.get())
        bannerView = atBannerView
        bannerView!!.placementId = mSpaceId
        bannerView!!.setScenario(mSceneId)
        val width = getScreenWidth()
        // A positive mAdHeight is the fixed layout height, while zero or less falls back to
        // WRAP_CONTENT. For example, 150 gives a screen-width by 150 frame, and 0 lets the view
        // size itself.
        val height = if (mAdHeight > 0) mAdHeight else FrameLayout.LayoutParams.WRAP_CONTENT
        val params = FrameLayout.LayoutParams(width, height)
        bannerView!!.layoutParams = params
        // 建议添加 ATBannerListener 监听广告的事件回调
        bannerView!!.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                ALog.dToFile(tag, "onBannerLoaded")
                // The captured local is passed rather than bannerView, so the callback gets this
                // request's view even if the field has since been replaced or cleared.
                mAdCallback?.onAdLoaded(atBannerView)
            }

            override fun onBannerFailed(adError: AdError) {
                ALog.eToFile(tag, "onBannerFailed:${adError.fullErrorInfo}")
                mAdCallback?.onAdFailedLoad()
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onBannerClicked:$atAdInfo")
                mAdCallback?.onAdClicked()
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onBannerShow:$atAdInfo")
                mAdCallback?.onAdShowed()
            }

            override fun onBannerClose(atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onBannerClose:$atAdInfo")
                mAdCallback?.onAdClosed()
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
                ALog.dToFile(tag, "onBannerAutoRefreshed:$atAdInfo")
                mAdCallback?.onAdAutoRefreshed()
            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
                ALog.eToFile(tag, "onBannerAutoRefreshFail:${adError.fullErrorInfo}")
                // An auto-refresh failure is reported through the same onAdFailedLoad as a
                // first-load failure, so the caller cannot tell the two apart.
                mAdCallback?.onAdFailedLoad()
            }

        })
        bannerView!!.loadAd()
        ALog.dToFile(
            tag,
            "load ad. mSpaceId: $mSpaceId, mPosition: ${mPosition}, height: ${height}, mRefActivity: ${mRefActivity?.get()?.javaClass?.simpleName}"
        )
    }

    override fun isReady(): Boolean {
        val isReady = if (bannerView != null) {
           val statusInfo =  bannerView!!.checkAdStatus()
            // A null status counts as not ready, as does a missing view.
            statusInfo != null && statusInfo.isReady
        } else {
            false
        }
        ALog.dToFile(tag, "isReady: $isReady")
        return isReady
    }

    override fun release() {
        ALog.dToFile(tag, "release")
        if (bannerView != null) {
            // The listener is detached and the view destroyed before the reference is dropped, so
            // later SDK events no longer reach mAdCallback and its refresh stops.
            bannerView!!.setBannerAdListener(null)
            bannerView!!.destroy()
        }
        bannerView = null
    }
}
