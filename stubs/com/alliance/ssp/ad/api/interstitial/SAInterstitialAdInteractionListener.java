// Stand-in for the YouTui ad SDK's
// com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
  void onAdShow();

  void onAdClick();

  void onAdDismiss();

  void onAdError(int code, String msg);

  void onSkippedVideo();
}
