// Stand-in for the AMPS ad mediation SDK's xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter:
// base of a channel's banner adapter.
package xyz.calretra.amps.ad.banner.adapter;

import xyz.calretra.amps.base.AMPSBaseAdapter;

public abstract class AMPSBannerAdapter extends AMPSBaseAdapter<AMPSBannerAdAdapterListener> {
}
