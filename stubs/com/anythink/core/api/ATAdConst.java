// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdConst: the currency of a bid price and
// the loss codes of a lost bid.
package com.anythink.core.api;

public class ATAdConst {
  public enum CURRENCY { USD, RMB, RMB_CENT }

  public static class BIDDING_TYPE {
    public static final String BIDDING_LOSS_WITH_BIDDING_TIMEOUT = "2";
    public static final String BIDDING_LOSS_WITH_LOW_PRICE_IN_HB = "102";
    public static final String BIDDING_LOSS_WITH_LOW_PRICE_IN_NORMAL = "103";
  }
}
