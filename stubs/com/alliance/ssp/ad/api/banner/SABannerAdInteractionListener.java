// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener.
package com.alliance.ssp.ad.api.banner;

public interface SABannerAdInteractionListener {
  void onAdError(int code, String msg);

  void onAdShow();

  void onAdClick();

  void onAdClose();
}
