// Stand-in for TopOn (AnyThink) SDK's
// com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener: TopOn's side of a
// custom rewarded video's play events.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
  void onRewardedVideoAdPlayStart();

  void onRewardedVideoAdPlayEnd();

  void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

  void onRewardedVideoAdClosed();

  void onRewardedVideoAdPlayClicked();

  void onReward();
}
