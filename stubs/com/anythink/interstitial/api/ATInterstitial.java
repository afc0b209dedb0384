// Stand-in for TopOn (AnyThink) SDK's com.anythink.interstitial.api.ATInterstitial: an interstitial
// placement. load() fills the placement (on the main thread) for any non-empty placement id; the ad
// waits in the SDK's cache, shared by every instance of that placement, until one shows it. show
// puts a plain full-screen ad over the activity: tapping it is a click, "关闭" (or back) closes it.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.PlacementCache;

public class ATInterstitial {
  private static final PlacementCache cache = new PlacementCache();
  private final String placementId;
  private ATInterstitialListener listener;

  public ATInterstitial(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(ATInterstitialListener listener) {
    this.listener = listener;
  }

  public void setAdDownloadListener(ATAppDownloadListener listener) {
  }

  public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
  }

  public void load() {
    cache.fill(placementId, () -> {
      if (listener != null) listener.onInterstitialAdLoaded();
    }, error -> {
      if (listener != null) listener.onInterstitialAdLoadFail(error);
    });
  }

  public boolean isAdReady() {
    return cache.isReady(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }

  public void show(Activity activity) {
    if (activity == null || activity.isFinishing() || !cache.isReady(placementId)) return;
    ATAdInfo info = cache.take(placementId);
    PlacementCache.showFullScreen(activity, "插屏广告 " + placementId, Color.LTGRAY, () -> {
      if (listener != null) listener.onInterstitialAdClicked(info);
    }, () -> {
      if (listener != null) listener.onInterstitialAdClose(info);
    });
    if (listener != null) listener.onInterstitialAdShow(info);
  }
}
