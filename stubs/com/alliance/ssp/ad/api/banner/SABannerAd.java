// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.banner.SABannerAd: a loaded banner with
// its price; drawn into a container as a plain view that reports show, click and close.
package com.alliance.ssp.ad.api.banner;

import android.view.ViewGroup;

import com.alliance.ssp.ad.api.PlainAdView;

public class SABannerAd {
  private final String ecpm;
  private SABannerAdInteractionListener listener;
  private boolean destroyed;

  public SABannerAd(String ecpm) {
    this.ecpm = ecpm;
  }

  public String getECPM() {
    return ecpm;
  }

  public void setBannerAdInteractionListener(SABannerAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showIn(ViewGroup container) {
    if (destroyed) {
      if (listener != null) listener.onAdError(2001, "ad destroyed");
      return;
    }
    container.addView(new PlainAdView(container.getContext(), "YouTui banner",
        () -> { if (listener != null) listener.onAdShow(); },
        () -> { if (listener != null) listener.onAdClick(); },
        () -> { if (listener != null) listener.onAdClose(); }));
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
