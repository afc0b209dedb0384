// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.SAAllianceAd: loads each kind of ad for
// one activity (answers come on the main thread), shows the last one loaded, and takes the
// auction's win/loss notices (logged under tag "SAAllianceAd").
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SAAllianceAd {
  public static final int ERROR_NOT_INIT = 1001;
  public static final int ERROR_NO_AD = 1002;

  private final Activity activity;
  private final Handler main = new Handler(Looper.getMainLooper());
  private SABannerAd bannerAd;
  private SAInterstitialAd interstitialAd;
  private SARewardVideoAd rewardVideoAd;
  private SASplashAd splashAd;

  SAAllianceAd(Activity activity) {
    this.activity = activity;
  }

  private void request(SAAllianceAdParams params, BiConsumer<Integer, String> onError, Consumer<String> onAd) {
    main.post(() -> {
      String ecpm = SAAllianceAdSdk.ecpmOf(params.getPosId());
      if (!SAAllianceAdSdk.isInitialized()) onError.accept(ERROR_NOT_INIT, "sdk not initialised");
      else if (ecpm == null) onError.accept(ERROR_NO_AD, "no ad for posId " + params.getPosId());
      else onAd.accept(ecpm);
    });
  }

  public void loadSABannerAd(SAAllianceAdParams params, Map<String, Object> extra, SABannerAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      bannerAd = new SABannerAd(ecpm);
      listener.onBannerAdLoad(bannerAd, null);
      listener.onResourceLoad();
    });
  }

  public void showBanner(ViewGroup container) {
    if (bannerAd != null) bannerAd.showIn(container);
  }

  public void loadSAExpressFeedAd(SAAllianceAdParams params, Map<String, Object> extra, SAExpressFeedAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      listener.onExpressFeedAdLoad(Collections.singletonList(new SAExpressFeedAd(activity, ecpm,
          params.getImageAcceptedWidth(), params.getImageAcceptedHeight())));
      listener.onResourceLoad();
    });
  }

  public void loadSANativeFeedAd(SAAllianceAdParams params, SANativeFeedAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      listener.onNativeFeedAdLoad(new SAAllianceNativeFeedAdData(params.getPosId(), ecpm));
      listener.onResourceLoad();
    });
  }

  public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      interstitialAd = new SAInterstitialAd(ecpm);
      listener.onInterstitialAdLoad(interstitialAd);
      listener.onResourceLoad();
    });
  }

  public void showInterstitial(Activity activity) {
    if (interstitialAd != null) interstitialAd.showOver(activity);
  }

  public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      rewardVideoAd = new SARewardVideoAd(params.getPosId(), ecpm);
      listener.onRewardVideoAdLoad(rewardVideoAd);
      listener.onResourceLoad();
    });
  }

  public void showRewardAd(Activity activity) {
    if (rewardVideoAd != null) rewardVideoAd.showOver(activity);
  }

  /** The answer comes at once here, so the timeout never fires. */
  public void loadSASplashAd(SAAllianceAdParams params, Map<String, Object> extra, int timeoutMs, SASplashAdLoadListener listener) {
    request(params, listener::onError, ecpm -> {
      splashAd = new SASplashAd(ecpm);
      listener.onSplashAdLoad(splashAd);
      listener.onResourceLoad();
    });
  }

  public void showSplash(ViewGroup container) {
    if (splashAd != null) splashAd.showIn(container);
  }

  public void notifyBiddingWin(int price, CurrencyEnum currency, AdnTypeEnum secondAdn, Map<String, Object> extra) {
    Log.i("SAAllianceAd", "bidding win: price=" + price + " " + currency);
  }

  public void notifyBiddingLose(int winPrice, CurrencyEnum currency, AdnTypeEnum winner, LoseReasonEnum reason, Map<String, Object> extra) {
    Log.i("SAAllianceAd", "bidding lose: winPrice=" + winPrice + " " + currency + " reason=" + reason);
  }
}
