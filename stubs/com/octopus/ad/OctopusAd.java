// Part of the stand-in for the Octopus ad SDK (com.octopus.ad): what its ad classes share. loadAd
// asks the ad server (Octopus.serve) and answers on the main thread; an ad is valid once loaded
// until shown or destroyed; win/loss notices are logged under tag "Octopus".
package com.octopus.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class OctopusAd {
  public static final int ERROR_NOT_INIT = 3001;
  public static final int ERROR_NO_AD = 3002;

  protected final Context context;
  protected final String spaceId;
  protected final Handler main = new Handler(Looper.getMainLooper());
  protected boolean loaded;
  protected boolean shown;
  protected boolean destroyed;
  private int price;

  protected OctopusAd(Context context, String spaceId) {
    this.context = context;
    this.spaceId = spaceId;
  }

  protected abstract void onLoaded();

  protected abstract void onFailed(int code);

  public void openAdInNativeBrowser(boolean open) {
  }

  public void loadAd() {
    main.post(() -> {
      if (destroyed) return;
      Integer served = Octopus.priceOf(spaceId);
      if (!Octopus.isInitialized()) {
        onFailed(ERROR_NOT_INIT);
      } else if (served == null) {
        onFailed(ERROR_NO_AD);
      } else {
        price = served;
        loaded = true;
        onLoaded();
      }
    });
  }

  public int getPrice() {
    return price;
  }

  public boolean isValid() {
    return loaded && !shown && !destroyed;
  }

  public void sendWinNotice(int price) {
    Log.i("Octopus", spaceId + " win notice: price=" + price);
  }

  public void sendLossNotice(int price, String reason, String winner) {
    Log.i("Octopus", spaceId + " loss notice: price=" + price + " reason=" + reason + " winner=" + winner);
  }

  public void destroy() {
    destroyed = true;
  }
}
