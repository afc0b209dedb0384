// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.splash.SASplashAdLoadListener.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
  void onError(int code, String msg);

  void onTimeOut();

  void onSplashAdLoad(SASplashAd splashAd);

  void onResourceLoad();
}
