// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATBiddingListener: where a custom
// network adapter sends its C2S bid result.
package com.anythink.core.api;

public interface ATBiddingListener {
  void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd);
}
