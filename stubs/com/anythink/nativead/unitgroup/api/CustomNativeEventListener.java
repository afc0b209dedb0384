// Stand-in for TopOn (AnyThink) SDK's side of a custom native ad's events
// (com.anythink.nativead.unitgroup.api): what CustomNativeAd's notify* calls reach.
package com.anythink.nativead.unitgroup.api;

public interface CustomNativeEventListener {
  void onAdImpressed();

  void onAdClicked();

  void onAdDislikeButtonClick();

  void onAdVideoStart();

  void onAdVideoEnd();

  void onAdVideoPlayFail(String errorCode, String errorMsg);
}
