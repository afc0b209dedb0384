// Stand-in for TopOn (AnyThink) SDK's com.anythink.banner.unitgroup.api.CustomBannerAdapter: base
// of a custom network banner; TopOn takes its view through internalGetBannerView.
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
  protected CustomBannerEventListener mImpressionEventListener;

  public final View internalGetBannerView(CustomBannerEventListener listener) {
    mImpressionEventListener = listener;
    return getBannerView();
  }

  public abstract View getBannerView();
}
