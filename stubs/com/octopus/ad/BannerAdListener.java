// Stand-in for the Octopus ad SDK's com.octopus.ad.BannerAdListener.
package com.octopus.ad;

public interface BannerAdListener {
  void onAdLoaded(NativeAdResponse adResponse);

  void onAdFailed(int code);
}
