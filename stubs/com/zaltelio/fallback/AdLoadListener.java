// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdLoadListener: an ad source's answers.
package com.zaltelio.fallback;

import com.zaltelio.core.utils.error.ErrorInfo;

public interface AdLoadListener {
  void onNoAdError(ErrorInfo errorInfo);

  void onAdDataLoaded(AdResponse adResponse);

  void onAdRenderFail(ErrorInfo errorInfo);

  void onAdCacheSuccess(AdResponse adResponse);

  void onTimeout();
}
