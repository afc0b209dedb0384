// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.interstitial.SAInterstitialAd: a loaded
// (image) interstitial with its price; shown as a plain view over the activity that reports show,
// click and dismiss.
package com.alliance.ssp.ad.api.interstitial;

import android.app.Activity;

import com.alliance.ssp.ad.api.PlainAdView;

public class SAInterstitialAd {
  private final String ecpm;
  private SAInterstitialAdInteractionListener listener;
  private boolean destroyed;

  public SAInterstitialAd(String ecpm) {
    this.ecpm = ecpm;
  }

  public String getECPM() {
    return ecpm;
  }

  public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
    this.listener = listener;
  }

  public void setInterstitialAdVideoListener(SAInterstitialAdVideoListener listener) {
  }

  public void showOver(Activity activity) {
    if (destroyed) {
      if (listener != null) listener.onAdError(2001, "ad destroyed");
      return;
    }
    new PlainAdView(activity, "YouTui interstitial",
        () -> { if (listener != null) listener.onAdShow(); },
        () -> { if (listener != null) listener.onAdClick(); },
        () -> { if (listener != null) listener.onAdDismiss(); }).showOver(activity);
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
