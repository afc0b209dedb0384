// Stand-in for the YouTui ad SDK's com.alliance.ssp.ad.api.SAAllianceAdManager: makes the per-page
// ad object.
package com.alliance.ssp.ad.api;

import android.app.Activity;

public class SAAllianceAdManager {
  /** Null for a missing or finishing activity. */
  public SAAllianceAd createSAAllianceAd(Activity activity) {
    if (activity == null || activity.isFinishing()) return null;
    return new SAAllianceAd(activity);
  }
}
