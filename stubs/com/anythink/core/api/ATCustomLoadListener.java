// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATCustomLoadListener: where a custom
// network adapter reports a plain (waterfall) load.
package com.anythink.core.api;

public interface ATCustomLoadListener {
  void onAdCacheLoaded(BaseAd... baseAds);

  void onAdLoadError(String errorCode, String errorMsg);
}
