// Part of the TopOn (AnyThink) SDK stand-in, shared by its ad formats (not a class of the SDK): one
// format's cache of filled placements with its fill, and the plain full-screen ad that interstitials
// and reward videos show.
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class PlacementCache {
  private final Map<String, ATAdInfo> filled = new HashMap<>();

  /** Fills the placement on the main thread: any non-empty id fills, then loaded runs; an empty one fails. */
  public void fill(String placementId, Runnable loaded, Consumer<AdError> failed) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (placementId == null || placementId.isEmpty()) {
        failed.accept(new AdError("4001", "placement id is empty"));
        return;
      }
      if (!filled.containsKey(placementId)) filled.put(placementId, new ATAdInfo(placementId, "TopOn", 0));
      loaded.run();
    });
  }

  public boolean isReady(String placementId) {
    return filled.containsKey(placementId);
  }

  /** Takes the placement's ad out of the cache to show it; null when none is filled. */
  public ATAdInfo take(String placementId) {
    return filled.remove(placementId);
  }

  /** A plain full-screen ad with text over the activity: tapping it runs click, "关闭" (or back) closes it and runs closed. */
  public static void showFullScreen(Activity activity, String text, int color, Runnable click, Runnable closed) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    FrameLayout root = new FrameLayout(activity);
    TextView ad = new TextView(activity);
    ad.setText(text);
    ad.setGravity(Gravity.CENTER);
    ad.setBackgroundColor(color);
    ad.setOnClickListener(v -> click.run());
    root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    TextView close = new TextView(activity);
    close.setText("关闭");
    close.setOnClickListener(v -> dialog.dismiss());
    root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    dialog.setContentView(root);
    dialog.setOnDismissListener(d -> closed.run());
    dialog.show();
  }
}
