// Stand-in for TopOn (AnyThink) SDK's
// com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener: TopOn's side of a custom
// interstitial's show events.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
  void onInterstitialAdShow();

  void onInterstitialAdClicked();

  void onInterstitialAdClose();

  void onInterstitialAdVideoStart();

  void onInterstitialAdVideoEnd();

  void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
