// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATBaseAdAdapter: the base of every
// custom network adapter TopOn creates by class name. It carries the listeners TopOn hands over:
// internalLoad (waterfall) and internalStartBidding (C2S) are how the host starts an adapter.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
  protected ATCustomLoadListener mLoadListener;
  protected ATBiddingListener mBiddingListener;

  public final void internalLoad(Context context, Map<String, Object> serverExtra,
      Map<String, Object> localExtra, ATCustomLoadListener loadListener) {
    mLoadListener = loadListener;
    loadCustomNetworkAd(context, serverExtra, localExtra);
  }

  public final boolean internalStartBidding(Context context, Map<String, Object> serverExtra,
      Map<String, Object> localExtra, ATBiddingListener biddingListener) {
    mBiddingListener = biddingListener;
    return startBiddingRequest(context, serverExtra, localExtra, biddingListener);
  }

  public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
      Map<String, Object> localExtra);

  /** False: the network does not bid, TopOn loads it in the waterfall. */
  public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
      Map<String, Object> localExtra, ATBiddingListener biddingListener) {
    return false;
  }

  public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
    return false;
  }

  public abstract void destory();

  public abstract String getNetworkPlacementId();

  public abstract String getNetworkSDKVersion();

  public abstract String getNetworkName();
}
