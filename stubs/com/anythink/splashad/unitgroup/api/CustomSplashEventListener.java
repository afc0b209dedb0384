// Stand-in for TopOn (AnyThink) SDK's com.anythink.splashad.unitgroup.api.CustomSplashEventListener:
// TopOn's side of a custom splash's show events.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
  void onSplashAdShow();

  void onSplashAdClicked();

  void onSplashAdDismiss();
}
