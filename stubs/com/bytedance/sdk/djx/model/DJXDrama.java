// Stand-in for the DJX SDK's drama (com.bytedance.sdk.djx.model.DJXDrama): one catalogue entry.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
  public long id;
  public String title;
  /** The category it is filed under. */
  public String type;
  /** Episodes in all. */
  public int total;
  /** Times watched; the recommend list puts the most watched first. */
  public long hot;

  @Override
  public String toString() {
    return "DJXDrama{id=" + id + ", title=" + title + ", type=" + type + ", total=" + total + "}";
  }
}
