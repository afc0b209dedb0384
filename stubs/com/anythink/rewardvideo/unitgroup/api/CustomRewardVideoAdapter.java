// Stand-in for TopOn (AnyThink) SDK's com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter:
// base of a custom network rewarded video; TopOn shows it through internalShow.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
  protected CustomRewardedVideoEventListener mImpressionListener;

  public final void internalShow(Activity activity, CustomRewardedVideoEventListener listener) {
    mImpressionListener = listener;
    show(activity);
  }

  public abstract boolean isAdReady();

  public abstract void show(Activity activity);
}
