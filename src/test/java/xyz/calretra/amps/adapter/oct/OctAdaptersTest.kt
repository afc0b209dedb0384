/*
 * Runs this package's adapters through the AMPS SDK. Before each test, AMPSSDK is started and
 * OCTInitMediation's singleton is cleared, so init runs fresh. The octopus helper takes every
 * adapter through bid, load and show, and the test compares the events it returns per adapter with
 * the win and loss notices logged. The other tests check init with and without an app id, and the
 * failures an ad-less model produces.
 */
package xyz.calretra.amps.adapter.oct

import android.app.Activity
import android.app.Application
import com.zalrelia.jy.ad.Host
import com.zalrelia.jy.ad.idle
import com.zalrelia.jy.ad.octModel
import com.zalrelia.jy.ad.octopus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OctAdaptersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun freshInit() {
        AMPSSDK.init(activity)
        // Reflection clears the static instance field so that getInstance builds a new mediation;
        // without this, an earlier test's successful init would carry over.
        OCTInitMediation::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
    }

    @Test
    fun ampsInitsBidsLoadsAndShowsEachOctopusAdapter() {
        // This sequence is shared by the adapters whose show runs on to a dismiss.
        val shown = listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss")
        // The native adapter appears twice: one instance bids 50 and gets only its bid event, then
        // a second one loads and shows; the reward adapter adds video completion and a reward
        // callback.
        assertEquals(
            mapOf(
                "OCTInitMediation" to listOf("successCallBack"),
                "OCTSplashAdapter" to listOf("onC2SBiddingSuccess(150.0)") + shown,
                "OCTBannerAdapter" to shown,
                "OCTInterstitialAdapter" to listOf("onC2SBiddingSuccess(90.0)") + shown,
                "OCTRewardVideoAdapter" to listOf("onC2SBiddingSuccess(200.0)", "onAdLoad", "onAdShow", "onVideoComplete",
                    "onRewardArrived(true, 0)", "onAdDismiss"),
                "OCTNativeAdapter lost bid" to listOf("onC2SBiddingSuccess(50.0)"),
                "OCTNativeAdapter" to shown,
            ),
            octopus(activity),
        )
        // Winning bids log win notices at their bid prices; the native loss notice reports price
        // 80, reason 1002 and winner OTHER.
        assertEquals(listOf("oct-splash win notice: price=150", "oct-inter win notice: price=90", "oct-reward win notice: price=200",
            "oct-native loss notice: price=80 reason=1002 winner=OTHER"), ShadowLog.getLogsForTag("Octopus").map { it.msg })
    }

    @Test
    fun initFailsWithoutAppIdAndOnceDoneAnswersAtOnce() {
        val host = Host("init")
        // The app ids run "", "oct-app", "": the first fails for lack of an id, and once init has
        // succeeded the later empty id succeeds at once.
        for (appId in listOf("", "oct-app", "")) OCTInitMediation.getInstance().initSDK(AMPSInitAdapterConfig(appId), host.l())
        assertEquals(listOf("failCallBack(80002: channel sdk init error)", "successCallBack", "successCallBack"), host.events)
    }

    @Test
    fun noAdFailsTheBidOrLoadAndShowingNothingIsAShowFailure() {
        val host = Host("no ad")
        // The "empty" model has no ad, so the bid fails with 3002, and so does the banner load
        // that follows.
        OCTRewardVideoAdapter().startBid(activity, octModel("empty"), host.l())
        OCTBannerAdapter().loadNetworkAd(activity, octModel("empty"), host.l())
        idle()
        OCTSplashAdapter().run {
            loadNetworkAd(activity, octModel("empty"), host.l())
            // The splash is destroyed and the looper idled before showAd, so showing into the
            // content view with nothing ready reports show failure 80003.
            destroy(); idle()
            showAd(activity.findViewById(android.R.id.content))
        }
        assertEquals(listOf("onC2SBiddingFail(3002: 3002)", "onAdFailed(3002: 3002)",
            "onAdShowFailed(80003: ad not ready or container is null)"), host.events)
    }
}
