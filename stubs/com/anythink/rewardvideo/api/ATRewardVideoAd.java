// Stand-in for TopOn (AnyThink) SDK's com.anythink.rewardvideo.api.ATRewardVideoAd: a reward video
// placement. load() fills the placement (on the main thread) for any non-empty placement id; the ad
// waits in the SDK's cache, shared by every instance of that placement, until one shows it. show
// puts a plain full-screen "video" over the activity that plays VIDEO_MILLIS; playing it to the end
// earns the reward; tapping it is a click; "关闭" (or back) closes it, before the end without reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.PlacementCache;

public class ATRewardVideoAd {
  private static final long VIDEO_MILLIS = 15000;
  private static final PlacementCache cache = new PlacementCache();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String placementId;
  private ATRewardVideoExListener listener;

  public ATRewardVideoAd(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(ATRewardVideoExListener listener) {
    this.listener = listener;
  }

  public void setAdDownloadListener(ATAppDownloadListener listener) {
  }

  public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
  }

  public void load() {
    cache.fill(placementId, () -> {
      if (listener != null) listener.onRewardedVideoAdLoaded();
    }, error -> {
      if (listener != null) listener.onRewardedVideoAdFailed(error);
    });
  }

  public boolean isAdReady() {
    return cache.isReady(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }

  public void show(Activity activity, String scenarioId) {
    if (activity == null || activity.isFinishing() || !cache.isReady(placementId)) return;
    ATAdInfo info = cache.take(placementId);
    Runnable playEnd = () -> {
      if (listener != null) {
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
      }
    };
    PlacementCache.showFullScreen(activity, "激励视频 " + placementId, Color.DKGRAY, () -> {
      if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
    }, () -> {
      main.removeCallbacks(playEnd);
      if (listener != null) listener.onRewardedVideoAdClosed(info);
    });
    if (listener != null) listener.onRewardedVideoAdPlayStart(info);
    main.postDelayed(playEnd, VIDEO_MILLIS);
  }
}
