// Stand-in for the zaltelio ad core's com.zaltelio.fallback.AdSource: base of one ad network's
// source (the networks are registered with AdSourceFactory).
package com.zaltelio.fallback;

import android.content.Context;

public abstract class AdSource {
  public int originType;
  public boolean destroyed;

  public abstract void innerLoad(Context context, AdSlot slot, AdLoadListener listener);

  public void destory() {
    destroyed = true;
  }
}
