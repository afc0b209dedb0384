// Stand-in for the AMPS ad mediation SDK's
// xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener: AMPS's side of a rewarded
// video adapter.
package xyz.calretra.amps.ad.reward.adapter;

import java.util.Map;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSRewardVideoAdAdapterListener extends AMPSAdAdapterListener {
  void onRewardVideoCached();

  void onRewardArrived(boolean verified, int amount, Map<String, Object> extra);

  void onVideoComplete();
}
