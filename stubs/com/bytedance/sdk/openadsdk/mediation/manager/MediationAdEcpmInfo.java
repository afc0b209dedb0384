// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo:
// which network served a GroMore ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
  private final String sdkName;
  private final String customSdkName;

  public MediationAdEcpmInfo(String sdkName, String customSdkName) {
    this.sdkName = sdkName;
    this.customSdkName = customSdkName;
  }

  public String getSdkName() {
    return sdkName;
  }

  public String getCustomSdkName() {
    return customSdkName;
  }
}
