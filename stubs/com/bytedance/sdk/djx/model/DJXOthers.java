// Stand-in for the extra answer fields of the DJX SDK (com.bytedance.sdk.djx.model.DJXOthers):
// how many items the whole list holds.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
  public final int total;

  public DJXOthers(int total) {
    this.total = total;
  }
}
