// Stand-in for the DJX SDK's drama listener (com.bytedance.sdk.djx.IDJXDramaListener): told which
// drama and episode a widget shows.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaListener {
  void onDramaShow(DJXDrama drama, int index);
}
