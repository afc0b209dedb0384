// Stand-in for the Octopus ad SDK's com.octopus.ad.RewardVideoAd: a loaded rewarded video, shown
// once as a plain view over the activity. Its video plays VIDEO_MS on the main thread's clock,
// then it reports completion and the reward; closing it earlier forfeits the reward.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

public class RewardVideoAd extends OctopusAd {
  public static final long VIDEO_MS = 15_000;

  private final RewardVideoAdListener listener;
  private boolean closed;

  public RewardVideoAd(Context context, String spaceId, RewardVideoAdListener listener) {
    super(context, spaceId);
    this.listener = listener;
  }

  @Override protected void onLoaded() {
    listener.onRewardVideoAdLoaded();
    listener.onRewardVideoCached(true);
  }

  @Override protected void onFailed(int code) {
    listener.onRewardVideoAdFailedToLoad(code);
  }

  public void show(Activity activity) {
    if (!isValid()) return;
    shown = true;
    new PlainAdView(activity, "Octopus reward video",
        () -> {
          listener.onRewardVideoAdShown();
          main.postDelayed(() -> {
            if (closed || destroyed) return;
            listener.onRewardVideoAdComplete();
            listener.onRewarded(new RewardItem(spaceId));
          }, VIDEO_MS);
        },
        listener::onRewardVideoAdClicked,
        () -> {
          closed = true;
          listener.onRewardVideoAdClosed();
        }).showOver(activity);
  }
}
