// Stand-in for TopOn (AnyThink) SDK's com.anythink.splashad.unitgroup.api.CustomSplashAdapter: base
// of a custom network splash; TopOn shows it into a container through internalShow.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
  protected CustomSplashEventListener mImpressionListener;

  public final void internalShow(Activity activity, ViewGroup container,
      CustomSplashEventListener listener) {
    mImpressionListener = listener;
    show(activity, container);
  }

  public abstract boolean isAdReady();

  public abstract void show(Activity activity, ViewGroup container);
}
