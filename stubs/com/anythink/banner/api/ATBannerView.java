// Stand-in for TopOn (AnyThink) SDK's com.anythink.banner.api.ATBannerView: a banner placement's view.
// loadAd fills it (on the main thread) with a plain ad view for any non-empty placement id; the ad
// counts as shown once the view is on screen; tapping it is a click, its "关闭" closes it. It does not
// refresh by itself.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
  private final Handler main = new Handler(Looper.getMainLooper());
  private String placementId = "";
  private String scenario = "";
  private ATBannerListener listener;
  private ATAdInfo adInfo;
  private boolean shown;

  public ATBannerView(Context context) {
    super(context);
  }

  public String getPlacementId() {
    return placementId;
  }

  public void setPlacementId(String placementId) {
    this.placementId = placementId;
  }

  public void setScenario(String scenario) {
    this.scenario = scenario;
  }

  public void setBannerAdListener(ATBannerListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    main.post(() -> {
      if (placementId == null || placementId.isEmpty()) {
        if (listener != null) listener.onBannerFailed(new AdError("4001", "placement id is empty"));
        return;
      }
      ATAdInfo info = new ATAdInfo(placementId, "TopOn", 0);
      removeAllViews();
      TextView ad = new TextView(getContext());
      ad.setText("广告 " + placementId);
      ad.setBackgroundColor(Color.LTGRAY);
      ad.setOnClickListener(v -> {
        if (listener != null) listener.onBannerClicked(info);
      });
      addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      TextView close = new TextView(getContext());
      close.setText("关闭");
      close.setOnClickListener(v -> {
        removeAllViews();
        adInfo = null;
        if (listener != null) listener.onBannerClose(info);
      });
      addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
      adInfo = info;
      shown = false;
      if (listener != null) listener.onBannerLoaded();
      reportShow();
    });
  }

  /** Releases the banner: its ad is dropped and no event follows. */
  public void destroy() {
    main.removeCallbacksAndMessages(null);
    removeAllViews();
    adInfo = null;
    listener = null;
  }

  public ATAdStatusInfo checkAdStatus() {
    return new ATAdStatusInfo(adInfo != null);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    reportShow();
  }

  private void reportShow() {
    if (adInfo != null && !shown && isAttachedToWindow()) {
      shown = true;
      if (listener != null) listener.onBannerShow(adInfo);
    }
  }
}
