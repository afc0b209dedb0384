// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativeDislikeListener: the close
// button of a shown native ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
  void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo);
}
