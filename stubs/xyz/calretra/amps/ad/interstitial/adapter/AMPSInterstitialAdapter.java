// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter:
// base of a channel's interstitial adapter.
package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSInterstitialAdapter extends AMPSBaseAdapter<AMPSInterstitialAdAdapterListener> {
}
