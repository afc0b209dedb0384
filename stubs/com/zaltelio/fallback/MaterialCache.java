// Stand-in for the zaltelio ad core's com.zaltelio.fallback.MaterialCache: the material whitelist
// in memory and the name of its cache file.
package com.zaltelio.fallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialCache {
  public static final String fileName = "material_wlist.json";
  public static volatile Map<String, Object> data = new ConcurrentHashMap<>();
}
