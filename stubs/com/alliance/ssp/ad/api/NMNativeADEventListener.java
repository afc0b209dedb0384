// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.NMNativeADEventListener: events of a
// self-rendered feed ad.
package com.alliance.ssp.ad.api;

public interface NMNativeADEventListener {
  void onAdExposed();

  void onAdClicked();
}
