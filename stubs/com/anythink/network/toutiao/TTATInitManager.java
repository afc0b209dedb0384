// Stand-in for TopOn (AnyThink) SDK's Pangle (CSJ) adapter com.anythink.network.toutiao.TTATInitManager:
// keeps the direct-download switch the app sets before the start.
package com.anythink.network.toutiao;

public class TTATInitManager {
  private static final TTATInitManager INSTANCE = new TTATInitManager();
  private boolean openDirectDownload = true;

  public static TTATInitManager getInstance() {
    return INSTANCE;
  }

  public void setIsOpenDirectDownload(boolean open) {
    openDirectDownload = open;
  }
}
