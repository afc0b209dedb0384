// Stand-in for the AMPS ad mediation SDK's
// xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener: AMPS's side of a splash adapter.
package xyz.calretra.amps.ad.splash.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSSplashAdAdapterListener extends AMPSAdAdapterListener {
}
