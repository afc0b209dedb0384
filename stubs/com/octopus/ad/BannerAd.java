// Stand-in for the Octopus ad SDK's com.octopus.ad.BannerAd: loads a banner, handed over as a
// NativeAdResponse whose view is the banner.
package com.octopus.ad;

import android.content.Context;

public class BannerAd extends OctopusAd {
  private final BannerAdListener listener;

  public BannerAd(Context context, String spaceId, BannerAdListener listener) {
    super(context, spaceId);
    this.listener = listener;
  }

  @Override protected void onLoaded() {
    listener.onAdLoaded(new NativeAdResponse(context, spaceId));
  }

  @Override protected void onFailed(int code) {
    listener.onAdFailed(code);
  }
}
