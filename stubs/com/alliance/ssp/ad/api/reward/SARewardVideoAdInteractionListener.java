// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener.
package com.alliance.ssp.ad.api.reward;

import com.alliance.ssp.ad.bean.RewardInfo;

public interface SARewardVideoAdInteractionListener {
  void onAdShow();

  void onAdClose();

  void onVideoComplete();

  void onVideoError();

  void onAdClick();

  void onRewardVerify(RewardInfo rewardInfo);
}
