// Stand-in for TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativePrepareInfo: the views of a
// self-rendered native ad that the app hands to prepare().
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * This stub's NativeAd.prepare reads only the click list and the close view; it ignores the rest.
 */
public class ATNativePrepareInfo {
  private View titleView;
  private View descView;
  private View ctaView;
  private View iconView;
  private View mainImageView;
  private View adFromView;
  private View adLogoView;
  private View closeView;
  private FrameLayout.LayoutParams choiceViewLayoutParams;
  private List<View> clickViewList;

  public View getTitleView() {
    return titleView;
  }

  public void setTitleView(View titleView) {
    this.titleView = titleView;
  }

  public View getDescView() {
    return descView;
  }

  public void setDescView(View descView) {
    this.descView = descView;
  }

  public View getCtaView() {
    return ctaView;
  }

  public void setCtaView(View ctaView) {
    this.ctaView = ctaView;
  }

  public View getIconView() {
    return iconView;
  }

  public void setIconView(View iconView) {
    this.iconView = iconView;
  }

  public View getMainImageView() {
    return mainImageView;
  }

  public void setMainImageView(View mainImageView) {
    this.mainImageView = mainImageView;
  }

  public View getAdFromView() {
    return adFromView;
  }

  public void setAdFromView(View adFromView) {
    this.adFromView = adFromView;
  }

  public View getAdLogoView() {
    return adLogoView;
  }

  public void setAdLogoView(View adLogoView) {
    this.adLogoView = adLogoView;
  }

  public View getCloseView() {
    return closeView;
  }

  public void setCloseView(View closeView) {
    this.closeView = closeView;
  }

  public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
    return choiceViewLayoutParams;
  }

  public void setChoiceViewLayoutParams(FrameLayout.LayoutParams choiceViewLayoutParams) {
    this.choiceViewLayoutParams = choiceViewLayoutParams;
  }

  public List<View> getClickViewList() {
    return clickViewList;
  }

  /**
   * A null list leaves this stub's ad with no clickable view.
   */
  public void setClickViewList(List<View> clickViewList) {
    this.clickViewList = clickViewList;
  }
}
