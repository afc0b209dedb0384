// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter:
// base of a channel's splash adapter.
package xyz.calretra.amps.ad.splash.adapter;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSSplashAdapter extends AMPSBaseAdapter<AMPSSplashAdAdapterListener> {
}
