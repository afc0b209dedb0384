// Stand-in for TopOn (AnyThink) SDK's com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter:
// base of a custom network interstitial; TopOn shows it through internalShow.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
  protected CustomInterstitialEventListener mImpressListener;

  public final void internalShow(Activity activity, CustomInterstitialEventListener listener) {
    mImpressListener = listener;
    show(activity);
  }

  public abstract boolean isAdReady();

  public abstract void show(Activity activity);
}
