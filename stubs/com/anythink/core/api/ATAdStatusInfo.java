// Stand-in for TopOn (AnyThink) SDK's com.anythink.core.api.ATAdStatusInfo: whether a placement has an
// ad ready to show.
package com.anythink.core.api;

public class ATAdStatusInfo {
  private final boolean ready;

  public ATAdStatusInfo(boolean ready) {
    this.ready = ready;
  }

  public boolean isReady() {
    return ready;
  }
}
