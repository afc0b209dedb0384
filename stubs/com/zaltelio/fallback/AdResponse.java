// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdResponse: a loaded ad and its
// material check (checkMaterialStatus 0 passed; 1 in review, 2 video under review, 3 review
// failed, 4 rejected, 6 error, 7 bad material; nativeException 1 under floor price, 2 error,
// 3 wrong render type).
package com.zaltelio.fallback;

public class AdResponse {
  private final AdSlot slot;
  public int checkMaterialStatus;
  public boolean isMaterialTypeVideo;
  public int nativeException;

  public AdResponse(AdSlot slot) {
    this.slot = slot;
  }

  public AdSlot getBaseAdConfig() {
    return slot;
  }
}
