// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.SAAllianceAdParams: one ad request.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
  private String posId;
  private int imageAcceptedWidth;
  private int imageAcceptedHeight;

  public String getPosId() {
    return posId;
  }

  public void setPosId(String posId) {
    this.posId = posId;
  }

  public int getImageAcceptedWidth() {
    return imageAcceptedWidth;
  }

  public void setImageAcceptedWidth(int width) {
    this.imageAcceptedWidth = width;
  }

  public int getImageAcceptedHeight() {
    return imageAcceptedHeight;
  }

  public void setImageAcceptedHeight(int height) {
    this.imageAcceptedHeight = height;
  }
}
