// Stand-in for the Octopus ad SDK's com.octopus.ad.InterstitialAd: a loaded (image) interstitial,
// shown once as a plain view over the activity that reports shown, clicked and closed.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends OctopusAd {
  private final InterstitialAdListener listener;

  public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener) {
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

  public void show(Activity activity) {
    if (!isValid()) return;
    shown = true;
    new PlainAdView(activity, "Octopus interstitial", listener::onAdShown, listener::onAdClicked,
        listener::onAdClosed).showOver(activity);
  }
}
