// Stand-in for the YouTui ad SDK's
// com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener.
package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
  void onRenderSuccess(View expressView);

  void onRenderFail(int code, String msg);

  void onAdClick();

  void onAdClose();

  void onAdShow();
}
