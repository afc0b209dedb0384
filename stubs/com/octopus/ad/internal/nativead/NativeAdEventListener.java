// Stand-in for the Octopus ad SDK's com.octopus.ad.internal.nativead.NativeAdEventListener: events
// of a native (or banner) ad's view.
package com.octopus.ad.internal.nativead;

public interface NativeAdEventListener {
  void onADExposed();

  void onAdClick();

  void onAdClose();

  void onAdRenderFailed(int code);
}
