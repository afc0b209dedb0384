// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData: one
// self-rendered (image) feed ad. The app draws it; registerPACAViews reports exposure when the
// registered container reaches a window and a click on any registered view.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class SAAllianceNativeFeedAdData {
  private final String posId;
  private final String ecpm;

  public SAAllianceNativeFeedAdData(String posId, String ecpm) {
    this.posId = posId;
    this.ecpm = ecpm;
  }

  public String getECPM() {
    return ecpm;
  }

  public void registerPACAViews(Activity activity, ViewGroup container, List<View> clickViews, NMNativeADEventListener listener) {
    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        listener.onAdExposed();
      }

      @Override public void onViewDetachedFromWindow(View v) {
      }
    });
    if (clickViews != null) {
      for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked());
    }
  }

  public Bitmap getLogoBitmap(Context context) {
    return Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
  }

  /** Null: an image ad has no video. */
  public NMPlayerView getNmApAdVideo(Context context) {
    return null;
  }

  public String getTitle() {
    return "YouTui " + posId;
  }

  public String getDesc() {
    return "";
  }

  public List<String> getImgUrl() {
    return Collections.singletonList("");
  }

  public String getIconUrl() {
    return "";
  }

  public String getAppPublisher() {
    return "";
  }

  public String getVersionName() {
    return "";
  }

  public String getPrivacyUrl() {
    return "";
  }

  public String getPermissionUrl() {
    return "";
  }

  public String getApkName() {
    return "";
  }

  public void destroy() {
  }
}
