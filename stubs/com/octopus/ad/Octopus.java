// Stand-in for the Octopus ad SDK's com.octopus.ad.Octopus: version, init and settings. Its ad
// server is a table (serve): a space fills with the price put there, other spaces get no ad.
package com.octopus.ad;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Octopus {
  private static final Map<String, Integer> SERVED = new ConcurrentHashMap<>();
  private static volatile String appId;
  private static boolean downloadDirect;
  private static boolean limitPersonalAds;

  public static String getSdkVersion() {
    return "standin-1.0";
  }

  public static void init(Context context, String appId, OctopusAdSdkController controller) {
    if (context == null || appId == null || appId.isEmpty()) {
      throw new IllegalArgumentException("context and appId are required");
    }
    Octopus.appId = appId;
  }

  public static void setIsDownloadDirect(boolean direct) {
    downloadDirect = direct;
  }

  public static void setLimitPersonalAds(boolean limit) {
    limitPersonalAds = limit;
  }

  /** Stand-in only: the space's price (cents) the ad server answers with; null takes it off. */
  public static void serve(String spaceId, Integer price) {
    if (price == null) SERVED.remove(spaceId);
    else SERVED.put(spaceId, price);
  }

  static boolean isInitialized() {
    return appId != null;
  }

  static Integer priceOf(String spaceId) {
    return spaceId == null ? null : SERVED.get(spaceId);
  }
}
