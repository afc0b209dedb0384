// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo:
// one native ad that its channel draws; the app adds its view where the ad shows.
package xyz.calretra.amps.ad.nativead.inter;

import android.view.View;

public interface AMPSNativeAdExpressInfo {
  /** Null when the ad is not loaded. */
  View getExpressView();
}
