// Stand-in for TopOn (AnyThink) SDK's com.anythink.banner.unitgroup.api.CustomBannerEventListener:
// TopOn's side of a custom banner's impression events.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {
  void onBannerAdShow();

  void onBannerAdClicked();

  void onBannerAdClose();
}
