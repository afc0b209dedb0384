/*
 * Checks the YouTui adapters as TopOn runs them, using the shared helpers from the example: the
 * events youTui records per adapter, load errors, the views a banner and an express feed hand
 * over, and the loss notice. Host records the callbacks, byName builds adapters by class name, and
 * the SDK stub's log under tag SAAllianceAd shows which bid notices it received.
 */
package com.zalrelia.jy.ad.topon.custom.yt

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import com.alliance.ssp.ad.api.SAAllianceAdSdk
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import com.anythink.core.api.ATBaseAdAdapter
import com.anythink.core.api.ATCustomLoadListener
import com.anythink.core.api.BaseAd
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import com.zalrelia.jy.ad.Host
import com.zalrelia.jy.ad.byName
import com.zalrelia.jy.ad.idle
import com.zalrelia.jy.ad.youTui
import com.zalrelia.jy.ad.ytExtras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YtAdaptersTest {
    /**
     * Built at construction, so each test instance gets its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The event a successful bid records, e.g. bid(120.0) gives
     * "onC2SBiddingResultWithCache(success(120.0 RMB_CENT))".
     */
    private fun bid(price: Double) = "onC2SBiddingResultWithCache(success($price RMB_CENT))"

    @Test
    fun topOnLoadsBidsAndShowsEachYouTuiAdapter() {
        val banner = listOf("onAdCacheLoaded", "onBannerAdShow", "onBannerAdClicked", "onBannerAdClose")
        val interstitial = listOf("onAdCacheLoaded", "onInterstitialAdShow", "onInterstitialAdClicked", "onInterstitialAdClose")
        val feed = listOf("onAdCacheLoaded", "onAdImpressed", "onAdClicked")
        // youTui runs with echo off here, so only the returned events are compared.
        assertEquals(
            mapOf(
                "YtCustomerSplash" to listOf(bid(120.0), "onSplashAdShow", "onSplashAdClicked", "onSplashAdDismiss"),
                "YtCustomerBanner" to banner,
                "YtCustomerInterstitial" to interstitial,
                "YtCustomerReward" to listOf(bid(150.0), "onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward",
                    "onRewardedVideoAdClosed"),
                "YtCustomerFeed express" to feed + "onAdDislikeButtonClick",
                "YtCustomerFeed native" to feed,
            ),
            youTui(activity),
        )
        // Only the splash and reward adapters bid, so the stub logs exactly two wins, with the
        // prices as whole numbers.
        assertEquals(listOf("bidding win: price=120 CNY", "bidding win: price=150 CNY"),
            ShadowLog.getLogsForTag("SAAllianceAd").map { it.msg })
    }

    /**
     * One Host per call: bids when bid is set, loads otherwise, and returns its events after a
     * single idle.
     */
    private fun load(adapter: String, extras: Map<String, Any>, bid: Boolean = false, context: Context = activity) =
        Host(adapter).apply {
            val ad = byName<ATBaseAdAdapter>(adapter)
            if (bid) ad.internalStartBidding(context, extras, emptyMap(), l()) else ad.internalLoad(context, extras, emptyMap(), l())
            idle()
        }.events

    @Test
    fun missingIdsNoAdAndNonActivityContextEndInLoadErrors() {
        // The unitid is missing, so the load fails before any request.
        assertEquals(listOf("onAdLoadError(393217, appid or unitid is empty!)"), load("YtCustomerBanner", mapOf("appid" to "a")))
        // Unit "none" was never served, so the stub has no ad for it.
        assertEquals(listOf("onAdLoadError(1002, no ad for posId none)"), load("YtCustomerSplash", ytExtras("none")))
        assertEquals(listOf("onC2SBiddingResultWithCache(fail(no ad for posId none))"),
            load("YtCustomerInterstitial", ytExtras("none"), bid = true))
        // A feed without partnertype is refused as an unavailable slot type.
        assertEquals(listOf("onAdLoadError(393217, unavailable slot type)"), load("YtCustomerFeed", ytExtras("yt-feed")))
        assertEquals(listOf("onAdLoadError(393217, context is null or context not instanceof Activity)"),
            load("YtCustomerReward", ytExtras("yt-reward"), context = activity.application))
    }

    @Test
    fun loadedBannerAndExpressFeedHandOverTheirViewsAtOnce() {
        // Both units are served before the adapters load.
        SAAllianceAdSdk.serve("yt-banner", "80")
        SAAllianceAdSdk.serve("yt-feed", "60")
        val banner = byName<CustomBannerAdapter>("YtCustomerBanner")
        val views = mutableListOf<View?>()
        val listener = object : ATCustomLoadListener {
            override fun onAdCacheLoaded(vararg baseAds: BaseAd) {
                // The banner reports with no ads, so its view comes from the adapter; the feed
                // passes its ad, whose media view is taken.
                views += if (baseAds.isEmpty()) banner.internalGetBannerView(null) else (baseAds[0] as CustomNativeAd).getAdMediaView()
            }
            override fun onAdLoadError(errorCode: String, errorMsg: String) {}
        }
        banner.internalLoad(activity, ytExtras("yt-banner"), emptyMap(), listener)
        byName<CustomNativeAdapter>("YtCustomerFeed").internalLoad(activity, ytExtras("yt-feed", "express"), emptyMap(), listener)
        idle()
        // Both views exist already inside onAdCacheLoaded, before any show.
        assertEquals(2, views.filterNotNull().size)
    }

    @Test
    fun lostBidIsReportedToTheNetworkAsPriceLow() {
        YtBiddingNotice(null, 10.0).notifyBidLoss("1", 99.0, emptyMap()) // no ad held: nothing reported
        SAAllianceAdSdk.serve("lose", "10")
        val host = Host("YtCustomerSplash")
        byName<ATBaseAdAdapter>("YtCustomerSplash").internalStartBidding(activity, ytExtras("lose"), emptyMap(), host.l())
        idle()
        // Code "102" with 99.5 is logged as winPrice=99 with reason PRICE_LOW, and only once,
        // since the first notice held no ad.
        host.bid!!.biddingNotice.notifyBidLoss("102", 99.5, emptyMap())
        assertEquals(listOf("bidding lose: winPrice=99 CNY reason=PRICE_LOW"), ShadowLog.getLogsForTag("SAAllianceAd").map { it.msg })
    }
}
