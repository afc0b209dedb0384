// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativeMaterial: the material of a
// self-rendered native ad. This stand-in's ads are text only: no images, video, media or logo views.
package com.anythink.nativead.api;

import android.view.View;

public class ATNativeMaterial {
  private final String title;
  private final String descriptionText;
  private final String callToActionText;

  public ATNativeMaterial(String title, String descriptionText, String callToActionText) {
    this.title = title;
    this.descriptionText = descriptionText;
    this.callToActionText = callToActionText;
  }

  public String getTitle() {
    return title;
  }

  public String getDescriptionText() {
    return descriptionText;
  }

  public String getCallToActionText() {
    return callToActionText;
  }

  public String getAdFrom() {
    return null;
  }

  public String getAdChoiceIconUrl() {
    return null;
  }

  /**
   * Fixed "image" here, although getMainImageUrl is null.
   */
  public String getAdType() {
    return "image";
  }

  public String getAdvertiserName() {
    return null;
  }

  public String getIconImageUrl() {
    return null;
  }

  public String getMainImageUrl() {
    return null;
  }

  /**
   * Image sizes are 0 in this stub; integer division by them throws.
   */
  public int getMainImageWidth() {
    return 0;
  }

  public int getMainImageHeight() {
    return 0;
  }

  public int getNativeExpressWidth() {
    return 0;
  }

  public int getNativeExpressHeight() {
    return 0;
  }

  public String getVideoUrl() {
    return null;
  }

  public int getVideoWidth() {
    return 0;
  }

  public int getVideoHeight() {
    return 0;
  }

  public double getVideoDuration() {
    return 0;
  }

  public String getDomain() {
    return null;
  }

  public String getWarning() {
    return null;
  }

  public double getAppPrice() {
    return 0;
  }

  /**
   * These views are null here, so a layout that adds them must check for null.
   */
  public View getAdIconView() {
    return null;
  }

  public View getAdLogoView() {
    return null;
  }

  public View getAdMediaView(Object... objects) {
    return null;
  }
}
