// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdConfig: a placement's ad settings,
// its fallback group and the cache of fallback ads.
package com.zaltelio.fallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfig {
  public static class FallbackGroup {
    public final List<AdSlot> slots = new ArrayList<>();
  }

  /** Milliseconds the fallback waits before its requests. */
  public long delay;
  public volatile boolean fallbackEnabled = true;
  public FallbackGroup fallbackGroup;
  public String cacheKeyPrefix = "";
  public final Map<String, AdSource> cachedSources = new ConcurrentHashMap<>();
}
