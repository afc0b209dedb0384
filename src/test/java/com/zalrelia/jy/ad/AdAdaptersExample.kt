/*
 * Drives the ad adapters without a device, under Robolectric. main runs AdAdaptersRun through
 * JUnitCore and exits with 0 only when it passed. youTui and octopus each build one Host per
 * adapter, whose proxy stands in for every host listener, then bid or load, show, tap and close
 * the ad. Between steps, idle() advances the main looper so posted callbacks run, and each
 * function returns the recorded events by host name. fallback hands the core a material whitelist,
 * registers WhitelistSource and starts a FallbackAdLoader over two slots. ad(), close() and box()
 * find or add the views those steps tap.
 */
package com.zalrelia.jy.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alliance.ssp.ad.api.SAAllianceAdSdk
import com.anythink.banner.unitgroup.api.*
import com.anythink.core.api.*
import com.anythink.interstitial.unitgroup.api.*
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.*
import com.anythink.rewardvideo.unitgroup.api.*
import com.anythink.splashad.unitgroup.api.*
import com.octopus.ad.Octopus
import com.zaltelio.fallback.*
import com.zaltelio.fallback.AdConfig
import com.zaltelio.utils.BaseUtils
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.adapter.oct.*
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * The hosts' part of the ad adapters, without a device: TopOn creates each YouTui adapter by class
 * name, AMPS each Octopus adapter, the zaltelio core the fallback loader; each gets its host's
 * listeners, loads or bids, shows, is tapped and closed, and every callback is printed.
 * Not a test (surefire skips the name).   mvn -q test-compile exec:exec@adapters
 */
fun main() {
    // JUnitCore honours the class's RunWith, so Robolectric builds its Android environment even
    // when started from a plain main.
    val result = JUnitCore().run(AdAdaptersRun::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    // Failures were already printed as stack traces on stderr; the exit code is what lets a build
    // step see them.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/**
 * The plain framework Application is used, so no app-specific Application class starts around the
 * adapters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdAdaptersRun {
    @Test
    fun run() {
        // setup() takes the activity through create, start and resume, so its content frame exists
        // before any adapter adds views to it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // All three runs share this one activity, so views from earlier runs stay in its content;
        // ad() therefore picks the last child.
        youTui(activity, echo = true)
        octopus(activity, echo = true)
        val task = fallback(activity)
        // Turns responses into their slots' placement ids, e.g. a list holding the fb-a response
        // prints as [fb-a].
        val ids = { list: List<AdResponse> -> list.map { it.baseAdConfig.config.placementId } }
        println("[fallback] whitelist ${MaterialCache.data}; loaded ${ids(task.loaded)}, accepted ${ids(task.accepted)}, " +
            "cached ${task.adConfig.cachedSources.keys}")
    }
}

/**
 * Advances the shadow clock by ms and runs every main-looper task due by then; with 0 it runs only
 * what is already due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * android.R.id.content is the frame that setContentView fills; the !! makes its absence fail at
 * once.
 */
fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)!!

/** The last ad view added: a tap on it is a click, close() taps its "×". */
fun ViewGroup.ad() = getChildAt(childCount - 1) as ViewGroup

/**
 * Index 1 is taken as the close control; with fewer than two children getChildAt gives null and
 * the tap throws.
 */
fun ViewGroup.close() = getChildAt(1).performClick()

/**
 * The new FrameLayout becomes this group's last child and is returned, so each splash or feed ad
 * gets a container of its own.
 */
fun ViewGroup.box() = FrameLayout(context).also { addView(it) }

/**
 * Every interface the single proxy implements: both hosts' load, event, bidding and init
 * listeners, so one Host can be passed wherever any of them is expected. The first one's class
 * loader defines the proxy, so all of them must be visible from it.
 */
private val LISTENERS = arrayOf(ATCustomLoadListener::class.java, ATBiddingListener::class.java,
    CustomBannerEventListener::class.java, CustomInterstitialEventListener::class.java,
    CustomRewardedVideoEventListener::class.java, CustomSplashEventListener::class.java, CustomNativeEventListener::class.java,
    AMPSBannerAdAdapterListener::class.java, AMPSInterstitialAdAdapterListener::class.java, AMPSNativeAdAdapterListener::class.java,
    AMPSSplashAdAdapterListener::class.java, AMPSRewardVideoAdAdapterListener::class.java, AMPSAdBiddingListener::class.java,
    IAMPSChannelInitCallBack::class.java)

/** A host's listeners (TopOn's or AMPS's): records, and prints when echo, each call it gets. */
class Host(val name: String, private val echo: Boolean = false) {
    // Each callback as its method name plus its non-null, non-BaseAd arguments, e.g. onAdLoadError
    // with "1002" and "no ad" is kept as "onAdLoadError(1002, no ad)".
    val events = mutableListOf<String>()
    // The last ATBiddingResult seen among any callback's arguments; the runs read it to send the
    // win or loss notice.
    var bid: ATBiddingResult? = null
    // The last BaseAd passed to a callback, such as the native ad handed to onAdCacheLoaded; it
    // stays out of the recorded text.
    var ad: BaseAd? = null
    val listener: Any = Proxy.newProxyInstance(LISTENERS[0].classLoader, LISTENERS) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance when (method.name) {
            "equals" -> proxy === args[0]; "hashCode" -> System.identityHashCode(proxy); else -> name
        }
        // Vararg parameters arrive as one array; flattening it lets a BaseAd passed to
        // onAdCacheLoaded be seen, e.g. args [[ad]] becomes [ad].
        val values = args.orEmpty().flatMap { if (it is Array<*>) it.toList() else listOf(it) }
        values.forEach { if (it is ATBiddingResult) bid = it; if (it is BaseAd) ad = it }
        val shown = values.filter { it !is BaseAd && it != null }
        // With nothing left to show the event is the bare name, e.g. "onSplashAdShow".
        val event = method.name + if (shown.isEmpty()) "" else shown.joinToString(", ", "(", ")")
        events += event
        if (echo) println("[$name] $event")
        // Null is the result of every call, which suits methods with no result or a reference
        // result; a primitive result would throw when unboxed.
        null
    }

    // Casts the one proxy to whatever listener type the call site expects; the cast is unchecked,
    // so a type outside LISTENERS fails with ClassCastException only where it is used.
    @Suppress("UNCHECKED_CAST")
    fun <T> l() = listener as T
}

