// Stand-in for the Octopus ad SDK's com.octopus.ad.InterstitialAdListener.
package com.octopus.ad;

public interface InterstitialAdListener {
  void onAdCacheLoaded(boolean cache);

  void onAdLoaded();

  void onAdShown();

  void onAdFailedToLoad(int code);

  void onAdClicked();

  void onAdClosed();
}
