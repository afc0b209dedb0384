// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.unitgroup.api.CustomNativeAd: one ad of
// a custom native network, its material getters and the notify* calls that reach TopOn's listener.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

public abstract class CustomNativeAd extends BaseAd {
  private CustomNativeEventListener mEventListener;

  public void setNativeEventListener(CustomNativeEventListener listener) {
    mEventListener = listener;
  }

  public boolean isNativeExpress() {
    return false;
  }

  public boolean isValid() {
    return true;
  }

  public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
  }

  public View getAdMediaView(Object... object) {
    return null;
  }

  public Bitmap getAdLogo() {
    return null;
  }

  /**
   * Unless a subclass overrides them, these getters return null (price 0); this stub lacks TopOn's
   * setters such as setTitle and setMainImageUrl, whose stored values the real getters return.
   */
  public String getTitle() {
    return null;
  }

  public String getDescriptionText() {
    return null;
  }

  public double getAppPrice() {
    return 0;
  }

  public String getMainImageUrl() {
    return null;
  }

  public String getIconImageUrl() {
    return null;
  }

  public ATAdAppInfo getAdAppInfo() {
    return null;
  }

  public void destroy() {
    mEventListener = null;
  }

  public final void notifyAdImpression() {
    if (mEventListener != null) mEventListener.onAdImpressed();
  }

  public final void notifyAdClicked() {
    if (mEventListener != null) mEventListener.onAdClicked();
  }

  public final void notifyAdDislikeClick() {
    if (mEventListener != null) mEventListener.onAdDislikeButtonClick();
  }

  public final void notifyAdVideoStart() {
    if (mEventListener != null) mEventListener.onAdVideoStart();
  }

  public final void notifyAdVideoEnd() {
    if (mEventListener != null) mEventListener.onAdVideoEnd();
  }

  public final void notifyAdVideoVideoPlayFail(String errorCode, String errorMsg) {
    if (mEventListener != null) mEventListener.onAdVideoPlayFail(errorCode, errorMsg);
  }
}
