// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdConst: the currency of a bid price.
package com.anythink.core.api;

public class ATAdConst {
  public enum CURRENCY { USD, RMB, RMB_CENT }
}
