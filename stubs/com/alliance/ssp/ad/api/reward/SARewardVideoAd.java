// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.reward.SARewardVideoAd: a loaded
// rewarded video with its price. Shown as a plain view over the activity; its video plays
// VIDEO_MS on the main thread's clock, then it reports completion and the reward. Closing it
// earlier forfeits the reward.
package com.alliance.ssp.ad.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alliance.ssp.ad.api.PlainAdView;
import com.alliance.ssp.ad.bean.RewardInfo;

public class SARewardVideoAd {
  public static final long VIDEO_MS = 15_000;

  private final String posId;
  private final String ecpm;
  private SARewardVideoAdInteractionListener listener;
  private boolean destroyed;
  private boolean closed;

  public SARewardVideoAd(String posId, String ecpm) {
    this.posId = posId;
    this.ecpm = ecpm;
  }

  public String getECPM() {
    return ecpm;
  }

  public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showOver(Activity activity) {
    if (destroyed) {
      if (listener != null) listener.onVideoError();
      return;
    }
    new PlainAdView(activity, "YouTui reward video",
        () -> {
          if (listener != null) listener.onAdShow();
          new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (closed || listener == null) return;
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardInfo(posId));
          }, VIDEO_MS);
        },
        () -> { if (listener != null) listener.onAdClick(); },
        () -> {
          closed = true;
          if (listener != null) listener.onAdClose();
        }).showOver(activity);
  }

  public void destroy() {
    destroyed = true;
    listener = null;
  }
}
