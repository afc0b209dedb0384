// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNative: a native placement.
// makeAdRequest fills the placement (on the main thread) for any non-empty placement id with a text
// ad; the ad waits in the SDK's cache, shared by every instance of that placement, until getNativeAd
// takes it.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
  private static final Map<String, NativeAd> cache = new HashMap<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private final String placementId;
  private ATNativeNetworkListener listener;
  private final Map<String, Object> localExtra = new HashMap<>();

  public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
    this.placementId = placementId;
    this.listener = listener;
  }

  /** Sizes for express ads; this stand-in serves self-rendered ads only, which ignore them. */
  public void setLocalExtra(Map<String, Object> extra) {
    localExtra.clear();
    if (extra != null) localExtra.putAll(extra);
  }

  public void setAdListener(ATNativeNetworkListener listener) {
    this.listener = listener;
  }

  public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
  }

  public void makeAdRequest() {
    main.post(() -> {
      if (placementId == null || placementId.isEmpty()) {
        if (listener != null) listener.onNativeAdLoadFail(new AdError("4001", "placement id is empty"));
        return;
      }
      if (!cache.containsKey(placementId)) {
        ATAdInfo info = new ATAdInfo(placementId, "TopOn", 0);
        cache.put(placementId, new NativeAd(info, new ATNativeMaterial("广告 " + placementId, "TopOn 原生广告", "查看")));
      }
      if (listener != null) listener.onNativeAdLoaded();
    });
  }

  public ATAdStatusInfo checkAdStatus() {
    return new ATAdStatusInfo(cache.containsKey(placementId));
  }

  public NativeAd getNativeAd(ATShowConfig config) {
    return cache.remove(placementId);
  }

  /** Counts a scenario's entry for statistics, which this stand-in does not keep. */
  public static void entryAdScenario(String placementId, String scenarioId) {
  }
}
