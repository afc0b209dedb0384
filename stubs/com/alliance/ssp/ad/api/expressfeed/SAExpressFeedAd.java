// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd: a template
// feed ad (image, no video) that the SDK draws itself. render() answers on the main thread with a
// plain view of the requested size, which reports show, click and close.
package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.PlainAdView;

public class SAExpressFeedAd {
  private final Context context;
  private final String ecpm;
  private final int width;
  private final int height;
  private SAExpressFeedAdInteractionListener listener;
  private boolean destroyed;

  public SAExpressFeedAd(Context context, String ecpm, int width, int height) {
    this.context = context;
    this.ecpm = ecpm;
    this.width = width;
    this.height = height;
  }

  public String getECPM() {
    return ecpm;
  }

  public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
    this.listener = listener;
  }

  public void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListener listener) {
  }

  public void render() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener == null) return;
      if (destroyed) {
        listener.onRenderFail(2001, "ad destroyed");
        return;
      }
      PlainAdView view = new PlainAdView(context, "YouTui feed",
          () -> { if (listener != null) listener.onAdShow(); },
          () -> { if (listener != null) listener.onAdClick(); },
          () -> { if (listener != null) listener.onAdClose(); });
      view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
          height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
      listener.onRenderSuccess(view);
    });
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
