// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.SAAllianceAdSdk: init, version and the
// ad manager. Its ad server is a table (serve): a slot fills with the eCPM put there, other slots
// get no ad.
package com.alliance.ssp.ad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SAAllianceAdSdk {
  public interface InitCallback {
    void onInitResult(boolean result, String error);
  }

  private static final Map<String, String> SERVED = new ConcurrentHashMap<>();
  private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();
  private static volatile String appId;

  public static void init(String appId, Context context, SAAllianceAdInitParams params, InitCallback callback) {
    boolean ok = appId != null && !appId.isEmpty() && context != null;
    if (ok) SAAllianceAdSdk.appId = appId;
    new Handler(Looper.getMainLooper()).post(() -> callback.onInitResult(ok, ok ? null : "appId or context is empty"));
  }

  public static String getYouTuiADNSDKVersion() {
    return "standin-1.0";
  }

  public static SAAllianceAdManager getSAAllianceAdManager() {
    return MANAGER;
  }

  /** Stand-in only: the slot's eCPM (RMB cents) the ad server answers with; null takes it off. */
  public static void serve(String posId, String ecpm) {
    if (ecpm == null) SERVED.remove(posId);
    else SERVED.put(posId, ecpm);
  }

  static boolean isInitialized() {
    return appId != null;
  }

  static String ecpmOf(String posId) {
    return posId == null ? null : SERVED.get(posId);
  }
}
