// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.banner.SABannerAdLoadListener.
package com.alliance.ssp.ad.api.banner;

import android.view.View;

public interface SABannerAdLoadListener {
  void onError(int code, String msg);

  /** bannerView is null when the ad is drawn later by SAAllianceAd.showBanner. */
  void onBannerAdLoad(SABannerAd bannerAd, View bannerView);

  void onResourceLoad();
}
