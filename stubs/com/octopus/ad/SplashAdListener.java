// Stand-in for the Octopus ad SDK's com.octopus.ad.SplashAdListener.
package com.octopus.ad;

public interface SplashAdListener {
  void onAdLoaded();

  void onAdCacheLoaded(boolean cached);

  void onAdFailedToLoad(int code);

  void onAdTick(long millisUntilFinished);

  void onAdClicked();

  void onAdShown();

  void onAdClosed();
}