const val YT = "com.zalrelia.jy.ad.topon.custom.yt."

/**
 * Loads YT + name by reflection and calls its no-argument constructor, e.g. "YtCustomerSplash"
 * gives com.zalrelia.jy.ad.topon.custom.yt.YtCustomerSplash; a missing class or constructor
 * throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T> byName(name: String) = Class.forName(YT + name).getDeclaredConstructor().newInstance() as T

/**
 * partnertype is added only when type is given: ytExtras("yt-feed", "express") holds appid, unitid
 * and partnertype=express, ytExtras("yt-feed") only the first two.
 */
fun ytExtras(unit: String, type: String? = null) =
    mapOf<String, Any>("appid" to "yt-app", "unitid" to unit) + (type?.let { mapOf("partnertype" to it) } ?: emptyMap())

/** YouTui through TopOn: each adapter's callbacks, by adapter. */
fun youTui(activity: Activity, echo: Boolean = false): Map<String, List<String>> {
    // Each unit is served on the SDK stub with an ecpm before any adapter asks, so its loads and
    // bids find an ad; the splash's 120 and the reward's 150 come back as their bid prices.
    for ((unit, ecpm) in listOf("yt-splash" to "120", "yt-banner" to "80", "yt-inter" to "90", "yt-reward" to "150", "yt-feed" to "60"))
        SAAllianceAdSdk.serve(unit, ecpm)
    val content = activity.content()
    // Each Host runs its steps inside apply while the list is built, so list order is the order
    // the adapters run in.
    val hosts = listOf(
        Host("YtCustomerSplash", echo).apply {
            val adapter = byName<CustomSplashAdapter>("YtCustomerSplash")
            // Bidding instead of loading; idle() lets the posted bid result reach the listener,
            // which sets bid.
            adapter.internalStartBidding(activity, ytExtras("yt-splash"), emptyMap(), l()); idle()
            // Answers the bid's own notice with a win at the price it offered; the stub then logs
            // "bidding win: price=120 CNY".
            bid!!.biddingNotice.notifyBidWin(bid!!.price, 100.0, emptyMap())
            val box = content.box()
            adapter.internalShow(activity, box, l()); idle()
            // Taps the shown ad, then idles 6000 ms so the splash's timed callbacks, ending in its
            // dismiss, can run.
            box.ad().performClick(); idle(6000)
        },
        Host("YtCustomerBanner", echo).apply {
            val adapter = byName<CustomBannerAdapter>("YtCustomerBanner")
            adapter.internalLoad(activity, ytExtras("yt-banner"), emptyMap(), l()); idle()
            // The banner view is fetched after the load and only then attached to content; its
            // last child is the ad itself.
            val view = adapter.internalGetBannerView(l()) as ViewGroup
            content.addView(view); idle()
            view.ad().performClick(); view.ad().close()
        },
        Host("YtCustomerInterstitial", echo).apply {
            val adapter = byName<CustomInterstitialAdapter>("YtCustomerInterstitial")
            adapter.internalLoad(activity, ytExtras("yt-inter"), emptyMap(), l()); idle()
            // The interstitial shows into the activity, so its view ends up as the content frame's
            // last child.
            adapter.internalShow(activity, l()); idle()
            content.ad().performClick(); content.ad().close()
        },
        Host("YtCustomerReward", echo).apply {
            val adapter = byName<CustomRewardVideoAdapter>("YtCustomerReward")
            adapter.internalStartBidding(activity, ytExtras("yt-reward"), emptyMap(), l()); idle()
            bid!!.biddingNotice.notifyBidWin(bid!!.price, 90.0, emptyMap())
            // 16000 ms lets the video play through, giving play start, play end and reward before
            // the close is tapped.
            adapter.internalShow(activity, l()); idle(16000)
            content.ad().close()
        },
        Host("YtCustomerFeed express", echo).apply {
            // The express feed, with key_width 600 in the local extras, hands over a ready media
            // view; tapping and closing it records onAdClicked and onAdDislikeButtonClick.
            byName<CustomNativeAdapter>("YtCustomerFeed").internalLoad(activity, ytExtras("yt-feed", "express"), mapOf("key_width" to 600), l())
            idle()
            // The native ad comes from the Host's ad field, set when onAdCacheLoaded passed it.
            val ad = ad as CustomNativeAd
            // The event listener is set only after the load, so impression and click on this ad
            // reach this host.
            ad.setNativeEventListener(l())
            val box = content.box()
            box.addView(ad.getAdMediaView()); idle()
            box.ad().performClick(); box.ad().close()
        },
        Host("YtCustomerFeed native", echo).apply {
            byName<CustomNativeAdapter>("YtCustomerFeed").internalLoad(activity, ytExtras("yt-feed", "native"), emptyMap(), l())
            idle()
            val ad = ad as CustomNativeAd
            ad.setNativeEventListener(l())
            val title = TextView(activity).apply { text = ad.title }
            val layout = FrameLayout(activity).apply { addView(title) }
            // prepare registers the title as the click view, so tapping the title reports
            // onAdClicked.
            ad.prepare(layout, ATNativePrepareInfo().apply { clickViewList = arrayListOf<View>(title) })
            content.addView(layout); idle()
            title.performClick()
        })
    // Keyed by host name; two hosts sharing a name would keep only the later events, and the names
    // here are distinct.
    return hosts.associate { it.name to it.events }
}

