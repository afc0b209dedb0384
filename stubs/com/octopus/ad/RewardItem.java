// Stand-in for the Octopus ad SDK's com.octopus.ad.RewardItem: the reward a watched video grants.
package com.octopus.ad;

public class RewardItem {
  public final String spaceId;

  public RewardItem(String spaceId) {
    this.spaceId = spaceId;
  }
}
