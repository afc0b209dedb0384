// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdSourceFactory: makes the source of a
// resolved source type, null when no network is registered for it.
package com.zaltelio.fallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class AdSourceFactory {
  private static final Map<Integer, Supplier<AdSource>> SOURCES = new ConcurrentHashMap<>();

  public static void register(int sourceType, Supplier<AdSource> source) {
    SOURCES.put(sourceType, source);
  }

  public static AdSource create(int sourceType) {
    Supplier<AdSource> source = SOURCES.get(sourceType);
    return source == null ? null : source.get();
  }
}
