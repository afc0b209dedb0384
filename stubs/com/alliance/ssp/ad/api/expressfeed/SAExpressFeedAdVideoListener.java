// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdVideoListener.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdVideoListener {
  void onVideoLoad();

  void onVideoError(int code, String msg);

  void onVideoStartPlay();

  void onVideoPause();

  void onVideoResume();

  void onVideoComplete();
}