/**
 * One AMPS adapter model per space, all under app id "oct-app".
 */
fun octModel(space: String) = AMPSAdapterModel(AMPSInitAdapterConfig("oct-app"), space, 0)

/** Octopus through AMPS: each adapter's callbacks, by adapter. */
fun octopus(activity: Activity, echo: Boolean = false): Map<String, List<String>> {
    // AMPSSDK.init comes before any adapter is built or served.
    AMPSSDK.init(activity)
    for ((space, price) in listOf("oct-splash" to 150, "oct-banner" to 70, "oct-inter" to 90, "oct-reward" to 200, "oct-native" to 50))
        Octopus.serve(space, price)
    val content = activity.content()
    val hosts = listOf(
        Host("OCTInitMediation", echo).apply { OCTInitMediation.getInstance().initSDK(AMPSInitAdapterConfig("oct-app"), l()) },
        Host("OCTSplashAdapter", echo).apply {
            val adapter = OCTSplashAdapter()
            // Bid, win notice at the served 150, then load with the same model: the show needs
            // that load to have run.
            adapter.startBid(activity, octModel("oct-splash"), l()); idle()
            adapter.sendWinNotice(AMPSBidResult(150))
            adapter.loadNetworkAd(activity, octModel("oct-splash"), l())
            val box = content.box()
            adapter.showAd(box); idle()
            box.ad().performClick(); idle(6000)
        },
        Host("OCTBannerAdapter", echo).apply {
            val adapter = OCTBannerAdapter()
            // The banner is loaded without bidding.
            adapter.loadNetworkAd(activity, octModel("oct-banner"), l()); idle()
            val box = content.box()
            adapter.showAd(box); idle()
            box.ad().performClick(); box.ad().close()
        },
        Host("OCTInterstitialAdapter", echo).apply {
            val adapter = OCTInterstitialAdapter()
            adapter.startBid(activity, octModel("oct-inter"), l()); idle()
            adapter.sendWinNotice(AMPSBidResult(90))
            adapter.loadNetworkAd(activity, octModel("oct-inter"), l())
            adapter.showAd(activity); idle()
            content.ad().performClick(); content.ad().close()
        },
        Host("OCTRewardVideoAdapter", echo).apply {
            val adapter = OCTRewardVideoAdapter()
            adapter.startBid(activity, octModel("oct-reward"), l()); idle()
            adapter.sendWinNotice(AMPSBidResult(200))
            adapter.loadNetworkAd(activity, octModel("oct-reward"), l())
            adapter.showAd(activity); idle(16000)
            content.ad().close()
        },
        Host("OCTNativeAdapter lost bid", echo).apply {
            val adapter = OCTNativeAdapter()
            adapter.startBid(activity, octModel("oct-native"), l()); idle()
            // The native ad bid at 50 gets a loss notice carrying 80 and is destroyed without
            // being shown.
            adapter.sendLossNotice(AMPSBidResult(80))
            adapter.destroy()
        },
        Host("OCTNativeAdapter", echo).apply {
            val adapter = OCTNativeAdapter()
            adapter.loadNetworkAd(activity, octModel("oct-native"), l()); idle()
            val box = content.box()
            // The first native item's express view is placed into a fresh box, then tapped and
            // closed.
            box.addView(adapter.nativeListInfo[0].expressView); idle()
            box.ad().performClick(); box.ad().close()
        })
    return hosts.associate { it.name to it.events }
}

