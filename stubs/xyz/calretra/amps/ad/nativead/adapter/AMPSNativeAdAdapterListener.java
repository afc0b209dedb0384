// Stand-in for the AMPS ad mediation SDK's
// xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener: AMPS's side of a nativead adapter.
package xyz.calretra.amps.ad.nativead.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSNativeAdAdapterListener extends AMPSAdAdapterListener {
}
