// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdSlot: one ad source's slot in a
// group, and the request settings it is loaded with.
package com.zaltelio.fallback;

public class AdSlot {
  public static class SlotConfig {
    /** Where the source comes from (1 SDK, 2 API); not above 0 is invalid. */
    public int adSourceType;
    public int sourceId;
    public String placementId;
    public String appId;
  }

  public final SlotConfig config;
  public AdLoadTask.LoadParams loadParams;

  public AdSlot(SlotConfig config) {
    this.config = config;
  }
}
