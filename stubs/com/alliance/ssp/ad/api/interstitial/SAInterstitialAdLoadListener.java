// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
  void onInterstitialAdLoad(SAInterstitialAd ad);

  void onError(int code, String msg);

  void onResourceLoad();
}
