// Stand-in for TopOn (AnyThink) SDK's com.anythink.splashad.api.ATSplashAdListener: a splash ad's
// events.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
  /** isTimeout: the ad came after onAdLoadTimeout was reported. */
  void onAdLoaded(boolean isTimeout);

  void onAdLoadTimeout();

  void onNoAdError(AdError adError);

  void onAdShow(ATAdInfo atAdInfo);

  void onAdClick(ATAdInfo atAdInfo);

  void onAdDismiss(ATAdInfo atAdInfo);
}
