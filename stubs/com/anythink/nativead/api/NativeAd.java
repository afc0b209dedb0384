// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.NativeAd: one served native ad. It is
// self-rendered: renderAdContainer puts the app's view in the ad view, prepare makes the click views
// and the close view live; the impression counts once the ad view is on screen.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
  private final ATAdInfo adInfo;
  private final ATNativeMaterial material;
  private ATNativeEventListener eventListener;
  private ATNativeDislikeListener dislikeListener;
  private boolean impressed;

  public NativeAd(ATAdInfo adInfo, ATNativeMaterial material) {
    this.adInfo = adInfo;
    this.material = material;
  }

  /**
   * Always true in this stub, so it never reports an expired ad.
   */
  public boolean isValid() {
    return true;
  }

  public boolean isNativeExpress() {
    return false;
  }

  public ATNativeMaterial getAdMaterial() {
    return material;
  }

  public void setNativeEventListener(ATNativeEventListener listener) {
    eventListener = listener;
  }

  public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    dislikeListener = listener;
  }

  public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    view.removeAllViews();
    if (selfRenderView != null) view.addView(selfRenderView);
  }

  public void prepare(ATNativeAdView view, ATNativePrepareInfo info) {
    if (info.getClickViewList() != null) {
      for (View clickView : info.getClickViewList()) {
        // This replaces any click listener the app already set on the view.
        clickView.setOnClickListener(v -> {
          if (eventListener != null) eventListener.onAdClicked(view, adInfo);
        });
      }
    }
    if (info.getCloseView() != null) {
      info.getCloseView().setOnClickListener(v -> {
        if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo);
      });
    }
    if (view.isAttachedToWindow()) {
      impress(view);
    } else {
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          impress(view);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
      });
    }
  }

  private void impress(ATNativeAdView view) {
    // The flag is never reset, so a second attach or prepare sends no further impression.
    if (impressed) return;
    impressed = true;
    if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
  }
}
