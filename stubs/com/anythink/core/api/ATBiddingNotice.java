// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATBiddingNotice: how TopOn tells a
// custom network the outcome of a client-side (C2S) auction.
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
  ATAdConst.CURRENCY getNoticePriceCurrency();

  void notifyBidDisplay(boolean isWinner, double displayPrice);

  void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra);

  void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);
}
