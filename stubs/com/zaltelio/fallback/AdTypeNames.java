// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdTypeNames: the names of the ad
// sources, hidden texts in the real core; the stand-in hands back the id it is given.
package com.zaltelio.fallback;

public class AdTypeNames {
  public static final AdTypeNames names = new AdTypeNames();

  public String nameOf(int sourceId) {
    return String.valueOf(sourceId);
  }
}
