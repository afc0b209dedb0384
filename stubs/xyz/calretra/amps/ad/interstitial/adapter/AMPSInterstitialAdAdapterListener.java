// Stand-in for the AMPS ad mediation SDK's
// xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener: AMPS's side of a interstitial adapter.
package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSInterstitialAdAdapterListener extends AMPSAdAdapterListener {
}
