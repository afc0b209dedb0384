// Stand-in for the Octopus ad SDK's com.octopus.ad.NativeAdResponse: a loaded native or banner ad
// that the SDK draws as a plain view of the set width, reporting exposure, click and close.
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

public class NativeAdResponse {
  private final Context context;
  private final String spaceId;
  private int adWidth;
  private NativeAdEventListener listener;
  private View nativeView;

  public NativeAdResponse(Context context, String spaceId) {
    this.context = context;
    this.spaceId = spaceId;
  }

  public void setAdWidth(int width) {
    this.adWidth = width;
  }

  public void setNativeAdEventListener(NativeAdEventListener listener) {
    this.listener = listener;
  }

  public View getNativeView() {
    if (nativeView == null) {
      nativeView = new PlainAdView(context, "Octopus " + spaceId,
          () -> { if (listener != null) listener.onADExposed(); },
          () -> { if (listener != null) listener.onAdClick(); },
          () -> { if (listener != null) listener.onAdClose(); });
      nativeView.setLayoutParams(new ViewGroup.LayoutParams(adWidth > 0 ? adWidth : ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return nativeView;
  }
}
