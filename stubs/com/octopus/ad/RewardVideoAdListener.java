// Stand-in for the Octopus ad SDK's com.octopus.ad.RewardVideoAdListener.
package com.octopus.ad;

public interface RewardVideoAdListener {
  void onRewardVideoAdLoaded();

  void onRewardVideoCached(boolean cached);

  void onRewardVideoAdFailedToLoad(int code);

  void onRewardVideoAdShown();

  void onRewardVideoAdClicked();

  void onRewarded(RewardItem rewardItem);

  void onRewardVideoAdClosed();

  void onRewardVideoAdComplete();
}
