// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
  void onAdShow();

  void onAdClick();

  void onAdSkip();

  void onAdTimeOver();
}
