// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener.
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
  void onError(int code, String msg);

  void onExpressFeedAdLoad(List<SAExpressFeedAd> list);

  void onResourceLoad();
}
