// Stand-in for the Octopus ad SDK's com.octopus.ad.NativeAd: loads one native ad, handed over as a
// NativeAdResponse.
package com.octopus.ad;

import android.content.Context;

public class NativeAd extends OctopusAd {
  private final NativeAdListener listener;

  public NativeAd(Context context, String spaceId, NativeAdListener listener) {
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
