// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
  void onError(int code, String msg);

  void onRewardVideoAdLoad(SARewardVideoAd ad);

  void onResourceLoad();
}
