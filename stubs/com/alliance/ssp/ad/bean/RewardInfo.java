// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.bean.RewardInfo: the reward a finished
// rewarded video grants.
package com.alliance.ssp.ad.bean;

public class RewardInfo {
  public final String posId;

  public RewardInfo(String posId) {
    this.posId = posId;
  }
}
