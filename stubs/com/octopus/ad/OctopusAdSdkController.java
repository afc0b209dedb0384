// Stand-in for the Octopus ad SDK's com.octopus.ad.OctopusAdSdkController: the app's say over the
// device data the SDK reads; the defaults leave it to the SDK.
package com.octopus.ad;

public class OctopusAdSdkController {
  public String getImei() {
    return null;
  }

  public String getOaid() {
    return null;
  }

  public boolean isCanUsePhoneState() {
    return true;
  }
}
