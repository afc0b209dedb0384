// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATSDK: the SDK start. Keeps what the app
// hands it; the ad objects of this stand-in serve their placements without a network.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
  private static Context appContext;
  private static String appId;
  private static String appKey;
  private static String wxAppId;
  private static String localStrategyAssetPath;
  private static final Map<String, Object> customMap = new HashMap<>();
  private static boolean started;

  public static void setLocalStrategyAssetPath(Context context, String path) {
    localStrategyAssetPath = path;
  }

  public static void setWXAppId(String id) {
    wxAppId = id;
  }

  public static void initCustomMap(Map<String, Object> map) {
    customMap.clear();
    if (map != null) customMap.putAll(map);
  }

  public static void init(Context context, String id, String key) {
    appContext = context.getApplicationContext();
    appId = id;
    appKey = key;
  }

  /** Starts the SDK; init must have run first. */
  public static void start() {
    if (appContext == null) throw new IllegalStateException("ATSDK.init must run before start");
    started = true;
  }
}
