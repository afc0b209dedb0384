// Stand-in for the DJX SDK's widget factory (com.bytedance.sdk.djx.IDJXWidgetFactory): the draw
// feed, the drama home and one drama's detail, each as a widget; topOffset (px) keeps the content
// clear of what the host draws above it.
package com.bytedance.sdk.djx;

public interface IDJXWidgetFactory {
  /** The feed of one category, or of the recommend list when category is null. */
  IDJXWidget createDraw(String category, IDJXDramaListener listener, int topOffset);

  IDJXWidget createDramaHome(IDJXDramaListener listener);

  /** One drama from episode index (1 when index is below 1). */
  IDJXWidget createDramaDetail(long dramaId, int index, IDJXDramaListener listener, int topOffset);
}
