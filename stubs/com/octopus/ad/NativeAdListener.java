// Stand-in for the Octopus ad SDK's com.octopus.ad.NativeAdListener.
package com.octopus.ad;

public interface NativeAdListener {
  void onAdLoaded(NativeAdResponse response);

  void onAdFailed(int error);
}