/** An ad network of the zaltelio core: its material passes when the core's whitelist holds it. */
class WhitelistSource : AdSource() {
    /**
     * Answers at once, in the same call: data loaded, then cache success, for one and the same
     * response.
     */
    override fun innerLoad(context: Context?, slot: AdSlot, listener: AdLoadListener) {
        val response = AdResponse(slot)
        // With the whitelist {"fb-a":1}, slot fb-a gets status 0 and fb-b gets 4.
        response.checkMaterialStatus = if (MaterialCache.data.containsKey(slot.config.placementId)) 0 else 4
        listener.onAdDataLoaded(response)
        listener.onAdCacheSuccess(response)
    }
}

/**
 * A slot whose config holds source type 1, the given source id (5 by default), the placement and
 * the app id.
 */
fun fbSlot(placement: String, source: Int = 5, appId: String = "fb-app") = AdSlot(AdSlot.SlotConfig().apply {
    adSourceType = 1; sourceId = source; placementId = placement; this.appId = appId
})

/** The zaltelio core: receives the material whitelist, then runs a fallback group. */
fun fallback(activity: Activity, slots: List<AdSlot> = listOf(fbSlot("fb-a"), fbSlot("fb-b"))): AdLoadTask {
    // BaseUtils must be initialised before getExternalDir is asked for the cache file's folder.
    BaseUtils.init(activity)
    // Deleting the file first makes the wait below see the new write rather than an old file.
    val cacheFile = File(BaseUtils.getExternalDir(), MaterialCache.fileName).apply { delete() }
    MaterialWlistProcessor().onDataReceived(Response2("""{"code":0,"data":{"fb-a":1}}""".toByteArray()))
    // Waits at most 100 × 20 ms = 2 s for the file to get content, then goes on whether or not it
    // has.
    repeat(100) { if (cacheFile.length() == 0L) Thread.sleep(20) } // written on the core's pool
    AdSourceFactory.register(105) { WhitelistSource() }
    // Inside FallbackGroup's apply, this.slots is the group's list and the bare slots is the
    // parameter, so the given slots are appended.
    val config = AdConfig().apply {
        delay = 1000; cacheKeyPrefix = "splash_"
        fallbackGroup = AdConfig.FallbackGroup().apply { this.slots += slots }
    }
    // After start, idles 1000 ms, the same as the config's delay, before the task is returned and
    // read.
    return AdLoadTask(config).also { FallbackAdLoader(activity, AdLoaderConfig()).start(it); idle(1000) }
}
