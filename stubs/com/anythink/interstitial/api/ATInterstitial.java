// Stand-in for TopOn (AnyThink) SDK's com.anythink.interstitial.api.ATInterstitial: an interstitial
// placement. load() fills the placement (on the main thread) for any non-empty placement id; the ad
// waits in the SDK's cache, shared by every instance of that placement, until one shows it. show
// puts a plain full-screen ad over the activity: tapping it is a click, "关闭" (or back) closes it.
package com.anythink.interstitial.api;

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

public class ATInterstitial {
  private static final Map<String, ATAdInfo> cache = new HashMap<>();
  private final Handler main = new Handler(Looper.getMainLooper());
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
    main.post(() -> {
      if (placementId == null || placementId.isEmpty()) {
        if (listener != null) listener.onInterstitialAdLoadFail(new AdError("4001", "placement id is empty"));
        return;
      }
      if (!cache.containsKey(placementId)) cache.put(placementId, new ATAdInfo(placementId, "TopOn", 0));
      if (listener != null) listener.onInterstitialAdLoaded();
    });
  }

  public boolean isAdReady() {
    return cache.containsKey(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }

  public void show(Activity activity) {
    if (activity == null || activity.isFinishing() || !cache.containsKey(placementId)) return;
    ATAdInfo info = cache.remove(placementId);
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    FrameLayout root = new FrameLayout(activity);
    TextView ad = new TextView(activity);
    ad.setText("插屏广告 " + placementId);
    ad.setGravity(Gravity.CENTER);
    ad.setBackgroundColor(Color.LTGRAY);
    ad.setOnClickListener(v -> {
      if (listener != null) listener.onInterstitialAdClicked(info);
    });
    root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    TextView close = new TextView(activity);
    close.setText("关闭");
    close.setOnClickListener(v -> dialog.dismiss());
    root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    dialog.setContentView(root);
    dialog.setOnDismissListener(d -> {
      if (listener != null) listener.onInterstitialAdClose(info);
    });
    dialog.show();
    if (listener != null) listener.onInterstitialAdShow(info);
  }
}
