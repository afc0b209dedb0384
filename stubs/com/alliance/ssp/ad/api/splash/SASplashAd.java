// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.splash.SASplashAd: a loaded splash with
// its price. Drawn into a container as a plain view whose "×" skips it; after COUNTDOWN_MS on the
// main thread's clock it removes itself and reports the time over.
package com.alliance.ssp.ad.api.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.PlainAdView;

public class SASplashAd {
  public static final long COUNTDOWN_MS = 5_000;

  private final String ecpm;
  private SASplashAdInteractionListener listener;
  private boolean destroyed;

  public SASplashAd(String ecpm) {
    this.ecpm = ecpm;
  }

  public String getECPM() {
    return ecpm;
  }

  public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showIn(ViewGroup container) {
    if (destroyed) return;
    PlainAdView[] view = new PlainAdView[1];
    view[0] = new PlainAdView(container.getContext(), "YouTui splash",
        () -> {
          if (listener != null) listener.onAdShow();
          new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view[0].getParent() == null) return;
            ((ViewGroup) view[0].getParent()).removeView(view[0]);
            if (listener != null) listener.onAdTimeOver();
          }, COUNTDOWN_MS);
        },
        () -> { if (listener != null) listener.onAdClick(); },
        () -> { if (listener != null) listener.onAdSkip(); });
    container.addView(view[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
