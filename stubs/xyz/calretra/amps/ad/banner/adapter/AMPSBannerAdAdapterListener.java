// Stand-in for the AMPS ad mediation SDK's
// xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener: AMPS's side of a banner adapter.
package xyz.calretra.amps.ad.banner.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSBannerAdAdapterListener extends AMPSAdAdapterListener {
}
