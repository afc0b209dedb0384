/*
 * Checks the app's ad loaders under Robolectric against the SDK stubs. Each test builds a loader
 * through its builder chain, idles the main looper so posted callbacks run, taps views found by
 * their text and compares the collected events with the expected order. A request with an empty
 * space id closes most flows, expecting the failure callback. Rules are parsed through AdUtils
 * where a test needs them; tearDown clears the in-memory rule and cancels every banner retry
 * countdown so no test sees another's state.
 */
package com.zalrelia.jy.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.zalrelia.common.utils.putMmkvInt
import com.zalrelia.jy.R
import com.zalrelia.jy.ad.interfaces.BannerListener
import com.zalrelia.jy.ad.interfaces.InformationFlowListener
import com.zalrelia.jy.ad.interfaces.InterstitialListener
import com.zalrelia.jy.ad.interfaces.RewardVideoListener
import com.zalrelia.jy.ad.interfaces.SplashListener
import com.zalrelia.jy.ad.topon.ToponDrawFeedLoader
import com.zalrelia.jy.common.constant.MmkvConstant
import com.zalrelia.jy.ui.SplashActivity
import com.zalrelia.jy.ui.common.activity.CommonWebActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdLoadersTest {
    /**
     * Filled by each test's listener object; JUnit makes a fresh test instance per test, so each
     * starts empty.
     */
    private val events = mutableListOf<String>()
    /**
     * Created only on first use, which is why some tests name activity once before anything else.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * Set as the activity's content view on first use; loaders and listeners add their ad views
     * here.
     */
    private val host by lazy { FrameLayout(activity).also { activity.setContentView(it) } }

    @After
    fun tearDown() {
        forgetAdRule()
        BannerLoader.cancelAllRetryLoad()
    }

    /**
     * Takes seconds, unlike the example's milliseconds: idle(5) runs what is due within 5 s of the
     * shadow clock.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Taps the first TextView whose text equals text exactly; when none is found the !! throws.
     */
    private fun View.clickText(text: String) = find(this) { it is TextView && it.text == text }!!.performClick()

    /**
     * Depth-first: the view itself, then each child in index order; the first match wins, null
     * when there is none.
     */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    @Test
    fun laterOpenShowsTheShippedRulesSplashAdThenGoesOn() {
        putMmkvInt(MmkvConstant.FIRST_OPEN, 1) // the start parsed the shipped rule
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Right after setup the splash screen is still open and waiting for its ad.
        assertFalse(splash.isFinishing)
        idle()
        // Tapping that label finishes the screen.
        splash.window.decorView.clickText("跳过")
        assertTrue(splash.isFinishing)

        forgetAdRule()
        // A rule with the splash position but no space id: the next splash screen finishes after
        // one idle without showing an ad.
        AdUtils.parse(adRule(space(AdConfig.SPLASH_POSITION, null)))
        val noAd = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertTrue(noAd.isFinishing)
    }

    @Test
    fun splashLoaderReportsEachOutcome() {
        val listener = object : SplashListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdShow() { events += "show" }
            override fun onAdDismiss() { events += "dismiss" }
            override fun onAdClick() { events += "click" }
            override fun onAdLoadTimeout() { events += "timeout" }
            override fun onNoAdError() { events += "noAd" }
        }
        SplashLoader.create().setActivity(activity).setAdContainer(host).setSpaceId("splash-b").setAdCallback(listener).request()
        idle()
        // The stub labels each ad with a fixed prefix and its space id, so the tap finds this
        // request's ad.
        host.clickText("开屏广告 splash-b")
        idle(5)
        // After 5 s the splash has dismissed and its view has left the container.
        assertEquals(0, host.childCount)
        SplashLoader.create().setActivity(activity).setAdContainer(host).setSpaceId("").setAdCallback(listener).request()
        idle()
        // The first request gives loaded, show, click and dismiss; the empty space id only noAd.
        assertEquals(listOf("loaded", "show", "click", "dismiss", "noAd"), events)
    }

    @Test
    fun bannerLoadsShowsAndRetriesWhileItsActivityLives() {
        val listener = object : BannerListener {
            // The view is added to host on load so clickText can reach it.
            override fun onAdLoaded(adView: View) { events += "loaded"; host.addView(adView) }
            override fun onAdFailedLoad() { events += "failed" }
            override fun onAdShowed() { events += "show" }
            override fun onAdClicked() { events += "click" }
            override fun onAdClosed() { events += "close" }
        }
        BannerLoader.create().setActivity(activity).setSpaceId("banner-a").setAdCallback(listener).request()
        idle()
        host.clickText("广告 banner-a")
        host.clickText("关闭")
        BannerLoader.create().setActivity(activity).setSpaceId("").setAdCallback(listener).request()
        idle()
        assertEquals(listOf("loaded", "show", "click", "close", "failed"), events)

        val gone = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val cancelled = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reloads = mutableListOf<String>()
        // Countdowns are kept per activity: the second call for the same activity adds no round,
        // since only "live" comes later.
        BannerLoader.retryLoad(activity) { reloads += "live" }
        BannerLoader.retryLoad(activity) { reloads += "again" }
        BannerLoader.retryLoad(gone.get()) { reloads += "gone" }
        BannerLoader.retryLoad(cancelled) { reloads += "cancelled" }
        BannerLoader.cancelRetryLoad(cancelled)
        gone.destroy()
        // The cancelled activity and the destroyed one are dropped, so only the live activity
        // holds a countdown.
        assertEquals(setOf(activity), BannerLoader.bannerLoaders.keys)
        // The countdown posts the round from its own thread; wait for it, then let 30 s pass.
        val deadline = System.currentTimeMillis() + 5000
        // Busy-waits, in real time and for at most 5 s, until the main looper holds a scheduled
        // task; ZERO means none is queued.
        while (shadowOf(Looper.getMainLooper()).nextScheduledTaskTime == Duration.ZERO && System.currentTimeMillis() < deadline) Thread.sleep(10)
        idle(29)
        // 29 s in, no round has run; the next second brings exactly one.
        assertEquals(emptyList<String>(), reloads)
        idle(1)
        assertEquals(listOf("live"), reloads)

        // Cancelled and restarted within the period: only the new countdown goes on, a round each 30 s.
        BannerLoader.cancelAllRetryLoad()
        BannerLoader.retryLoad(activity) { reloads += "next" }
        // The wait is real time because the countdown runs on its own thread; idle(30) then runs
        // what it posted, two rounds of next.
        Thread.sleep(31000)
        idle(30)
        assertEquals(listOf("live", "next", "next"), reloads)
    }

    @Test
    fun webPageLoadsItsBottomBanner() {
        // The page gets a url and the flag asking for its bottom banner.
        val intent = Intent(activity, CommonWebActivity::class.java).putExtra("url", "https://example.com").putExtra("showBottomBannerAd", true)
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()
        idle()
        // The stub labels the banner with the space id the page requested.
        assertNotNull(find(page.window.decorView) { it is TextView && it.text == "广告 YOUR_BANNER_PLACEMENT_ID" })
    }

    private fun feedListener(shown: MutableList<View>) = object : InformationFlowListener {
        // Each load is expected to deliver exactly one view; single() throws otherwise.
        override fun onAdLoaded(adViews: List<View>) { events += "loaded"; shown += adViews; host.addView(adViews.single()) }
        override fun onAdFailedLoad() { events += "failed" }
        override fun onAdShowed(nativeAd: NativeAd) { events += "show" }
        override fun onAdClicked() { events += "click" }
        // Closing removes the given view from host, which the count of 0 below checks.
        override fun onAdClosed(closeView: View) { events += "close"; host.removeView(closeView) }
    }

    @Test
    fun feedAndDrawFeedRenderIntoTheirLayoutsAndReport() {
        val shown = mutableListOf<View>()
        FeedLoader.create().setActivity(activity).setSpaceId("feed-a").setAdCallback(feedListener(shown)).request()
        idle()
        val item = shown.last()
        assertEquals("广告 feed-a", item.findViewById<TextView>(R.id.native_ad_title).text)
        assertEquals("查看", item.findViewById<TextView>(R.id.native_ad_install_btn).text)
        assertEquals(2, item.findViewById<ViewGroup>(R.id.native_ad_image).childCount) // icon and main image
        item.findViewById<View>(R.id.native_ad_title).performClick()
        item.findViewById<View>(R.id.native_ad_close).performClick()
        assertEquals(0, host.childCount)

        // This space id renders another layout, holding native_ad_from and tvBtn.
        FeedLoader.create().setActivity(activity).setSpaceId("b664c40d0f1be8").setAdCallback(feedListener(shown)).request()
        idle()
        assertEquals("广告", shown.last().findViewById<TextView>(R.id.native_ad_from).text)
        assertTrue(shown.last().findViewById<View>(R.id.tvBtn) != null)

        // The draw-feed loader is built directly and renders into its own layout with tv_title and
        // button_creative.
        ToponDrawFeedLoader().setActivity(activity).setSpaceId("draw-a").setAdCallback(feedListener(shown)).request()
        idle()
        assertEquals("广告 draw-a", shown.last().findViewById<TextView>(R.id.tv_title).text)
        shown.last().findViewById<View>(R.id.button_creative).performClick()

        FeedLoader.create().setActivity(activity).setSpaceId("").setAdCallback(feedListener(shown)).request()
        idle()
        // feed-a gives loaded, show, click, close; the second feed loaded and show; the draw feed
        // loaded, show, click; the empty id failed.
        assertEquals(listOf("loaded", "show", "click", "close", "loaded", "show", "loaded", "show", "click", "failed"), events)
    }

    @Test
    fun interstitialShowsOnLoadAndCountsItsClose() {
        // Touching the lazy property creates the activity before the rule is parsed and the loader
        // runs.
        activity
        val listener = object : InterstitialListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdShow() { events += "show" }
            override fun onAdClose() { events += "close" }
            override fun onAdLoadFail() { events += "failed" }
            override fun onAdClicked() { events += "click" }
        }
        // The position is enabled with inter-a before the request asks for it.
        AdUtils.parse(adRule(space(AdConfig.INTERSTITIAL_POSITION, "inter-a")))
        InterstitialLoader.create().setActivity(activity).setPosition(AdConfig.INTERSTITIAL_POSITION).setSpaceId("inter-a").setCallback(listener).request()
        idle()
        assertFalse(InterstitialLoader.isNotShowing())
        // The interstitial shows as a dialog, found through the latest shadow dialog.
        val ad = ShadowDialog.getLatestDialog().window!!.decorView
        ad.clickText("插屏广告 inter-a")
        ad.clickText("关闭")
        idle()
        assertTrue(InterstitialLoader.isNotShowing())
        // Closing counted once against the interstitial position.
        assertEquals(1, AdUtils.getCloseAdCount(AdConfig.INTERSTITIAL_POSITION))
        InterstitialLoader.create().setActivity(activity).setSpaceId("").setCallback(listener).request()
        idle()
        assertEquals(listOf("loaded", "show", "click", "close", "failed"), events)
    }

    @Test
    fun rewardVideoRewardsAFullPlayAndAdsPreload() {
        // Creates the activity before the loader runs.
        activity
        val listener = object : RewardVideoListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onRewardVideoStart(isAgain: Boolean) { events += "start" }
            override fun onRewardVideoEnd(isAgain: Boolean) { events += "end" }
            override fun onAdClose() { events += "close" }
            override fun onRewardVerify(isAgain: Boolean) { events += "reward" }
            override fun onAdLoadFailed() { events += "failed" }
        }
        RewardVideoLoader.create().setActivity(activity).setSpaceId("reward-a").setAdCallback(listener).request()
        idle()
        // 15 more seconds let the video play out, so end and reward come before the close tap.
        idle(15)
        ShadowDialog.getLatestDialog().window!!.decorView.clickText("关闭")
        idle()
        RewardVideoLoader.create().setActivity(activity).setSpaceId("").setAdCallback(listener).request()
        idle()
        // In the recorded order start comes before loaded.
        assertEquals(listOf("start", "loaded", "end", "reward", "close", "failed"), events)

        // Positions 27, 13, 30 and 9 get space ids; readiness is then checked through fresh
        // ATNative and ATRewardVideoAd objects for each id.
        AdUtils.parse(adRule(space(27, "pre27"), space(13, "pre13"), space(30, "pre30"), space(9, "pre9")))
        AdUtils.preLoadAds(activity)
        idle()
        listOf("pre27", "pre13", "pre30").forEach { assertTrue(it, ATNative(activity, it, null).checkAdStatus().isReady) }
        assertTrue(ATRewardVideoAd(activity, "pre9").isAdReady)
    }
}
