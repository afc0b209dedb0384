// Stand-in for the Octopus ad SDK's com.octopus.ad.SplashAd: a loaded splash, shown once into a
// container as a plain view. It ticks each second of COUNTDOWN_MS (main thread's clock), then
// removes itself and reports closed; its "×" skips, which also reports closed.
package com.octopus.ad;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends OctopusAd {
  public static final long COUNTDOWN_MS = 5_000;

  private final SplashAdListener listener;

  public SplashAd(Context context, String spaceId, SplashAdListener listener) {
    super(context, spaceId);
    this.listener = listener;
  }

  @Override protected void onLoaded() {
    listener.onAdLoaded();
    listener.onAdCacheLoaded(true);
  }

  @Override protected void onFailed(int code) {
    listener.onAdFailedToLoad(code);
  }

  public void showAd(ViewGroup container) {
    if (!isValid()) return;
    shown = true;
    PlainAdView[] view = new PlainAdView[1];
    view[0] = new PlainAdView(container.getContext(), "Octopus splash",
        () -> {
          listener.onAdShown();
          tick(view[0], COUNTDOWN_MS);
        },
        listener::onAdClicked, listener::onAdClosed);
    container.addView(view[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  private void tick(PlainAdView view, long left) {
    if (view.getParent() == null || destroyed) return;
    if (left <= 0) {
      ((ViewGroup) view.getParent()).removeView(view);
      listener.onAdClosed();
      return;
    }
    listener.onAdTick(left);
    main.postDelayed(() -> tick(view, left - 1000), 1000);
  }
}
