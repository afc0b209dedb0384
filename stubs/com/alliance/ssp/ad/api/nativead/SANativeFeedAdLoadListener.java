// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener.
package com.alliance.ssp.ad.api.nativead;

import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;

public interface SANativeFeedAdLoadListener {
  void onError(int code, String msg);

  void onResourceLoad();

  void onNativeFeedAdLoad(SAAllianceNativeFeedAdData adData);
}
