// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter:
// base of a channel's nativead adapter.
package xyz.calretra.amps.ad.nativead.adapter;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSNativeAdapter extends AMPSBaseAdapter<AMPSNativeAdAdapterListener> {
}
