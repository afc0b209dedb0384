// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.interstitial.SAInterstitialAdVideoListener.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdVideoListener {
  void onVideoError(int code, String msg);

  void onVideoLoad();

  void onVideoStartPlay();

  void onVideoPause();

  void onVideoComplete();
}
