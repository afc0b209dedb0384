// Stand-in for TopOn (AnyThink) SDK's com.anythink.rewardvideo.api.ATRewardVideoAd: a reward video
// placement. load() fills the placement (on the main thread) for any non-empty placement id; the ad
// waits in the SDK's cache, shared by every instance of that placement, until one shows it. show
// puts a plain full-screen "video" over the activity that plays VIDEO_MILLIS; playing it to the end
// earns the reward; tapping it is a click; "关闭" (or back) closes it, before the end without reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAd {
  private static final long VIDEO_MILLIS = 15000;
  private static final Map<String, ATAdInfo> cache = new HashMap<>();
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
    main.post(() -> {
      if (placementId == null || placementId.isEmpty()) {
        if (listener != null) listener.onRewardedVideoAdFailed(new AdError("4001", "placement id is empty"));
        return;
      }
      if (!cache.containsKey(placementId)) cache.put(placementId, new ATAdInfo(placementId, "TopOn", 0));
      if (listener != null) listener.onRewardedVideoAdLoaded();
    });
  }

  public boolean isAdReady() {
    return cache.containsKey(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }

  public void show(Activity activity, String scenarioId) {
    if (activity == null || activity.isFinishing() || !cache.containsKey(placementId)) return;
    ATAdInfo info = cache.remove(placementId);
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    FrameLayout root = new FrameLayout(activity);
    TextView video = new TextView(activity);
    video.setText("激励视频 " + placementId);
    video.setGravity(Gravity.CENTER);
    video.setBackgroundColor(Color.DKGRAY);
    video.setOnClickListener(v -> {
      if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
    });
    root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    TextView close = new TextView(activity);
    close.setText("关闭");
    close.setOnClickListener(v -> dialog.dismiss());
    root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    Runnable playEnd = () -> {
      if (listener != null) {
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
      }
    };
    dialog.setContentView(root);
    dialog.setOnDismissListener(d -> {
      main.removeCallbacks(playEnd);
      if (listener != null) listener.onRewardedVideoAdClosed(info);
    });
    dialog.show();
    if (listener != null) listener.onRewardedVideoAdPlayStart(info);
    main.postDelayed(playEnd, VIDEO_MILLIS);
  }
}
