// Stand-in for TopOn (AnyThink) SDK's com.anythink.splashad.api.ATSplashAd: a splash placement.
// loadAd fills the placement (on the main thread) for any non-empty placement id, well inside the
// fetch timeout, so it never times out here; the ad waits in the SDK's cache, shared by every
// instance of that placement, until one shows it. show puts a plain ad view in the container for
// SHOW_MILLIS: tapping it is a click; "跳过" or the end of the time dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlacementCache;

public class ATSplashAd {
  private static final long SHOW_MILLIS = 5000;
  private static final PlacementCache cache = new PlacementCache();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String placementId;
  private final int fetchAdTimeout;
  private ATSplashAdListener listener;

  public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
    this.placementId = placementId;
    this.listener = listener;
    this.fetchAdTimeout = fetchAdTimeout;
  }

  public void setAdListener(ATSplashAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    cache.fill(placementId, () -> {
      if (listener != null) listener.onAdLoaded(false);
    }, error -> {
      if (listener != null) listener.onNoAdError(error);
    });
  }

  public boolean isAdReady() {
    return cache.isReady(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }

  public void show(Activity activity, ViewGroup container) {
    if (activity == null || container == null || !cache.isReady(placementId)) return;
    ATAdInfo info = cache.take(placementId);
    FrameLayout ad = new FrameLayout(activity);
    TextView content = new TextView(activity);
    content.setText("开屏广告 " + placementId);
    content.setGravity(Gravity.CENTER);
    content.setBackgroundColor(Color.WHITE);
    content.setOnClickListener(v -> {
      if (listener != null) listener.onAdClick(info);
    });
    ad.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    TextView skip = new TextView(activity);
    skip.setText("跳过");
    ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    Runnable dismiss = new Runnable() {
      private boolean done;

      @Override
      public void run() {
        if (done) return;
        done = true;
        main.removeCallbacks(this);
        container.removeView(ad);
        if (listener != null) listener.onAdDismiss(info);
      }
    };
    skip.setOnClickListener(v -> dismiss.run());
    container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (listener != null) listener.onAdShow(info);
    main.postDelayed(dismiss, SHOW_MILLIS);
  }
}
