// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdInfo: what is known of one served ad.
package com.anythink.core.api;

/**
 * Keeps only three of TopOn's many ad fields; this stub's ads always carry network "TopOn" and
 * firm id 0.
 */
public class ATAdInfo {
  private final String placementId;
  private final String networkName;
  private final int networkFirmId;

  public ATAdInfo(String placementId, String networkName, int networkFirmId) {
    this.placementId = placementId;
    this.networkName = networkName;
    this.networkFirmId = networkFirmId;
  }

  public String getNetworkName() {
    return networkName;
  }

  public int getNetworkFirmId() {
    return networkFirmId;
  }

  @Override
  public String toString() {
    return "ATAdInfo{placementId=" + placementId + ", networkName=" + networkName
        + ", networkFirmId=" + networkFirmId + "}";
  }
}
